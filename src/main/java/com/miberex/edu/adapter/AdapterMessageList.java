/*
 * Inflates the message list row layout for a fixed count of 10 rows with no per-row binding, so
 * each row shows the layout as inflated. The OnRvClickListener given to the constructor is stored
 * and handed to each holder at creation.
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

public class AdapterMessageList extends RecyclerView.Adapter<AdapterMessageList.AmlHolder> {

    private Context mContext;
    private OnRvClickListener mClickListener;

    public AdapterMessageList(Context context, OnRvClickListener l) {
        mContext = context;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AmlHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AmlHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_message_list, viewGroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AmlHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is independent of any data, so the list always has 10 rows.
        return 10;
    }

    static class AmlHolder extends RecyclerView.ViewHolder {

        public AmlHolder(@NonNull View itemView, OnRvClickListener l) {
            super(itemView);
        }
    }
}
