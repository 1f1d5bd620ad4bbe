/*
 * Binds a list of top-level work comments, each row showing the commenter's name, text, time and
 * portrait, with that comment's replies listed underneath in a nested RecyclerView.
 * onBindViewHolder builds a new AdapterWorkCommentReply from the comment's reply list on every
 * bind. The holder sets up the nested list once, when the row is created, so a recycled row keeps
 * the same layout manager and only its adapter changes.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.WorkComment;
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

/**
 * 描述说明：展示用户对作业一级评论和二级回复的列表的适配器
 */
public class AdapterWorkCommentList extends RecyclerView.Adapter<AdapterWorkCommentList.AwclHolder> {

    private Context mContext;
    /**
     * Held by reference rather than copied; a null list counts as empty in getItemCount.
     */
    private List<WorkComment> mDataList;

    private OnRvClickListener mClickListener;

    public AdapterWorkCommentList(Context context, List<WorkComment> dataList, OnRvClickListener clickListener) {
        mContext = context;
        mDataList = dataList;
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AwclHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_work_comment, viewGroup, false);
        return new AwclHolder(rootView, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AwclHolder awclHolder, int i) {
        WorkComment workComment = mDataList.get(i);
        // A null entry returns before any view is touched.
        if (null == workComment) {
            return;
        }

        String userName = workComment.getUserName();
        String content = workComment.getCommentDetails();
        String time = workComment.getCreateTime();
        String userUrl = workComment.getUserPortrait();

        awclHolder.mUserNameTv.setText(userName);
        awclHolder.mCommentTv.setText(content);
        awclHolder.mTimeTv.setText(time);
        GlideUtils.loaderUser(userUrl, awclHolder.mUserIv);

        List<WorkComment> replyList = workComment.getReplyList();
        // getReplyList must return a non-null list here, since its size is read directly.
        int replySize = replyList.size();
        // The nested list is shown only when at least one reply exists; with zero replies an
        // adapter over the empty list is still attached below.
        WidgetUtils.setViewVisible(awclHolder.mRv, replySize > 0);

        // A new reply adapter is made on each bind because the holder may have been recycled from
        // another comment, so its nested list must point at this comment's replies.
        AdapterWorkCommentReply adapterWorkCommentReply = new AdapterWorkCommentReply(mContext, replyList);
        awclHolder.mRv.setAdapter(adapterWorkCommentReply);
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    static class AwclHolder extends RecyclerView.ViewHolder {
        private ImageView mUserIv;
        private TextView mUserNameTv, mCommentTv, mTimeTv;
        private RecyclerView mRv;// 此处才是展示的列表

        public AwclHolder(@NonNull View itemView, OnRvClickListener clickListener) {
            super(itemView);

            mUserIv = itemView.findViewById(R.id.head_img);
            mUserNameTv = itemView.findViewById(R.id.user_name);
            mCommentTv = itemView.findViewById(R.id.content);
            mTimeTv = itemView.findViewById(R.id.creat_time);
            mRv = itemView.findViewById(R.id.pinglun_recycle_son);

            // Taking focus and nested scrolling away from the reply list leaves all scrolling to
            // the outer comment list.
            mRv.setFocusable(false);
            mRv.setNestedScrollingEnabled(false);// 禁止Rv的滚动事件
            // This vertical layout manager is set once per holder and reused across every
            // rebinding.
            mRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

}
