/*
 * Binds MessageCommentBean.DataDTO items to item_message_like2 rows through BaseQuickAdapter,
 * whose convert hook calls bindComment once per item. Each row shows the commenter's avatar and
 * name, a formatted time, the work's name, the like and comment counts, and the comment text.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.MessageCommentBean;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;

public class messageCommentAapter extends BaseQuickAdapter<MessageCommentBean.DataDTO,BaseViewHolder> {

    public messageCommentAapter() {
        super(R.layout.item_message_like2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCommentBean.DataDTO item) {
        bindComment(helper,item);
    }

    protected void bindComment(BaseViewHolder viewHolder, MessageCommentBean.DataDTO item) {
        ImageView head = viewHolder.itemView.findViewById(R.id.iv_head);
        // comment_content and work_top are both passed to setGone with true before any text is
        // set.
        viewHolder.setGone(R.id.comment_content,true);
        viewHolder.setGone(R.id.work_top,true);

        // With no avatar URL the ImageView is cleared.
        if (item.getCommentUserAvatar()!=null){
            ImageLoader.loadCircleImage(item.getCommentUserAvatar(),head);
        } else {
            head.setImageDrawable(null);
        }
        // The raw comment time goes through DateUtils2.friendlyTimeAgo before display.
        viewHolder.setText(R.id.time, DateUtils2.friendlyTimeAgo(item.getCommentTime()));
        viewHolder.setText(R.id.count,item.getOpusName());
        // With 12 likes and 3 comments the text reads "12 喜欢 · 3 评论".
        viewHolder.setText(R.id.comment_like,item.getPraiseCount()+" 喜欢 · "+item.getCommentCount()+" 评论");
        viewHolder.setText(R.id.name,item.getCommentUserName());
        viewHolder.setText(R.id.comment_content,item.getCommentContent());
    }
}
