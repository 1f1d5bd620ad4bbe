/*
 * Supplies rows of the adapter_treaty_list layout to a RecyclerView without any backing data.
 * getItemCount always reports ten, and fillViewHolder binds nothing, so each row shows the layout
 * exactly as inflated. The context is used only to get a LayoutInflater, and the listener is
 * passed to each holder's constructor.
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

public class TreatyListAdapter extends RecyclerView.Adapter {

    private Context context;
    private IntPairClickListener listener;

    public TreatyListAdapter(Context context, IntPairClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to inflateViewHolder, which makes every holder, so the cast in
        // onBindViewHolder holds.
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public TreatyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TreatyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_treaty_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((TreatyViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull TreatyViewHolder viewHolder, int position) {}

    @Override
    public int getItemCount() {
        // The count is fixed at ten whatever the data, so the RecyclerView always lays out exactly
        // ten rows.
        return 10;
    }

    static class TreatyViewHolder extends RecyclerView.ViewHolder {

        public TreatyViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);

        }
    }
}
