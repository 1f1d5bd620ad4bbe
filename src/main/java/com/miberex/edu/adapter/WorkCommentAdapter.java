/*
 * Lists top-level WorkComment entries, each with a circular avatar, the name, the text, the
 * creation time and a nested RecyclerView of replies. Each holder sets up its inner list once with
 * a vertical LinearLayoutManager. Each bind then gives that list a fresh WorkCommentReplyAdapter
 * built from the comment's reply list, so WorkCommentReplyAdapter renders the replies.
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
import com.miberex.edu.listener.IntPairClickListener;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class WorkCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkComment> comments;
    private IntPairClickListener listener;

    public WorkCommentAdapter(Context context, List<WorkComment> comments, IntPairClickListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public WorkCommentViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_comment, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((WorkCommentViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull WorkCommentViewHolder viewHolder, int position) {
        // A null entry skips binding entirely, including the reply list.
        WorkComment comment = comments.get(position);
        if (comment != null) {
            String name = comment.getUserName();
            String content = comment.getCommentDetails();
            String date = comment.getCreateTime();
            String portrait = comment.getUserPortrait();
            viewHolder.userNameText.setText(name);
            viewHolder.contentText.setText(content);
            viewHolder.createTimeText.setText(date);
            ImageLoader.loadCircleImage(portrait, viewHolder.avatar);

            // getReplyList is used directly, so every bound comment must carry a non-null list,
            // which may be empty.
            List<WorkComment> replyList = comment.getReplyList();
            int size = replyList.size();
            // With no replies the inner list is hidden. An adapter is still set, so a recycled
            // holder never keeps the previous comment's replies.
            ViewUtils.setVisibleOrGone(viewHolder.replyList, size > 0);
            // A new adapter per bind ties the inner list to this comment's replies, shared by
            // reference with the comment.
            WorkCommentReplyAdapter replyAdapter = new WorkCommentReplyAdapter(context, replyList);
            viewHolder.replyList.setAdapter(replyAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null comment list reports zero rows.
        return comments == null ? 0 : comments.size();
    }

    static class WorkCommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView userNameText;
        private TextView contentText;
        private TextView createTimeText;
        private RecyclerView replyList;

        public WorkCommentViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_img);
            userNameText = itemView.findViewById(R.id.user_name);
            contentText = itemView.findViewById(R.id.content);
            createTimeText = itemView.findViewById(R.id.creat_time);
            replyList = itemView.findViewById(R.id.pinglun_recycle_son);
            // The inner list cannot take focus and takes no part in nested scrolling with its
            // parent, so scroll gestures are left to the outer list.
            replyList.setFocusable(false);
            replyList.setNestedScrollingEnabled(false);
            replyList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
