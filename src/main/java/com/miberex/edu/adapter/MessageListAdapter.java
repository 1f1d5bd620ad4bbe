/*
 * Supplies a fixed 10 rows of the adapter_message_list layout with nothing bound, so each row
 * shows the layout's XML content. The IntPairClickListener passes from the constructor into each
 * holder's constructor at creation.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.R;
import com.miberex.edu.listener.IntPairClickListener;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    private Context context;                    // 上下文
    private IntPairClickListener listener;      // 监听事件

    public MessageListAdapter(Context context, IntPairClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_message_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant count, not tied to any list.
        return 10;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps no view references. The listener arrives as a constructor parameter only.
         */
        public MessageViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
        }
    }
}
