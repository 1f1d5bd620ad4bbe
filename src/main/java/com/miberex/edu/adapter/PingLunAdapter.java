/*
 * Fills a video comment row with a star rating, the text, the user name, a relative creation time
 * from DateUtils2 and a circular avatar.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.PingLunBean;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class PingLunAdapter extends BaseQuickAdapter<PingLunBean.DataBean, BaseViewHolder> {

    public PingLunAdapter() {
        super(R.layout.item_video_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, PingLunBean.DataBean item) {
        bindPingLun(holder, item);
    }

    protected void bindPingLun(BaseViewHolder helper, PingLunBean.DataBean item) {
        ImageView img_head = (ImageView) helper.itemView.findViewById(R.id.head_img);
        RatingBar ratingBar = (RatingBar) helper.itemView.findViewById(R.id.rating_bar);
        // intValue drops any fractional part of the score, so the bar is only given whole values.
        ratingBar.setRating(item.getScore().intValue());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.user_name, item.getUsername());
        String friendlyTimeAgo = DateUtils2.friendlyTimeAgo(item.getCreateTime());
        helper.setText(R.id.creat_time, friendlyTimeAgo);
        // Any exception while loading the avatar is printed and swallowed, so the text fields
        // already set stay bound and the row still shows.
        try {
            ImageLoader.loadCircleImage(item.getAvatar(), img_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
