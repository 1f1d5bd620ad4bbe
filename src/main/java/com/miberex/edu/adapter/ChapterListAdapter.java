/*
 * Renders a list of chapters. Each row shows the chapter name with its lesson count, an
 * expand/collapse label and arrow, and a nested list of that chapter's replay lessons. The
 * chapter's opened flag picks the label, the arrow direction and whether the nested list is shown.
 * This adapter only reads that flag and never changes it. A tap on the name area sends (0, 0, row
 * position) through the shared IntTripleClickListener, which is also handed, with the chapter
 * position, to each nested ChapterReplayAdapter.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.ChapterList;
import com.miberex.edu.listener.IntTripleClickListener;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    private Context context;                // 上下文
    /**
     * Held by reference, so later edits to the list show up after a notify call. getItemCount
     * treats null as empty.
     */
    private List<ChapterList> chapters;     // 章节
    private IntTripleClickListener listener;             // 点击事件监听

    public ChapterListAdapter(Context context, List<ChapterList> chapters, IntTripleClickListener listener) {
        this.context = context;
        this.chapters = chapters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout and viewType is ignored. The listener is wired once per holder
        // here, not on each bind.
        return new ChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_class_replay_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        // 获取章节
        ChapterList chapter = chapters.get(position);
        // A null entry skips binding, so a recycled holder keeps whatever it showed before.
        if (chapter != null) {
            // Example: name "Unit 1" with 3 periods gives "Unit 1 共：3节课". The period list must be
            // non-null, since size() is called on it.
            String chapterName = chapter.getName();
            // 回放列表
            List replayList = chapter.getCourseChapterPeriodList();
            // 显示
            holder.nameText.setText(chapterName + " 共：" + replayList.size() + "节课");
            // 展开状态
            boolean isOpen = chapter.isOpened();
            holder.expandText.setText(isOpen ? "折叠" : "展开");
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(isOpen ? R.mipmap.ic_arrow_up_small : R.mipmap.ic_arrow_down_small));
            // 控制显示
            ViewUtils.setVisibleOrGone(holder.childList, isOpen);
            // 子项适配器
            ChapterReplayAdapter itemAdapter = new ChapterReplayAdapter(context, position, replayList, listener);
            // 适配器加载数据
            holder.childList.setAdapter(itemAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows rather than an exception.
        return chapters == null ? 0 : chapters.size();
    }

    /**
     * Static, so it reaches the listener only through the constructor argument that its click
     * lambda captures.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView expandText;    // 展开折叠文字
        private ImageView expandIcon;   // 展开折叠图标
        private TextView nameText;      // 名称
        private RecyclerView childList; // 课程

        public ChapterViewHolder(@NonNull View itemView, IntTripleClickListener listener) {
            super(itemView);
            // 名称布局
            View nameLayout = itemView.findViewById(R.id.adapter_class_replay_name_lay);
            // 展开文字
            expandText = itemView.findViewById(R.id.adapter_class_replay_expand_tv);
            // 展开图标
            expandIcon = itemView.findViewById(R.id.adapter_class_replay_expand_iv);
            // 名称文字
            nameText = itemView.findViewById(R.id.adapter_class_replay_name_tv);
            // 课程列表
            childList = itemView.findViewById(R.id.adapter_class_replay_child_rv);
            // 屏蔽rv滑动
            childList.setNestedScrollingEnabled(false);
            // 屏蔽rv焦点
            childList.setFocusable(false);
            // 设置布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            // Uses the default vertical orientation. Set once per holder and kept across binds, so
            // only the adapter changes per row.
            childList.setLayoutManager(linearLayoutManager);
            // 点击事件
            nameLayout.setOnClickListener(v -> notifyClick(listener, v));
        }

        // 点击事件通知
        private void notifyClick(IntTripleClickListener listener, View v) {
            if (listener != null) {
                // Code 0 marks a chapter header tap, and the middle value is fixed at 0.
                // getAdapterPosition can be NO_POSITION (-1) while a row is being removed or
                // before layout.
                listener.onClick(0, 0, getAdapterPosition());
            }
        }
    }
}
