/*
 * Renders the entries of one help group as collapsible rows. Each row has a title, an arrow, and a
 * description that is visible only when the entry's open flag is set. HelpListAdapter builds one
 * instance per group and passes in the group's index. A title tap then sends (1, group index,
 * entry index) to the IntTripleClickListener. The open flag is only read here.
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
import com.miberex.edu.listener.IntTripleClickListener;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class HelpChildAdapter extends RecyclerView.Adapter<HelpChildAdapter.HelpChildViewHolder> {
    private Context context;                    // 上下文
    /**
     * Index of the parent group in HelpListAdapter's list, fixed for this adapter's lifetime. It
     * is distinct from onBindViewHolder's position parameter, which shadows it and is the entry
     * index.
     */
    private int position;                       // 索引
    private List<HelpInfo> helpList;            // 列表
    private IntTripleClickListener listener;    // 点击事件监听

    public HelpChildAdapter(Context context, int position, List<HelpInfo> helpList, IntTripleClickListener listener) {
        this.context = context;
        this.position = position;
        this.helpList = helpList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HelpChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is static, so the group index is handed to it at creation for its click
        // lambda to capture.
        return new HelpChildViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_help_child, parent, false), position, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpChildViewHolder holder, int position) {
        // 获取内容
        HelpInfo helpInfo = helpList.get(position);
        // A null entry skips binding and leaves the recycled holder's previous text and arrow.
        if (helpInfo != null) {
            String title = helpInfo.getHelpTitle();
            String desc = helpInfo.getHelpDesc();
            boolean isOpen = helpInfo.isOpen();
            // 显示
            holder.titleText.setText(title);
            holder.descText.setText(desc);
            // 图标与状态
            holder.icon.setImageDrawable(context.getResources().getDrawable(isOpen ? R.mipmap.ic_arrow_up_small : R.mipmap.ic_arrow_down_small));
            // A closed entry hides the description with GONE, so it takes no space. The arrow
            // points up when open and down when closed.
            ViewUtils.setVisibleOrGone(holder.descText, isOpen);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero entries.
        return helpList == null ? 0 : helpList.size();
    }

    static class HelpChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;     // 图标
        private TextView titleText; // 标题文字
        private TextView descText;  // 描述文字

        public HelpChildViewHolder(@NonNull View itemView, int position, IntTripleClickListener listener) {
            super(itemView);
            // 标题布局
            View titleLayout = itemView.findViewById(R.id.adapter_help_child_title_lay);
            // 图标
            icon = itemView.findViewById(R.id.adapter_help_child_right_iv);
            // 标题文字
            titleText = itemView.findViewById(R.id.adapter_help_child_title_tv);
            // 描述文字
            descText = itemView.findViewById(R.id.adapter_help_child_desc_tv);
            // 点击事件
            titleLayout.setOnClickListener(v -> notifyClick(listener, position, v));
        }

        // 点击事件通知
        private void notifyClick(IntTripleClickListener listener, int position, View v) {
            if (listener != null) {
                // Example: tapping the third entry of the second group sends (1, 1, 2). The entry
                // index can be -1 while the row is being removed.
                listener.onClick(1, position, getAdapterPosition());
            }
        }

    }
}
