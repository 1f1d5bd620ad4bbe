/*
 * Renders each work as a post card. The card shows author avatar and name, time, like and comment
 * counts, optional introduction text, a picture grid or a video button, and follow controls.
 * convert hides six views of the adapter_work_list layout, registers child views for
 * BaseQuickAdapter's item-child click listener, and fills the card from a YaoQiuBean list entry.
 * Pictures go to a nested NineAdapter whose column count follows the picture count, and tapping
 * one opens XUI's image preview. The like view of the row bound last is kept in a field that
 * setLikeState updates.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.YaoQiuBean;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.WorkVideoActivity;
import com.prinono.foldtextviewlibrary.FoldTextView;

import java.util.ArrayList;
import java.util.List;

public class WorkYaoQiuAdapter extends BaseQuickAdapter<YaoQiuBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Points at the like view of whichever row convert ran for last, so setLikeState changes only
     * that one view.
     */
    private ImageView likeIcon;
    public WorkYaoQiuAdapter() {
        super(R.layout.adapter_work_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, YaoQiuBean.DataBean.ListBean bean) {
        // These six views are hidden on every bind, so recycled rows never show them.
        holder.itemView.findViewById(R.id.start_name_list).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ping_lun).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.bendi_pinglun).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.fa_biao_pinglun).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.lay_work_top_comment_count_tv).setVisibility(View.GONE);

        // Taps on these ids reach the adapter's OnItemChildClickListener together with the row
        // position; do_start is the like view.
        holder.addOnClickListener(R.id.lay_work_top_user_iv);
        holder.addOnClickListener(R.id.lay_work_top_focus_tv);
        holder.addOnClickListener(R.id.iv_follow);
        holder.addOnClickListener(R.id.do_start);
        ImageView lookWorkVideo = holder.itemView.findViewById(R.id.look_video_work);
        // A new listener is set on every bind and captures this row's bean, so a recycled view
        // always opens the current row's video.
        lookWorkVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkVideoActivity.start(mContext,bean.getVideoUrl());
            }
        });
        // The video button shows only for a work with a video URL and no pictures. The picture
        // list counts as empty when it is null.
        if (StringUtils.isNotEmpty(bean.getVideoUrl()) && (bean.getPictureUrlList() == null || bean.getPictureUrlList().size() <= 0)) {
            // setGone(id, true) makes the view visible, while false removes it from layout.
            holder.setGone(R.id.look_video_work, true);
        }else {
            holder.setGone(R.id.look_video_work, false);
        }

        likeIcon = holder.itemView.findViewById(R.id.do_start);
        ImageView avatar = holder.itemView.findViewById(R.id.lay_work_top_user_iv);
        ImageLoader.loadCircleImage(bean.getAvatar(), avatar);
        holder.setText(R.id.lay_work_top_support_count_tv, String.valueOf(bean.getPraiseCount()));
        holder.setText(R.id.lay_work_top_comment_count_tv, String.valueOf(bean.getCommentCount()));
        holder.setText(R.id.lay_work_top_user_name_tv, bean.getName());
        holder.setText(R.id.lay_work_top_time_tv, bean.getCreateTime());
        RecyclerView pictureView = holder.itemView.findViewById(R.id.lay_work_top_picture_rv);
        FoldTextView contentTv = holder.itemView.findViewById(R.id.lay_work_top_content_tv);
        String text = bean.getIntroduce();
        // An empty introduction hides the text view; any other text is shown in the fold text
        // view.
        if (text.equals("")) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(text);
        }
        holder.itemView.findViewById(R.id.form_where).setVisibility(View.GONE);
        // A null picture list leaves the picture RecyclerView exactly as the previous bind left
        // it.
        setupPictures(bean.getPictureUrlList(), pictureView);

        int authorId = bean.getUserId();
        String userId = SPUtils.getUserId();
        // The numeric author id is compared as a string with the stored user id, so the user's own
        // works show neither follow control.
        if (String.valueOf(authorId).equals(userId)) {
            holder.setVisible(R.id.lay_work_top_focus_tv, false);
            holder.setVisible(R.id.iv_follow, false);
        }else {
            // isFollow 0 shows the focus view and 1 shows the follow icon; any other value hides
            // both.
            holder.setVisible(R.id.lay_work_top_focus_tv, bean.getIsFollow() == 0);
            holder.setVisible(R.id.iv_follow, bean.getIsFollow() == 1);
        }

        // praiseStatus 1 picks the checked heart; any other value picks the normal heart.
        setLikeState(bean.getPraiseStatus() == 1);
    }

    private void setupPictures(List<String> images, RecyclerView pictures) {
        if (images != null) {
            // A new nested adapter is created on every bind and replaces the previous one on the
            // view.
            NineAdapter mAdapter = new NineAdapter(R.layout.item_nine);
            GridLayoutManager gridLayoutManager;
            LinearLayoutManager linearLayoutManager;
            // The layout follows the picture count. One picture gets a single column with a white
            // background, 2 or 4 get two columns, and 3 or 5 to 9 get three; for example, 4
            // pictures form a 2 by 2 block. Other counts, such as 0 or 10, keep the layout manager
            // and background already on the view.
            switch (images.size()) {
                case 1: {
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    pictures.setBackgroundResource(R.color.white);
                    pictures.setLayoutManager(linearLayoutManager);
                }
                break;
                case 2:
                case 4:
                    gridLayoutManager = new GridLayoutManager(mContext, 2);
                    pictures.setBackgroundResource(R.color.white_fengexain);
                    pictures.setLayoutManager(gridLayoutManager);
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    gridLayoutManager = new GridLayoutManager(mContext, 3);
                    pictures.setBackgroundResource(R.color.white_fengexain);
                    pictures.setLayoutManager(gridLayoutManager);
                    break;
                default:
                    break;
            }
            mAdapter.setNewData(images);
            pictures.setAdapter(mAdapter);

            // The infos match the picture list index for index, so the tapped position is used
            // directly as the preview's current index.
            final List<ImageViewInfo> infos = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageViewInfo info = new ImageViewInfo(images.get(i));
                info.setUrl(images.get(i));
                infos.add(info);
            }

            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.nine_img) {
                        try {
                            // Any failure to start the preview, including a context that is not an
                            // Activity, is caught and printed.
                            com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) mContext).setImgs(infos).setCurrentIndex(position)
                                    .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * State 0 sets the add-follow icon and background, and state 1 the followed ones; any other
     * value leaves the view unchanged. The icon is placed at the left of the text.
     */
    public void setFollowState(int followState, TextView followView) {
        switch (followState) {
            case 0:
                //关注图标
                Drawable addFollowDrawable = com.xuexiang.xui.utils.ResUtils.getResources().getDrawable(R.mipmap.add_follow);
                followView.setCompoundDrawablesWithIntrinsicBounds(addFollowDrawable, null, null, null);
                //关注背景
                followView.setBackgroundResource(R.drawable.shape_cancle_follow_radiu_3);
                break;
            case 1:
                //已关注图标
                Drawable followedDrawable = com.xuexiang.xui.utils.ResUtils.getResources().getDrawable(R.mipmap.followed);
                followView.setCompoundDrawablesWithIntrinsicBounds(followedDrawable, null, null, null);
                //已关注背景
                followView.setBackgroundResource(R.drawable.shape_follow_radiu_3);
                break;
            default:
                break;
        }
    }

    public void setLikeState(boolean isLiker) {
        // Does nothing until some row has been bound and likeIcon has been set.
        if (likeIcon != null) {
            likeIcon.setImageDrawable(com.xuexiang.xui.utils.ResUtils.getResources().getDrawable(isLiker ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal));
        }
    }
}
