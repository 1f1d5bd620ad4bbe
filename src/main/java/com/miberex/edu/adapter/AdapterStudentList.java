/*
 * Lists students as rows showing each user's name and id. A tapped row reports code 0 and its
 * adapter position to the listener. The adapter reads the caller's list in place, so adding or
 * removing students needs a notify call before the rows change.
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
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.listener.OnRvClickListener;

import java.util.List;

/**
 * DESC：学生列表
 */
public class AdapterStudentList extends RecyclerView.Adapter<AdapterStudentList.AslHolder> {
    private Context mContext;
    private List<UserInfo> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterStudentList(Context context, List<UserInfo> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AslHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AslHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_student_list, viewGroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AslHolder aslHolder, int i) {
        final UserInfo userInfo = mDataList.get(i);
        // A null entry binds nothing, leaving a recycled row with the name and id of its earlier
        // item.
        if (userInfo != null) {
            final String username = userInfo.getUsername();
            final String id = userInfo.getId();
            aslHolder.mUserNameTv.setText(username);
            // The id is wrapped in full-width brackets, so an id of 1024 shows as （1024）, and a
            // null id appears as （null） through string concatenation.
            aslHolder.mUserNumTv.setText("（" + id + "）");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AslHolder extends RecyclerView.ViewHolder {
        private ImageView mUserIv;
        private TextView mUserNameTv;
        private TextView mUserNumTv;

        public AslHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);
            mUserIv = itemView.findViewById(R.id.adapter_student_iv);
            mUserNameTv = itemView.findViewById(R.id.adapter_student_name_tv);
            mUserNumTv = itemView.findViewById(R.id.adapter_student_number_tv);
            // getAdapterPosition may return NO_POSITION (-1) while the row is being removed, so
            // the listener must guard against it.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
