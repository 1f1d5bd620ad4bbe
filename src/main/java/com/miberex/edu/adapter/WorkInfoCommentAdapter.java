/*
 * Binds one comment on a work. The row shows the author name, a relative time, emoji-capable
 * content, an optional attached picture that opens a full-screen preview, a thumbs-up state, a
 * round avatar and a nested list of replies. convert casts each item and calls bindComment.
 * bindComment registers child views for item-child clicks, fills the row, then calls bindReplies
 * to build a CommentReplyAdapter over the comment's sonList. A tap on any reply child opens
 * HuiFuActivity2 for the parent comment, and a tap on the picture goes through previewImage.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.WorkInfoCommentBean;
import com.miberex.edu.ui.activity.newActivity.HuiFuActivity2;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.vanniktech.emoji.EmojiEditText;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

/**
 * 作品评论
 */

public class WorkInfoCommentAdapter extends BaseQuickAdapter {
    public WorkInfoCommentAdapter() {
        super(R.layout.item_workinfo_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (WorkInfoCommentBean.DataBean) item);
    }

    protected void bindComment(BaseViewHolder holder, WorkInfoCommentBean.DataBean dataBean) {
        // These registrations make taps on the avatar, the name, the time, the thumbs-up and the
        // reply button reach the adapter's item-child click listener along with the row position.
        holder.addOnClickListener(R.id.ic_userHead);
        holder.addOnClickListener(R.id.tv_user_name);
        holder.addOnClickListener(R.id.tv_time);
        holder.addOnClickListener(R.id.iv_thumbs);
        holder.addOnClickListener(R.id.add_comment);

        holder.setText(R.id.tv_user_name, dataBean.getAuthName());
        holder.setText(R.id.tv_time, DateUtils2.friendlyTimeAgo(dataBean.getCreateTime()));
        EmojiEditText tvContents = holder.itemView.findViewById(R.id.tv_contents);
        ImageView icUserHead = holder.itemView.findViewById(R.id.ic_userHead);
        ImageView commentPic = holder.itemView.findViewById(R.id.commentpic);
        ImageView ivThumbs = holder.itemView.findViewById(R.id.iv_thumbs);
        RecyclerView rcReplyList = holder.itemView.findViewById(R.id.comment_Recycle);
        tvContents.setText(dataBean.getContent());

        // An empty picture URL hides the image. Otherwise the image is shown and loaded, so a
        // recycled row never keeps an old picture.
        if (StringUtils.isEmpty(dataBean.getCommentPic())) {
            commentPic.setVisibility(View.GONE);
        } else {
            commentPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoTransition(dataBean.getCommentPic(), commentPic);
        }

        // The listener is set even when the picture is hidden, but a GONE view takes no taps, so
        // it acts only when a picture exists.
        commentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage(dataBean.getCommentPic(), commentPic);
            }
        });

        // The filled thumb shows only when isPraise is exactly 1.
        ivThumbs.setImageResource(dataBean.getIsPraise()==1?R.mipmap.thumbs_up_fill:R.mipmap.thumbs_up);
        // The error is printed and the reply list is still bound below.
        try {
            ImageLoader.loadCircleImage(dataBean.getAuthAvatar(), icUserHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindReplies(rcReplyList, dataBean);
    }

    private void bindReplies(RecyclerView rcReplyList, WorkInfoCommentBean.DataBean dataBean) {
        // Each bind creates a new reply adapter and layout manager, so the replies of the row's
        // previous comment are never reused.
        CommentReplyAdapter mAdapter = new CommentReplyAdapter();
        rcReplyList.setAdapter(mAdapter);
        rcReplyList.setLayoutManager(new LinearLayoutManager(mContext));
        // A null or empty sonList hides the reply list and leaves the new adapter with no data.
        if(dataBean.getSonList()!=null&&dataBean.getSonList().size()>0){
            mAdapter.setNewData(dataBean.getSonList());
            rcReplyList.setVisibility(View.VISIBLE);
        }else {
            rcReplyList.setVisibility(View.GONE);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               // Every child click in any reply opens HuiFuActivity2 with the parent comment's id
               // and bean; the clicked position and reply are not used.
               HuiFuActivity2.start(mContext, String.valueOf(dataBean.getId()),dataBean);
            }
        });
    }

    private void previewImage(String url, ImageView imageView) {
        try {
            ImageViewInfo imageViewInfo = new ImageViewInfo(url);
            // The rect stays empty when imageView is null. Otherwise it holds the view's on-screen
            // bounds, which are passed to the preview as its starting bounds.
            Rect r = new Rect();
            if (null != imageView) {
                imageView.getGlobalVisibleRect(r);
            }
            imageViewInfo.setBounds(r);
            imageViewInfo.setUrl(url);
            // If mContext is not an Activity, the cast throws. The exception is caught below, so
            // the tap shows nothing.
            PreviewBuilder.from((Activity) mContext)
                    .setImg(imageViewInfo)
                    .setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Dot)
                    .setSingleFling(false).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
