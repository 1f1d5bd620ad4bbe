package com.easefun.polyv.cloudclassdemo.watch.chat.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.easefun.polyv.commonui.adapter.BaseRecyclerAdapter;
import com.easefun.polyv.commonui.adapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Plain stand-in for the Polyv demo's chat list adapter (the demo module is not rebuilt here):
 * shows the given messages, each through the holder ChatViewHolderFactory makes for view type 0.
 */
public class ChatAdapter extends BaseRecyclerAdapter {
    private final List<Object> mMessages;

    public ChatAdapter(RecyclerView parentView, List<Object> messages) {
        super(parentView);
        mMessages = messages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ChatViewHolderFactory.createViewHolder(viewType, parent.getContext(), parent, this);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        holder.bindData(mMessages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }
}
