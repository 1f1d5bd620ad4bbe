/*
 * Renders help groups. Each row is a type heading above a nested RecyclerView of that group's
 * entries. Each bind builds a HelpChildAdapter from the group's entries, its position and the
 * shared listener, so entry taps reach that listener tagged with the group index. Group rows
 * register no click handler of their own.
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
import com.miberex.edu.listener.IntTripleClickListener;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.HelpListViewHolder> {
    private Context context;                // 上下文
    private List<HelpList> helpLists;       // 列表
    private IntTripleClickListener listener;// 点击事件

    public HelpListAdapter(Context context, List<HelpList> helpLists, IntTripleClickListener listener) {
        this.context = context;
        this.helpLists = helpLists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HelpListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike the child holders, this holder takes no listener.
        return new HelpListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_help_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelpListViewHolder holder, int position) {
        // 获取帮助列表
        HelpList helpList = helpLists.get(position);
        // A null group skips binding, so a recycled holder keeps its previous heading and child
        // adapter.
        if (helpList != null) {
            String type = helpList.getHelpType();
            // 显示标题
            holder.typeText.setText(type);
            List<HelpInfo> helpInfos = helpList.getHelpList();
            // 子项适配器
            HelpChildAdapter childAdapter = new HelpChildAdapter(context, position, helpInfos, listener);
            // 适配器加载数据
            holder.helpRecycler.setAdapter(childAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero groups.
        return helpLists == null ? 0 : helpLists.size();
    }

    static class HelpListViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;              // 类型文字
        private RecyclerView helpRecycler;      // 帮助列表

        public HelpListViewHolder(@NonNull View itemView) {
            super(itemView);
            // 类型
            typeText = itemView.findViewById(R.id.adapter_help_type_tv);
            // 列表
            helpRecycler = itemView.findViewById(R.id.adapter_help_list_rv);
            // 禁止焦点
            helpRecycler.setFocusable(false);
            // 屏蔽rv的滚动事件
            helpRecycler.setNestedScrollingEnabled(false);
            // 设置布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            // Nested scrolling is off so drags scroll the outer list. The default vertical layout
            // manager is created once per holder.
            helpRecycler.setLayoutManager(linearLayoutManager);
        }
    }
}
