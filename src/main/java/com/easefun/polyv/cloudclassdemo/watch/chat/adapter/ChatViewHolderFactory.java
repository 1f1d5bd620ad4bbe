/*
 * Maps a chat adapter view type to a holder: 0 inflates the received-message layout, 1 the
 * sent-message layout and 2 the tips layout, each holder getting the adapter passed in.
 */
package com.easefun.polyv.cloudclassdemo.watch.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.easefun.polyv.cloudclassdemo.watch.chat.adapter.viewholder.PolyvReceiveMessageViewHolder;
import com.easefun.polyv.cloudclassdemo.watch.chat.adapter.viewholder.PolyvSendMessageViewHolder;
import com.easefun.polyv.cloudclassdemo.watch.chat.adapter.viewholder.PolyvTipsViewHolder;
import com.easefun.polyv.commonui.R;
import com.easefun.polyv.commonui.adapter.viewholder.BaseViewHolder;

public class ChatViewHolderFactory {
    public static BaseViewHolder createViewHolder(int viewType, Context context, ViewGroup parent, ChatAdapter adapter) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view itself; parent is
                // passed only so the layout params resolve.
                viewHolder = new PolyvReceiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.polyv_chat_receive_message_item, parent, false), adapter);
                break;
            case 1:
                viewHolder = new PolyvSendMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.polyv_chat_send_message_item, parent, false), adapter);
                break;
            case 2:
                viewHolder = new PolyvTipsViewHolder(LayoutInflater.from(context).inflate(R.layout.polyv_chat_tips_message_item, parent, false), adapter);
                break;
            // Any other type, e.g. -1 or 3, still yields a tips holder, so the method never
            // returns null.
            default:
                viewHolder = new PolyvTipsViewHolder(LayoutInflater.from(context).inflate(R.layout.polyv_chat_tips_message_item, parent, false), adapter);
                break;
        }
        return viewHolder;
    }
}
