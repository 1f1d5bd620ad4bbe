/*
 * Binds help categories, each a type heading above a nested RecyclerView of its HelpInfo entries.
 * Every bind builds a fresh AdapterHelpChild with this row's position and the shared
 * OnRvMoreClickListener. As a result, taps on entries in every category reach one listener with
 * both positions needed to find the entry. This adapter registers no clicks of its own.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.HelpInfo;
import com.miberex.edu.bean.HelpList;
import com.miberex.edu.listener.OnRvMoreClickListener;

import java.util.List;

public class AdapterHelpList extends RecyclerView.Adapter<AdapterHelpList.AhlHolder> {

    private Context mContext;
    private List<HelpList> mDataList;
    private OnRvMoreClickListener mClickListener;

    public AdapterHelpList(Context context, List<HelpList> list, OnRvMoreClickListener l) {
        mContext = context;
        mDataList = list;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AhlHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AhlHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_help_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AhlHolder holder, int position) {

        HelpList data = mDataList.get(position);
        if (data != null) {
            String typeName = data.getHelpType();
            holder.mTypeTv.setText(typeName);

            List<HelpInfo> mHelpList = data.getHelpList();
            // Rebuilt on each bind so the parent position given to the entries matches the row now
            // holding them; the listener is only forwarded.
            AdapterHelpChild listAdapter = new AdapterHelpChild(mContext, position, mHelpList, mClickListener);
            holder.mRv.setAdapter(listAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AhlHolder extends RecyclerView.ViewHolder {

        private TextView mTypeTv;
        private RecyclerView mRv;

        public AhlHolder(@NonNull View itemView) {
            super(itemView);
            mTypeTv = itemView.findViewById(R.id.adapter_help_type_tv);
            mRv = itemView.findViewById(R.id.adapter_help_list_rv);

            // The inner list neither scrolls on its own nor takes focus, and gets its vertical
            // linear layout once per holder rather than once per bind.
            mRv.setFocusable(false);
            mRv.setNestedScrollingEnabled(false);
            mRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
