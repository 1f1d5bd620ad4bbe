/*
 * Binds top-level comments (OnePingLunList.DataBean) to rows that show the avatar, name, time and
 * text, with their replies in a nested list drawn by TWOPineLunAdapter. Reply, "more" and avatar
 * taps are child clicks for the host. A tap on a reply checks login and then passes the parent
 * comment to the OnReplyClickListener that was set.
 */
package com.miberex.edu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.OnePingLunList;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.util.ImageLoader;

import java.util.List;

public class VideoPingLunAdapter extends BaseQuickAdapter {
    /**
     * Reassigned on every bind, so it refers to the reply list of the row bound most recently.
     */
    private RecyclerView replyRecycler;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (OnePingLunList.DataBean) item);

    }

    public VideoPingLunAdapter() {
        super(R.layout.adapter_work_comment);
    }

    protected void bindComment(BaseViewHolder helper, final OnePingLunList.DataBean comment) {
        helper.addOnClickListener(R.id.tv_hui_fu);
        helper.addOnClickListener(R.id.look_more);
        helper.addOnClickListener(R.id.head_img);
        ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.head_img);
        replyRecycler = (RecyclerView) helper.itemView.findViewById(R.id.pinglun_recycle_son);
        if (comment.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(comment.getHeadPortrait(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        helper.setText(R.id.user_name, comment.getCommentUserName());
        helper.setText(R.id.creat_time, comment.getCreateTime());
        helper.setText(R.id.content, comment.getContent());

        final List<OnePingLunList.DataBean.SecondCommentBean> replies = comment.getSecondComment();

        // With three or more replies, the "more" link is shown and the list takes a top-rounded
        // background so that the link closes it off below; otherwise the list is rounded on all
        // sides.
        if (replies.size() >= 3) {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.VISIBLE);
            replyRecycler.setBackgroundResource(R.drawable.shape_top_yuanjiao);
        } else {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.GONE);
            replyRecycler.setBackgroundResource(R.drawable.shape_yuanjiao);
        }

        // A new reply adapter and layout manager are created on every bind, so no reply state
        // carries over between recycled rows.
        TWOPineLunAdapter replyAdapter = new TWOPineLunAdapter();

        replyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        replyRecycler.setAdapter(replyAdapter);

        replyAdapter.setNewData(replies);
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断用户是否登录
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(mContext);
                    return;
                }
                // The parent comment is passed, not the tapped reply, so any reply in the list
                // starts a reply to the same top-level comment. setReplyListener must have been
                // called before a logged-in user taps here.
                replyListener.onReplyClick(comment);
            }
        });
    }


    OnReplyClickListener replyListener;

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Implemented by the host screen to start replying to a comment; it receives the top-level
     * comment that owns the tapped reply.
     */
    public interface OnReplyClickListener {
        void onReplyClick(OnePingLunList.DataBean reply);
    }

}
