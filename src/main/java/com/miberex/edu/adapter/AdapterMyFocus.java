/*
 * Shows a list of followed users as RecyclerView rows, each with a portrait, a name and a
 * follow-state button. The adapter reads the caller's list in place, so any change to that list
 * needs a notify call before the rows reflect it. Row taps and button taps both go to the one
 * listener and are told apart by the first argument, 0 for the row and 2 for the button, with the
 * adapter position as the second.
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
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;

import java.util.List;

/**
 * DESC：关注列表
 */
public class AdapterMyFocus extends RecyclerView.Adapter<AdapterMyFocus.AmfHolder> {
    private Context mContext;
    private List<FocusUser> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterMyFocus(Context context, List<FocusUser> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AmfHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every new holder gets the same listener, and the row is inflated unattached because
        // RecyclerView adds it to the parent itself.
        return new AmfHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_my_focus, viewGroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AmfHolder amfHolder, int i) {
        final FocusUser focusUser = mDataList.get(i);
        // A null entry binds nothing, so a recycled row keeps the portrait, name and state it
        // showed for its previous item.
        if (focusUser != null) {
            final String userName = focusUser.getUserName();
            final String userPortrait = focusUser.getUserPortrait();
            final boolean focused = focusUser.isFocused();

            // The focused flag chooses the text, text colour and background together, so all three
            // must be changed as a set to keep a recycled row from mixing states.
            amfHolder.mStateTv.setText(focused ? "已关注" : "关注");
            amfHolder.mStateTv.setTextColor(mContext.getResources().getColor(focused ? R.color.color_tv_lightgrey : R.color.color_theme));
            amfHolder.mStateTv.setBackground(mContext.getResources().getDrawable(focused ? R.drawable.bg_focus_focused : R.drawable.bg_focus_normal));
            amfHolder.mUserNameTv.setText(userName);
            GlideUtils.loaderUser(userPortrait, amfHolder.mUserIv);
        }
    }

    static class AmfHolder extends RecyclerView.ViewHolder {
        private ImageView mUserIv;
        private TextView mUserNameTv;
        private TextView mStateTv;

        public AmfHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);
            mUserIv = itemView.findViewById(R.id.adapter_my_focus_iv);
            mUserNameTv = itemView.findViewById(R.id.adapter_my_focus_name_tv);
            mStateTv = itemView.findViewById(R.id.adapter_my_focus_state_tv);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an item is being
            // removed or not yet laid out, so the listener has to check for it before indexing the
            // list.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });
            mStateTv.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(2, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return mDataList == null ? 0 : mDataList.size();
    }
}
