/*
 * Binds each of the user's own videos to an item_my_video row: the cover loads without a
 * transition, the title is set, and the review label shows only while review is 0.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.util.ImageLoader;

/**
 * The user's own short videos: cover, title, and 审核中 while the video is under review.
 */
public class MyVideoAdapter extends BaseQuickAdapter<VideoList.DataBean, BaseViewHolder> {

    public MyVideoAdapter() {
        super(R.layout.item_my_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoList.DataBean item) {
        ImageLoader.loadImageNoTransition(item.getCoverUrl(), (ImageView) helper.getView(R.id.item_my_video_cover_iv));
        helper.setText(R.id.item_my_video_title_tv, item.getTitle());
        // A review value of 0 shows the under-review label; any other value hides it.
        helper.setVisible(R.id.item_my_video_review_tv, item.getReview() == 0);
    }
}
