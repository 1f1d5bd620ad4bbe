/*
 * Lists the periods of a course chapter as live sessions, each row showing its name, its play time
 * after a live prefix, and a state badge. The badge text, colour and background are chosen from
 * isLiveing() and hasReplay() on every bind. Only the badge is clickable, and its taps reach the
 * OnRvClickListener with code 11 and the row position.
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

public class AdapterClassLiveList extends RecyclerView.Adapter<AdapterClassLiveList.AcllHolder> {

    private Context mContext;
    private List<ChapterPeriodList> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterClassLiveList(Context context, List<ChapterPeriodList> list, OnRvClickListener l) {
        mContext = context;
        mDataList = list;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AcllHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AcllHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_class_live_list, parent, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AcllHolder holder, int position) {
        ChapterPeriodList data = mDataList.get(position);
        if (data != null) {
            String liveName = data.getName();
            String liveTime = data.getPlayTime();
            holder.mNameTv.setText(liveName);
            holder.mTimeTv.setText("直播："+liveTime);
            boolean isLive = data.isLiveing();
            // Defaults shared by the live badge and the replay badge: white text on the
            // in-progress background.
            int textColor=R.color.color_white;
            int bgDrawable = R.drawable.bg_play_state_ing;
            // Live takes precedence: a period flagged live shows the live badge even when
            // hasReplay() is also true.
            if (isLive) {//直播中
                holder.mStateTv.setText("直播中");
                holder.mStateTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.mStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_play_state_ing));
            } else {//未开始或者回放
                // When not live, hasReplay() picks between the replay badge (white on the
                // in-progress background, the same look as live) and the not-started badge (theme
                // colour on the normal background).
                boolean has = data.hasReplay();
                holder.mStateTv.setText(has ? "回放" : "未开始");
                holder.mStateTv.setTextColor(mContext.getResources().getColor(has ? textColor : R.color.color_theme));
                holder.mStateTv.setBackground(mContext.getResources().getDrawable(has ? bgDrawable : R.drawable.bg_play_state_normal));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs against it.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AcllHolder extends RecyclerView.ViewHolder {

        private TextView mStateTv;
        private TextView mNameTv;
        private TextView mTimeTv;

        public AcllHolder(@NonNull View itemView, OnRvClickListener l) {
            super(itemView);
            mStateTv = itemView.findViewById(R.id.adapter_class_live_state_tv);
            mNameTv = itemView.findViewById(R.id.adapter_class_live_name_tv);
            mTimeTv = itemView.findViewById(R.id.adapter_class_live_time_tv);

            // The listener sits on the badge, not the whole row, so taps elsewhere on the row
            // report nothing.
            mStateTv.setOnClickListener(v -> {
                if (l!=null){
                    l.onClick(11,getAdapterPosition());
                }
            });
        }
    }
}
