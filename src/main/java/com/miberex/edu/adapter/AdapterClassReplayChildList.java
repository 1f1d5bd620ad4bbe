/*
 * Shows the periods of one chapter as a nested list inside a row of AdapterClassReplayList,
 * binding only each period's name. The parent row's position is fixed at construction and passed
 * into every holder. Taps on a period's play button therefore reach the OnRvMoreClickListener as
 * code 11 with both the parent position and the child position.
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
import com.miberex.edu.listener.OnRvMoreClickListener;

import java.util.List;

public class AdapterClassReplayChildList extends RecyclerView.Adapter<AdapterClassReplayChildList.AcrclHolder> {

    private Context mContext;
    private List<ChapterPeriodList> mDataList;
    private OnRvMoreClickListener mClickListener;
    /**
     * Position of the owning chapter row when this adapter was built; AdapterClassReplayList
     * builds a new instance on each bind of that row, which keeps this value current.
     */
    private int mParentPosition;

    public AdapterClassReplayChildList(Context context, int parentPosition, List<ChapterPeriodList> lists, OnRvMoreClickListener l) {
        mContext = context;
        mDataList = lists;
        mParentPosition = parentPosition;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AcrclHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AcrclHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_class_replay_child, parent, false), mParentPosition, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AcrclHolder holder, int position) {
        // A null entry leaves the name as the holder last showed it.
        ChapterPeriodList data = mDataList.get(position);
        if (data != null) {
            String childName = data.getName();
            holder.mNameTv.setText(childName);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    static class AcrclHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;


        public AcrclHolder(@NonNull View itemView, int parentPSt, OnRvMoreClickListener l) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_class_replay_child_name_tv);

            View playTv = itemView.findViewById(R.id.adapter_class_replay_child_play_tv);
            // Only the play button carries the listener; the child position is read at tap time,
            // while the parent position is the value captured at creation.
            playTv.setOnClickListener(v -> {
                if (l != null) {
                    l.onClick(11, parentPSt, getAdapterPosition());
                }
            });
        }
    }
}
