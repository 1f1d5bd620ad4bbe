package com.easefun.polyv.commonui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easefun.polyv.cloudclass.chat.send.custom.PolyvCustomEvent;
import com.easefun.polyv.commonui.adapter.BaseRecyclerAdapter;
import com.easefun.polyv.commonui.adapter.itemview.IPolyvCustomMessageBaseItemView;

/**
 * Plain stand-in for the Polyv demo module "commonui" base view holder (not rebuilt here): holds
 * its adapter, looks views up in its item and binds one data object per position.
 */
public abstract class BaseViewHolder<M, Q extends BaseRecyclerAdapter> extends RecyclerView.ViewHolder {
    protected Q mAdapter;

    public BaseViewHolder(View itemView, Q adapter) {
        super(itemView);
        mAdapter = adapter;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bindData(M data, int position);

    /**
     * No custom chat messages exist here, so there is no item view for them.
     */
    public <T> IPolyvCustomMessageBaseItemView createCustomItemView(PolyvCustomEvent<T> customEvent) {
        return null;
    }

    /**
     * No custom chat messages exist here, so there is nothing to process.
     */
    public void processCustomEvent(PolyvCustomEvent customEvent, int position) {
    }
}
