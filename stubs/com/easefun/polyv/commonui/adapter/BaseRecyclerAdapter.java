package com.easefun.polyv.commonui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.easefun.polyv.commonui.adapter.viewholder.BaseViewHolder;

/**
 * Plain stand-in for the Polyv demo module "commonui" base adapter (not rebuilt here): keeps the
 * context of the list it serves and hands each bind to onBindHolder.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    public BaseRecyclerAdapter(RecyclerView parentView) {
        mContext = parentView.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((BaseViewHolder) holder, position);
    }

    /**
     * Subclasses bind their data here; the base adds nothing to the holder.
     */
    public void onBindHolder(BaseViewHolder holder, int position) {
    }
}
