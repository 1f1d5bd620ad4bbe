/*
 * Binds each lesson review into an item_lesson_comment row: star rating, content, user name, time,
 * circular avatar, and a praise icon with its count. The praise area lay_dostart is registered as
 * a child click for the host.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.LessonCommentBean;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class LessonCommenAdapter extends BaseQuickAdapter<LessonCommentBean.DataBean, BaseViewHolder> {
    public LessonCommenAdapter() {
        super(R.layout.item_lesson_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonCommentBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LessonCommentBean.DataBean bean) {
        helper.addOnClickListener(R.id.lay_dostart);

        ImageView imageView = helper.itemView.findViewById(R.id.head_img);
        RatingBar ratingBar = helper.itemView.findViewById(R.id.rating_bar);
        ratingBar.setRating(bean.getScore());

        helper.setText(R.id.content, bean.getContent());
        helper.setText(R.id.user_name, bean.getUsername());
        helper.setText(R.id.creat_time, bean.getCreateTime());
        // A failure while loading the avatar is printed and ignored, so the praise icon and count
        // below are still bound.
        try {
            ImageLoader.loadCircleImage( bean.getAvatar(),imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //0表示没选中，1表示选中
        helper.setImageResource(R.id.ic_start, bean.getIsPraise().equals("1") ? R.mipmap.good_checked : R.mipmap.good_normal);
        // An isPraise of "1" picked good_checked above and any other string good_normal. The count
        // is turned into text by appending an empty string.
        helper.setText(R.id.tv_start_num,bean.getPraiseCount()+"");//赞堂
    }
}
