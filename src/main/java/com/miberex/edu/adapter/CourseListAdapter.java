/*
 * Shows courses as cards with a cover, name, teacher, study count and a live tag. The constructor
 * works out a single card width from the screen width once. Each holder sizes its cover from that
 * width when it is created, and onBindViewHolder fills the text and images from a CourseList. A
 * tap on a whole card reaches the IntPairClickListener with code 0 and the card's position.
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
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.listener.IntPairClickListener;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    private Context context;

    private List<CourseList> courses;

    /**
     * Cover width in pixels, computed once in the constructor and shared by every holder.
     */
    private int itemWidth;

    private IntPairClickListener listener;

    public CourseListAdapter(Context context, List<CourseList> courses, IntPairClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
        int space = ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_10));
        int margin = ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_10));
        // Screen width minus two outer spaces and one gap between the two columns, then halved.
        // For example, a 1080 px screen with both dimensions giving 30 px yields (1080 - 60 - 30)
        // / 2 = 495 px.
        itemWidth = (int) ((ViewUtils.getScreenWidth() - space * 2 - margin * 1) / 2f);
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_class_list, parent, false), itemWidth, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // A null entry returns early and leaves the holder's views unchanged.
        CourseList data = courses.get(position);
        if (data == null) {
            return;
        }

        String courseName = data.getName();
        String teacherName = data.getLecturerUserName();
        // The raw study count is turned into a display string by StringUtils.convertCountUnit.
        String studyCount = StringUtils.convertCountUnit(data.getCountStudy());

        holder.nameText.setText(courseName);
        holder.teacherText.setText(teacherName);
        holder.studyCountText.setText(studyCount);

        boolean play = data.isPlay();
        // isPlay alone decides the live tag's visibility on each bind, so recycled cards are reset
        // too.
        ViewUtils.setVisibleOrGone(holder.liveLabel, play);

        ImageLoader.loadImageNoTransition(data.getCourseLogo(), holder.coverImage);
        // The cover loads without a transition, and the lecturer portrait goes through the circle
        // loader.
        ImageLoader.loadCircleImage(data.getLecturerUserPortrait(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView nameText;
        private TextView teacherText;
        private TextView studyCountText;
        private ImageView avatar;
        private View liveLabel;

        public CourseViewHolder(@NonNull View itemView, int width, IntPairClickListener listener) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.adapter_class_pic_iv);
            nameText = itemView.findViewById(R.id.adapter_class_name_tv);

            teacherText = itemView.findViewById(R.id.adapter_class_user_tv);
            studyCountText = itemView.findViewById(R.id.adapter_class_count_tv);
            avatar = itemView.findViewById(R.id.adapter_class_user_iv);
            liveLabel = itemView.findViewById(R.id.adapter_class_live_tv);
            coverImage.getLayoutParams().width = width;
            // The cover keeps a 3:2 ratio, so a 495 px width gives a height of (int)(495 / 1.5) =
            // 330 px.
            coverImage.getLayoutParams().height = (int) (width / 1.5f);
            itemView.setOnClickListener(v -> dispatchClick(listener, v));
        }

        /**
         * Sends code 0 with the adapter position read at tap time; with a null listener the tap is
         * ignored.
         */
        private void dispatchClick(IntPairClickListener listener, View view) {
            if (listener != null) {
                listener.onClick(0,getAdapterPosition());
            }
        }
    }
}
