/*
 * Lists chapter period entries as rows with a name, a creation time after a time label, and a
 * state line saying whether the task was submitted. The submit flag drives both the state text and
 * its colour. A tapped row reports code 0 and its adapter position to the listener, and the
 * caller's list is read in place, so changes need a notify call.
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
import com.miberex.edu.listener.OnRvClickListener;

import java.util.List;

/**
 * DESC：选择作业
 */
public class AdapterTaskChoose extends RecyclerView.Adapter<AdapterTaskChoose.AtclHolder> {
    private Context mContext;
    private List<ChapterPeriodList> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterTaskChoose(Context context, List<ChapterPeriodList> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AtclHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int i) {
        return new AtclHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_task_choose, viewgroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AtclHolder atclHolder, int i) {
        final ChapterPeriodList chapterPeriodList = mDataList.get(i);
        // A null entry skips binding, so a recycled row keeps the name, time and state from its
        // previous item.
        if (chapterPeriodList != null) {
            final String name = chapterPeriodList.getName();
            final String gmtCreate = chapterPeriodList.getGmtCreate();
            final boolean taskSubmit = chapterPeriodList.isTaskSubmit();
            atclHolder.mNameTv.setText(name);
            // The time string is used as given; a null value turns into the text null after the
            // label through concatenation.
            atclHolder.mTimeTv.setText("时间：" + gmtCreate);
            // Submitted entries show 已提交 in color_tv_grey and unsubmitted ones 未提交 in color_theme,
            // so text and colour switch together on every bind.
            atclHolder.mStateTv.setText(taskSubmit ? "已提交" : "未提交");
            atclHolder.mStateTv.setTextColor(mContext.getResources().getColor(
                    taskSubmit ? R.color.color_tv_grey : R.color.color_theme));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never indexes it.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AtclHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mStateTv;

        public AtclHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_task_choose_name_tv);
            mTimeTv = itemView.findViewById(R.id.adapter_task_choose_time_tv);
            mStateTv = itemView.findViewById(R.id.adapter_task_choose_state_tv);
            // The position passed on is NO_POSITION (-1) if the row is mid-removal, which the
            // listener must check.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
