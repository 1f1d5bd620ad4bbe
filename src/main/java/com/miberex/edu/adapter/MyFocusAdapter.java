/*
 * Renders followed users. Each row has a circular avatar, a name, and a state button whose text,
 * color and background switch on the user's focused flag. Two click targets share one
 * IntPairClickListener: the row sends code 0 and the state button sends code 2, each with the row
 * position. The adapter only reads the focused flag, so a changed state shows up only after the
 * data is updated and the row is rebound.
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
import com.miberex.edu.bean.FocusUser;
import com.miberex.edu.listener.IntPairClickListener;
import com.miberex.edu.util.ImageLoader;

import java.util.List;

public class MyFocusAdapter extends RecyclerView.Adapter<MyFocusAdapter.MyFocusViewHolder> {
    private Context context;                    // 上下文
    private List<FocusUser> users;           // 关注列表
    private IntPairClickListener listener;      // 点击事件

    public MyFocusAdapter(Context context, List<FocusUser> users, IntPairClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyFocusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyFocusViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my_focus, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFocusViewHolder holder, int position) {
        // 获取关注对象
        FocusUser user = users.get(position);
        // A null user skips binding and leaves the recycled holder's previous content.
        if (user != null) {
            // 用户名
            String name = user.getUserName();
            // 头像地址
            String portrait = user.getUserPortrait();
            // 状态
            boolean isFocused = user.isFocused();
            // 关注状态
            holder.stateText.setText(isFocused ? "已关注" : "关注");
            // Text, color and background are each set for both states, so a recycled holder never
            // shows another user's follow state.
            holder.stateText.setTextColor(context.getResources().getColor(isFocused ? R.color.color_tv_lightgrey : R.color.color_theme));
            holder.stateText.setBackground(context.getResources().getDrawable(isFocused ? R.drawable.bg_focus_focused : R.drawable.bg_focus_normal));
            // 昵称
            holder.nameText.setText(name);
            // 图像
            ImageLoader.loadCircleImage(portrait, holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return users == null ? 0 : users.size();
    }

    static class MyFocusViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;   // 头像
        private TextView nameText;  // 昵称
        private TextView stateText; // 状态

        /**
         * The state button gets its own click handler, so a tap on it is consumed there and does
         * not also fire the row's code-0 click.
         */
        public MyFocusViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            // 用户头像
            avatar = itemView.findViewById(R.id.adapter_my_focus_iv);
            // 昵称
            nameText = itemView.findViewById(R.id.adapter_my_focus_name_tv);
            // 状态
            stateText = itemView.findViewById(R.id.adapter_my_focus_state_tv);
            // 点击事件
            itemView.setOnClickListener(v -> notifyItemClick(listener, v));
            // 状态点击事件
            stateText.setOnClickListener(v -> notifyStateClick(listener, v));
        }

        // 普通点击事件
        private void notifyItemClick(IntPairClickListener listener, View v) {
            if (listener != null) {
                // Code 0 marks a tap on the row body.
                listener.onClick(0, getAdapterPosition());
            }
        }

        // 状态点击事件
        private void notifyStateClick(IntPairClickListener listener, View v) {
            if (listener != null) {
                // Example: tapping the button on the fourth row sends (2, 3). The position is -1
                // while a row is being removed.
                listener.onClick(2, getAdapterPosition());
            }
        }
    }
}
