/*
 * Shows a chapter's periods as rows, each with a name, a play time and a tappable state badge. The
 * constructor keeps the list and listener as passed. onBindViewHolder reads each ChapterPeriodList
 * to choose the badge's text, color and background. Each holder forwards badge taps to the
 * IntPairClickListener along with the row's current adapter position.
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

public class ChapterLiveAdapter extends RecyclerView.Adapter<ChapterLiveAdapter.LiveViewHolder> {

    /**
     * Used to inflate rows and to resolve the badge colors and drawables on every bind.
     */
    private Context context;

    /**
     * Kept by reference, so later changes to the list need an adapter notify call to show; a null
     * list gives a count of 0.
     */
    private List<ChapterPeriodList> periods;

    private IntPairClickListener listener;

    public ChapterLiveAdapter(Context context, List<ChapterPeriodList> periods, IntPairClickListener listener) {
        this.context = context;
        this.periods = periods;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_class_live_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
        // A null entry returns early and leaves the holder's views as they were.
        ChapterPeriodList data = periods.get(position);
        if (data == null) {
            return;
        }

        String liveName = data.getName();
        String livePlayTime = data.getPlayTime();
        holder.nameText.setText(liveName);
        // The play time is shown after a fixed prefix label.
        holder.timeText.setText("直播：" + livePlayTime);

        boolean isLiveing = data.isLiveing();
        // Being live takes priority. Otherwise hasReplay chooses between two looks. The replay
        // look has white text on the same background as live. The not-started look has
        // theme-colored text on the normal background.
        if (isLiveing) {
            holder.stateText.setText("直播中");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.bg_play_state_ing));
        } else {
            boolean hasReplay = data.hasReplay();
            holder.stateText.setText(hasReplay ? "回放" : "未开始");
            holder.stateText.setTextColor(context.getResources().getColor(hasReplay ? R.color.color_white : R.color.color_theme));
            holder.stateText.setBackground(context.getResources().getDrawable(hasReplay ? R.drawable.bg_play_state_ing : R.drawable.bg_play_state_normal));
        }
    }

    @Override
    public int getItemCount() {
        return periods == null ? 0 : periods.size();
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {

        private TextView stateText;
        private TextView nameText;
        private TextView timeText;

        public LiveViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            stateText = itemView.findViewById(R.id.adapter_class_live_state_tv);
            nameText = itemView.findViewById(R.id.adapter_class_live_name_tv);
            timeText = itemView.findViewById(R.id.adapter_class_live_time_tv);
            // Only the state badge takes taps; the rest of the row does not.
            stateText.setOnClickListener(v -> dispatchClick(listener, v));
        }

        /**
         * The position is read at tap time, so it follows moves, and it can be
         * RecyclerView.NO_POSITION while the row is being removed. The first argument is always
         * the fixed code 11.
         */
        private void dispatchClick(IntPairClickListener listener, View view) {
            if (listener != null) {
                listener.onClick(11,getAdapterPosition());
            }
        }
    }
}
