/*
 * Binds teacher review records into item_message_work_mark rows. Each row shows the teacher's
 * name, the work text, the review text and an optional star score. It also shows a relative time,
 * the like and comment counts, the avatar and a horizontal strip of pictures. The pictures come
 * from the comma-separated picUrl. Tapping a picture stores its on-screen bounds on its
 * ImageViewInfo and opens the xui full-screen preview at that index through showImagePreview.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.MessageWorkBean;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.ColumnOffsetDecoration;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.util.ArrayList;

/**
 * @Desc: 老师点评
 *
 */
public class MessageWorkAdapter extends BaseQuickAdapter<MessageWorkBean.DataDTO, BaseViewHolder> {

    public MessageWorkAdapter() {
        super(R.layout.item_message_work_mark);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageWorkBean.DataDTO item) {
        this.fillItem(helper, item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, MessageWorkBean.DataDTO item) {
        helper.setText(R.id.name, item.getTeacherNickName());
        // An empty or missing work text falls back to the fixed label "动态".
        if (StringUtils.isNotEmpty(item.getOpusContent())) {
            helper.setText(R.id.count,item.getOpusContent());
        } else {
            helper.setText(R.id.count,"动态");
        }
        helper.setText(R.id.comment_content, item.getMarkContent());
        // The score is shown only when it is non-null and strictly between 0 and 6. A score of 4
        // sets four stars and the text "4.0". A null, 0 or 6 hides both views, which also clears
        // what a recycled row showed before.
        if (item.getScore() != null && item.getScore() > 0 && item.getScore() < 6){
            helper.setVisible(R.id.rating_bar, true);
            helper.setVisible(R.id.fraction_num, true);
            RatingBar ratingBar = helper.itemView.findViewById(R.id.rating_bar);
            ratingBar.setRating(item.getScore());
            helper.setText(R.id.fraction_num, item.getScore() + ".0");
        }else {
            helper.setVisible(R.id.rating_bar, false);
            helper.setVisible(R.id.fraction_num, false);
        }

        helper.setText(R.id.time, DateUtils2.friendlyTimeAgo(item.getMarkTime()));

        ImageView image = helper.itemView.findViewById(R.id.iv_head);
        helper.setText(R.id.comment_like, item.getPraiseCount() + " 喜欢"  + " · " + item.getCommentCount() + " 评论");
        // Every bind builds a fresh layout manager and CommentPicAdapter, so a recycled row never
        // keeps the previous item's pictures.
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
        String picUrl = item.getPicUrl();
        if (StringUtils.isNotEmpty(picUrl)) {
            recyclerView.setVisibility(View.VISIBLE);
            // Splitting "a.jpg,b.jpg" gives two entries. Java's split drops trailing empty
            // strings, but it does not trim spaces around the URLs.
            String[] videoUrls = picUrl.split(",");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            final CommentPicAdapter integralRuleAdapter = new CommentPicAdapter();
            recyclerView.setAdapter(integralRuleAdapter);
            // Item decorations pile up on a RecyclerView that is bound again. This check adds the
            // 10dp column offset only once per view, so recycled rows don't get wider and wider
            // gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new ColumnOffsetDecoration(DensityUtils.dp2px(mContext, 10.0F)));
            }
            ArrayList<ImageViewInfo> imageViewInfos = new ArrayList<>();
            for (int i = 0; i < videoUrls.length; i++) {
                ImageViewInfo imageViewInfo = new ImageViewInfo(videoUrls[i]);
                imageViewInfos.add(imageViewInfo);
            }
            integralRuleAdapter.setNewData(imageViewInfos);
            integralRuleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener captures this bind's list, so position indexes straight into
                    // the pictures of the same item.
                    ImageViewInfo imageViewInfo = imageViewInfos.get(position);
                    // If view is null the bounds stay an empty Rect. Either way, they are stored
                    // on the info object before it is passed to the preview.
                    Rect bounds = new Rect();
                    if (view != null) {
                        view.getGlobalVisibleRect(bounds);
                    }
                    imageViewInfo.setBounds(bounds);
                    showImagePreview(imageViewInfos, position);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only null is checked here, so an empty string still goes to ImageLoader.
        if (item.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(item.getHeadPortrait(), image);
        } else {
            image.setImageDrawable(null);
        }
    }

    /**
     * mContext is cast to Activity inside the try. Any exception, including a ClassCastException
     * for a non-Activity context, is printed and the tap does nothing.
     */
    private void showImagePreview(ArrayList<ImageViewInfo> imageViewInfos,int position) {
        try {
            //使用自定义页码指示效果
            com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) mContext).setImgs(imageViewInfos).setCurrentIndex(position).setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
