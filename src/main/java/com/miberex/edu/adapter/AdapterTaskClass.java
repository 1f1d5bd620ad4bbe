/*
 * Lists courses as rows with a logo image, the course name, the total count of assigned tasks and
 * the user's own task count. The counts arrive as strings and go straight into the label text
 * without parsing. A tapped row reports code 0 and its adapter position to the listener, and the
 * adapter reads the caller's list in place.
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
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;

import java.util.List;

/**
 * DESC：课程列表
 */
public class AdapterTaskClass extends RecyclerView.Adapter<AdapterTaskClass.AtcHolder> {
    private Context mContext;
    private List<CourseList> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterTaskClass(Context context, List<CourseList> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AtcHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int i) {
        return new AtcHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_task_class, viewgroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AtcHolder atcHolder, int i) {
        final CourseList courseList = mDataList.get(i);
        // A null entry binds nothing, so the row keeps whatever its holder showed last.
        if (courseList != null) {
            final String courseLogo = courseList.getCourseLogo();
            final String name = courseList.getName();
            final String totalTaskCount = courseList.getTotalTaskCount();
            final String myTaskCount = courseList.getMyTaskCount();

            atcHolder.mNameTv.setText(name);
            // A total of 5 shows as 累计讲师布置：5 份, and a null count becomes the text null through
            // concatenation, since no formatting or check is applied.
            atcHolder.mTotalTv.setText("累计讲师布置：" + totalTaskCount + " 份");
            atcHolder.mMyTv.setText(myTaskCount + " 份");
            // The logo is requested on every bind, so each recycled row is pointed at the new
            // course's image.
            GlideUtils.loader(courseLogo, atcHolder.mThumbIv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AtcHolder extends RecyclerView.ViewHolder {
        private ImageView mThumbIv;
        private TextView mNameTv;
        private TextView mTotalTv;
        private TextView mMyTv;

        public AtcHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);
            mThumbIv = itemView.findViewById(R.id.adapter_task_class_thumb_iv);
            mNameTv = itemView.findViewById(R.id.adapter_task_class_name_tv);
            mTotalTv = itemView.findViewById(R.id.adapter_task_class_total_tv);
            mMyTv = itemView.findViewById(R.id.adapter_task_class_my_tv);
            // getAdapterPosition can return NO_POSITION (-1) during removal, so the listener must
            // check before indexing.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
