/*
 * Supplies a fixed 30 rows of the adapter_live_message_list layout. Binding sets nothing, so every
 * row shows the layout as it is defined in XML.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.R;

public class LiveMessageAdapter extends RecyclerView.Adapter<LiveMessageAdapter.LiveMessageViewHolder> {
    private Context context;        // 上下文

    public LiveMessageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LiveMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_live_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveMessageViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant, independent of any data.
        return 30;
    }

    /**
     * Keeps no view references, since binding reads none.
     */
    static class LiveMessageViewHolder extends RecyclerView.ViewHolder {
        public LiveMessageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
