/*
 * Lists the replay periods of one chapter by name, with a play view on each row. A tap reports the
 * chapter index and the row's position. The chapter index is fixed per adapter instance and handed
 * to each holder when it is created, so each chapter needs its own adapter.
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
import com.miberex.edu.listener.IntTripleClickListener;

import java.util.List;

public class ChapterReplayAdapter extends RecyclerView.Adapter<ChapterReplayAdapter.ReplayViewHolder> {

    private Context context;

    private List<ChapterPeriodList> periods;

    /**
     * Passed unchanged as the middle click argument for every row of this adapter.
     */
    private int chapterIndex;

    private IntTripleClickListener listener;

    public ChapterReplayAdapter(Context context, int chapterIndex, List<ChapterPeriodList> periods, IntTripleClickListener listener) {
        this.context = context;
        this.periods = periods;
        this.chapterIndex = chapterIndex;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplayViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_class_replay_child, parent, false), chapterIndex, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplayViewHolder holder, int position) {
        // A null entry returns early and leaves the holder's name text as it was.
        ChapterPeriodList data = periods.get(position);
        if (data == null) {
            return;
        }

        String replayName = data.getName();
        holder.nameText.setText(replayName);
    }

    @Override
    public int getItemCount() {
        return periods == null ? 0 : periods.size();
    }

    static class ReplayViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public ReplayViewHolder(@NonNull View itemView, int chapterIndex, IntTripleClickListener listener) {
            super(itemView);
            nameText = itemView.findViewById(R.id.adapter_class_replay_child_name_tv);
            // Only the play view is wired; tapping the name does nothing.
            itemView.findViewById(R.id.adapter_class_replay_child_play_tv).setOnClickListener(v -> dispatchClick(listener, chapterIndex, v));
        }

        /**
         * Reports code 11, the chapter index captured when the holder was built, and the adapter
         * position read at tap time.
         */
        private void dispatchClick(IntTripleClickListener listener, int chapterIndex, View view) {
            if (listener != null) {
                listener.onClick(11,chapterIndex, getAdapterPosition());
            }
        }
    }
}
