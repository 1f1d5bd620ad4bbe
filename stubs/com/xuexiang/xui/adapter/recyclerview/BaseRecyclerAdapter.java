// Stand-in for XUI 1.0.9-support (not served here): an adapter whose rows are inflated from one layout per view type and
// bound through RecyclerViewHolder; only the members this app calls.
package com.xuexiang.xui.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class BaseRecyclerAdapter<T> extends XRecyclerAdapter<T, RecyclerViewHolder> {

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Collection<T> data) {
        super(data);
    }

    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    protected RecyclerViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }
}
