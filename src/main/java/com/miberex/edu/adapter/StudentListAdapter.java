/*
 * Renders students with a name and, beside it, the user id in full-width parentheses as the
 * student number. A row tap sends (0, row position) to the IntPairClickListener.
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
import com.miberex.edu.listener.IntPairClickListener;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentViewHolder> {
    private Context context;                    // 上下文
    private List<UserInfo> users;               // 学生列表
    private IntPairClickListener listener;      // 点击事件监听

    public StudentListAdapter(Context context, List<UserInfo> users, IntPairClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_student_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        // 获取学生
        UserInfo student = users.get(position);
        // A null student skips binding and leaves the holder's previous text.
        if (student != null) {
            // 获取名称
            String studentName = student.getUsername();
            // 学号
            String stuNum = student.getId();
            holder.nameText.setText(studentName);
            // Example: id "1024" shows as "（1024）". String concatenation turns a null id into
            // "（null）".
            holder.numberText.setText("（" + stuNum + "）");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return users == null ? 0 : users.size();
    }

    static class StudentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;   // 头像
        private TextView nameText;  // 姓名文字
        private TextView numberText;// 学号文字

        public StudentViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            // 头像
            avatar = itemView.findViewById(R.id.adapter_student_iv);
            // 姓名
            nameText = itemView.findViewById(R.id.adapter_student_name_tv);
            // 学号
            numberText = itemView.findViewById(R.id.adapter_student_number_tv);
            // 点击事件
            itemView.setOnClickListener(v -> notifyClick(listener, v));
        }

        // 点击事件通知
        private void notifyClick(IntPairClickListener listener, View v) {
            if (listener != null) {
                // Example: tapping the second student sends (0, 1). The position is -1 while the
                // row is being removed.
                listener.onClick(0, getAdapterPosition());
            }
        }
    }
}
