/*
 * Supplies a fixed number of rows inflated from the treaty list layout. Binding writes no data
 * into a row, so each row shows the layout exactly as inflated.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.R;
import com.miberex.edu.listener.OnRvClickListener;

/**
 * 协议列表
 */
public class AdapterTreatyList extends RecyclerView.Adapter<AdapterTreatyList.AtlHolder> {
    private Context mContext;
    private OnRvClickListener mClickListener;

    public AdapterTreatyList(Context context, OnRvClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AtlHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated unattached so that RecyclerView can add it to the parent itself.
        return new AtlHolder(LayoutInflater.from(mContext).
                inflate(R.layout.adapter_treaty_list, viewGroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AtlHolder atlHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and does not come from any data list.
        return 10;
    }

    static class AtlHolder extends RecyclerView.ViewHolder {
        public AtlHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);

        }
    }
}
