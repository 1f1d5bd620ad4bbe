/*
 * Lists CourseList entries, one adapter_task_class row each, with a logo image, the course name,
 * the total task count and the user's own task count. onCreateViewHolder inflates a
 * CourseViewHolder that finds its four views and forwards row clicks. onBindViewHolder casts the
 * holder and fills it from the entry at that position. The list is kept by reference and not
 * copied.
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

import java.util.List;

public class CourseListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<CourseList> courses;
    private IntPairClickListener listener;

    public CourseListAdapter2(Context context, List<CourseList> courses, IntPairClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public CourseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_task_class, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on inflateViewHolder producing every holder, with one view type.
        fillViewHolder((CourseViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull CourseViewHolder viewHolder, int position) {
        // A null entry skips binding, so a recycled holder keeps the views it already had.
        CourseList course = courses.get(position);
        if (course != null) {
            String logo = course.getCourseLogo();
            String name = course.getName();
            // Both counts are strings and are joined as they are: total "5" and my "2" give
            // "累计讲师布置：5 份" and "2 份", and a null becomes "null".
            String total = course.getTotalTaskCount();
            String my = course.getMyTaskCount();
            viewHolder.nameText.setText(name);
            viewHolder.totalText.setText("累计讲师布置：" + total + " 份");
            viewHolder.myText.setText(my + " 份");
            // The logo URL and the holder's ImageView are handed to
            // ImageLoader.loadImageNoTransition on every bind.
            ImageLoader.loadImageNoTransition(logo,viewHolder.logoImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return courses == null ? 0 : courses.size();
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView nameText;
        private TextView totalText;
        private TextView myText;

        public CourseViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.adapter_task_class_thumb_iv);
            nameText = itemView.findViewById(R.id.adapter_task_class_name_tv);
            totalText = itemView.findViewById(R.id.adapter_task_class_total_tv);
            myText = itemView.findViewById(R.id.adapter_task_class_my_tv);

            itemView.setOnClickListener((view) -> {
                notifyClick(listener, view);
            });
        }

        private void notifyClick(IntPairClickListener listener, View view) {
            if (listener == null) return;
            // May be NO_POSITION (-1) if the row is leaving the list, and it is forwarded as is.
            int position = getAdapterPosition();
            // The first value is always 0 and the second is the row position, so a tap on the
            // first row sends (0, 0).
            listener.onClick(0, position);
        }
    }
}
