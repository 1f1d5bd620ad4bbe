/*
 * Shows a list of ChapterPeriodList entries in a RecyclerView, one adapter_task_choose row each,
 * with the name, the creation time and a submitted or unsubmitted label. RecyclerView calls
 * onCreateViewHolder, which inflates a holder that finds its three TextViews and wires a row
 * click. It then calls onBindViewHolder, which casts that holder and fills it from the list. The
 * list is kept by reference and not copied, so later changes to it show only after the caller
 * notifies the adapter.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.listener.IntPairClickListener;

import java.util.List;

public class ChapterPeriodAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChapterPeriodList> chapterPeriods;
    private IntPairClickListener listener;

    public ChapterPeriodAdapter(Context context, List<ChapterPeriodList> chapterPeriods, IntPairClickListener listener) {
        this.context = context;
        this.chapterPeriods = chapterPeriods;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ChapterPeriodViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterPeriodViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_task_choose, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder creates every holder and there is a single view
        // type.
        fillViewHolder((ChapterPeriodViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull ChapterPeriodViewHolder viewHolder, int position) {
        // RecyclerView passes a position below getItemCount. A null entry skips binding, so the
        // holder keeps whatever its views already show.
        ChapterPeriodList chapterPeriod = chapterPeriods.get(position);
        if (chapterPeriod != null) {
            String name = chapterPeriod.getName();
            String date = chapterPeriod.getGmtCreate();
            boolean submit = chapterPeriod.isTaskSubmit();
            viewHolder.nameText.setText(name);
            // Java string joining turns a null date into "时间：null".
            viewHolder.timeText.setText("时间：" + date);
            viewHolder.stateText.setText(submit? "已提交" : "未提交");
            // Submitted rows use the grey color and unsubmitted rows the theme color, matching the
            // label chosen just above.
            viewHolder.stateText.setTextColor(context.getResources().getColor(submit? R.color.color_tv_grey : R.color.color_theme));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so passing null shows no rows.
        return chapterPeriods == null ? 0 : chapterPeriods.size();
    }

    static class ChapterPeriodViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView timeText;
        private TextView stateText;

        public ChapterPeriodViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.adapter_task_choose_name_tv);
            timeText = itemView.findViewById(R.id.adapter_task_choose_time_tv);
            stateText = itemView.findViewById(R.id.adapter_task_choose_state_tv);

            itemView.setOnClickListener((view) -> {
                notifyClick(listener, view);
            });
        }

        private void notifyClick(IntPairClickListener listener, View view) {
            if (listener == null) return;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or a layout is pending, and that value is passed on unchanged.
            int position = getAdapterPosition();
            // The first value is always 0 here and the second is the row position, so tapping the
            // third row sends (0, 2).
            listener.onClick(0, position);
        }
    }
}
