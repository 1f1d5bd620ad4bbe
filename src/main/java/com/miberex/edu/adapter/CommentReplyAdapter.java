/*
 * Renders each reply to a comment as one line of emoji-capable text, with the author name and the
 * content joined by a full-width colon. That text view is registered as a child click target, so
 * taps reach BaseQuickAdapter's item-child listener.
 */
package com.miberex.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.WorkInfoCommentBean;
import com.vanniktech.emoji.EmojiEditText;

class CommentReplyAdapter extends BaseQuickAdapter<WorkInfoCommentBean.DataBean.SonListBean, BaseViewHolder> {

    public CommentReplyAdapter() {
        super(R.layout.item_two_pinglun2);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkInfoCommentBean.DataBean.SonListBean entity) {
        holder.addOnClickListener(R.id.content);
        ((EmojiEditText) holder.itemView.findViewById(R.id.content))
                .setText(entity.getAuthName() + "：" + entity.getContent());
    }
}
