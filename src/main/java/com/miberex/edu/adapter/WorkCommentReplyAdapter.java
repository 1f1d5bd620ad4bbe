/*
 * Renders a comment's replies as rows of the adapter_work_comment_reply layout, each with a name
 * view and a content view. WorkCommentAdapter builds one of these per bound comment and passes it
 * that comment's reply list, which is kept by reference here.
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

public class WorkCommentReplyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkComment> replies;

    public WorkCommentReplyAdapter(Context context, List<WorkComment> replies) {
        this.context = context;
        this.replies = replies;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public WorkCommentReplyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkCommentReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder makes every holder.
        fillViewHolder((WorkCommentReplyViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull WorkCommentReplyViewHolder viewHolder, int position) {
        // A null reply skips binding, so the holder keeps its earlier text.
        WorkComment comment = replies.get(position);
        if (comment != null) {
            String name = comment.getUserName();
            String content = comment.getCommentDetails();
            // Both views get the name followed by a full-width colon, and contentText repeats it
            // before the reply. Name "Li" and content "ok" give "Li：" and "Li：ok", and Java turns
            // a null name or content into "null".
            viewHolder.nameText.setText(name + "：");
            viewHolder.contentText.setText(name + "：" + content);
        }
    }

    @Override
    public int getItemCount() {
        // A null reply list shows no rows.
        return replies == null ? 0 : replies.size();
    }

    static class WorkCommentReplyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView contentText;

        public WorkCommentReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.adapter_work_comment_reply_name_tv);
            contentText = itemView.findViewById(R.id.adapter_work_comment_reply_content_tv);
        }
    }
}
