/*
 * Shows the help entries of one help category as a nested list inside AdapterHelpList. Each entry
 * has a title row and a description that is visible only when the entry's isOpen() is true, and
 * the arrow icon follows the same flag. The owning category's position is fixed at construction,
 * so a tap on a title row reaches the OnRvMoreClickListener as code 1 with the category position
 * and the entry position.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.HelpInfo;
import com.miberex.edu.listener.OnRvMoreClickListener;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

public class AdapterHelpChild extends RecyclerView.Adapter<AdapterHelpChild.AhclHolder> {

    private Context mContext;
    private List<HelpInfo> mDataList;
    private OnRvMoreClickListener mClickListener;
    /**
     * Category row position captured when AdapterHelpList built this adapter during its own bind.
     */
    private int mParentPosition;

    public AdapterHelpChild(Context context, int parentPosition, List<HelpInfo> list, OnRvMoreClickListener l) {
        mContext = context;
        mParentPosition = parentPosition;
        mDataList = list;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AhclHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AhclHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_help_child, parent, false), mParentPosition, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AhclHolder holder, int position) {
        HelpInfo data = mDataList.get(position);
        if (data != null) {
            String title = data.getHelpTitle();
            String desc = data.getHelpDesc();
            // Open state is kept in the HelpInfo bean, so it survives scrolling and rebinding; a
            // change to it shows only after this entry is rebound.
            boolean isExpand = data.isOpen();
            holder.mTitleTv.setText(title);
            holder.mDescTv.setText(desc);
            holder.mOpenIv.setImageDrawable(mContext.getResources().getDrawable(isExpand ? R.mipmap.ic_arrow_up_small : R.mipmap.ic_arrow_down_small));
            // Closed entries show only their title row, since the description's visibility follows
            // the same flag as the arrow.
            WidgetUtils.setViewVisible(holder.mDescTv, isExpand);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AhclHolder extends RecyclerView.ViewHolder {

        private ImageView mOpenIv;
        private TextView mTitleTv;
        private TextView mDescTv;

        public AhclHolder(@NonNull View itemView, int parentPSt, OnRvMoreClickListener l) {
            super(itemView);
            View itemLays = itemView.findViewById(R.id.adapter_help_child_title_lay);
            mOpenIv = itemView.findViewById(R.id.adapter_help_child_right_iv);
            mTitleTv = itemView.findViewById(R.id.adapter_help_child_title_tv);
            mDescTv = itemView.findViewById(R.id.adapter_help_child_desc_tv);

            // Only the title row is clickable; the entry position is read at tap time, while the
            // category position stays as captured.
            itemLays.setOnClickListener(v -> {
                if (l != null) {
                    l.onClick(1, parentPSt, getAdapterPosition());
                }
            });
        }
    }
}
