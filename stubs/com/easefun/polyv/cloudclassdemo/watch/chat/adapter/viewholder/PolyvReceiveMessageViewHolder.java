package com.easefun.polyv.cloudclassdemo.watch.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.watch.chat.adapter.ChatAdapter;
import com.easefun.polyv.commonui.adapter.viewholder.BaseViewHolder;

/**
 * Plain stand-in for the Polyv demo's received chat message view holder (the demo module is not rebuilt
 * here): when its item view is a TextView it shows the message as text.
 */
public class PolyvReceiveMessageViewHolder extends BaseViewHolder<Object, ChatAdapter> {

    public PolyvReceiveMessageViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(Object message, int position) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(String.valueOf(message));
        }
    }
}
