/*
 * Inflates the live message row layout for a fixed count of 30 rows and binds no data to any of
 * them, so every row shows the layout as inflated.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.R;

public class AdapterLiveMessage extends RecyclerView.Adapter<AdapterLiveMessage.AlmHolder> {
    private Context mContext;

    public AdapterLiveMessage(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AlmHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AlmHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_live_message_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlmHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; the context from the constructor is used only for
        // inflating rows.
        return 30;
    }

    static class AlmHolder extends RecyclerView.ViewHolder {

        public AlmHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
