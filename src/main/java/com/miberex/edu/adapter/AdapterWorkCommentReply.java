/*
 * Binds the second-level replies shown inside one comment row, one pair of text views per reply.
 * AdapterWorkCommentList creates a new instance of this adapter for each comment it binds, passing
 * that comment's reply list, which is held by reference; a null list counts as empty.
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
import com.miberex.edu.bean.WorkComment;

import java.util.List;

/**
 * 描述说明：展示二级回复列表的适配器
 */
public class AdapterWorkCommentReply extends RecyclerView.Adapter<AdapterWorkCommentReply.AwcrHolder> {

    private Context mContext;
    private List<WorkComment> mDataList;

    public AdapterWorkCommentReply(Context context, List<WorkComment> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public AwcrHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_work_comment_reply, viewGroup, false);
        return new AwcrHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AwcrHolder awcrHolder, int i) {
        WorkComment workComment = mDataList.get(i);
        // A null reply returns without touching the views.
        if (null == workComment) {
            return;
        }

        String userName = workComment.getUserName();
        String replyContent = workComment.getCommentDetails();

        // Both text views begin with the name and a full-width colon: for user "u1" with reply
        // "ok", the name view shows "u1：" and the content view shows "u1：ok".
        awcrHolder.mUserNameTv.setText(userName + "：");
        awcrHolder.mCommentTv.setText(userName + "：" + replyContent);
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    static class AwcrHolder extends RecyclerView.ViewHolder {
        private TextView mUserNameTv, mCommentTv;

        public AwcrHolder(@NonNull View itemView) {
            super(itemView);

            mUserNameTv = itemView.findViewById(R.id.adapter_work_comment_reply_name_tv);
            mCommentTv = itemView.findViewById(R.id.adapter_work_comment_reply_content_tv);
        }
    }

}
