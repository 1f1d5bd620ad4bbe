/*
 * Binds one work entry of the adapter_work_list layout. The row shows an author header, a follow
 * button, folding intro text, a "from" source line with an inline icon, comment and praise counts,
 * a praise heart, and a picture grid whose taps open a full-screen preview. convert casts each
 * item and calls bindWorkInfo. bindWorkInfo reads the logged-in user id from SPUtils and hides the
 * follow button on that user's own works. Several child views are registered for item-child
 * clicks, so taps come back through the adapter's callback; nothing in this class handles them.
 * setPraiseIcon and setFollowState are public and take the views directly, so they can refresh a
 * row outside binding.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.WorkInfoBean;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.WorkVideoActivity;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.CenteredImageSpan;
import com.prinono.foldtextviewlibrary.FoldTextView;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoAdapter extends BaseQuickAdapter {
    public WorkInfoAdapter() {
        super(R.layout.adapter_work_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWorkInfo(helper, (WorkInfoBean.DataBean) item);
    }

    protected void bindWorkInfo(BaseViewHolder holder, WorkInfoBean.DataBean dataBean) {
        // This id is compared below with the work's author id to decide whether the follow button
        // is shown.
        String userId = SPUtils.getUserId();

        // These four sections are hidden on every bind, whatever the data, so this adapter never
        // shows the option bar, the name list, the divider or the comment area of the layout.
        holder.itemView.findViewById(R.id.lay_work_top_option_lay).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.start_name_list).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ping_lun).setVisibility(View.GONE);

        ImageView look_video = holder.itemView.findViewById(R.id.look_video_work);
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item, so a click always opens the video of the work now shown.
        look_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkVideoActivity.start(mContext,dataBean.getVideoUrl());
            }
        });
        // The play icon shows only for video-only works, with a non-empty URL and no pictures;
        // a null getPictureUrlList() counts as empty.
        if(StringUtils.isNotEmpty(dataBean.getVideoUrl())&&(dataBean.getPictureUrlList()==null||dataBean.getPictureUrlList().size()<=0)){
            holder.setGone(R.id.look_video_work,true);
        }else {
            holder.setGone(R.id.look_video_work,false);
        }

        // setVisible switches between VISIBLE and INVISIBLE, so the button keeps its space on the
        // user's own works. A null stored id never equals the author id, so the button then stays
        // visible.
        holder.setVisible(R.id.lay_work_top_focus_tv, !String.valueOf(dataBean.getUserId()).equals(userId));

        // These registrations make taps on the heart, the source line, the comment button, the
        // avatar and the follow button reach the adapter's item-child click listener along with
        // the row position.
        holder.addOnClickListener(R.id.do_start);
        holder.addOnClickListener(R.id.form_where);
        holder.addOnClickListener(R.id.fa_biao_pinglun);
        holder.addOnClickListener(R.id.lay_work_top_user_iv);
        holder.addOnClickListener(R.id.lay_work_top_focus_tv);
        ImageView user_head = holder.itemView.findViewById(R.id.lay_work_top_user_iv);
        // With a null avatar the image is cleared so a recycled row shows no previous avatar.
        if (dataBean.getAvatar() != null) {
            ImageLoader.loadCircleImage(dataBean.getAvatar(), user_head);
        } else {
            user_head.setImageDrawable(null);
        }
        RecyclerView mRecyclerView = holder.itemView.findViewById(R.id.lay_work_top_picture_rv);

        holder.setText(R.id.lay_work_top_user_name_tv, dataBean.getName());
        holder.setText(R.id.lay_work_top_time_tv, dataBean.getCreateTime());
        FoldTextView workContentView = holder.itemView.findViewById(R.id.lay_work_top_content_tv);
        // Assumes getIntroduce() is non-null. An empty string hides the fold view; any other text
        // shows it.
        if (dataBean.getIntroduce().equals("")) {
            workContentView.setVisibility(View.GONE);
        } else {
            workContentView.setVisibility(View.VISIBLE);
            workContentView.setText(dataBean.getIntroduce());
        }
        //插入表情
        if (StringUtils.isNotEmpty(dataBean.getPeriodName())) {
            holder.itemView.findViewById(R.id.form_where).setVisibility(View.VISIBLE);
            String where = "课程";

            // An identity outside "0" to "3" keeps the default "课程". A null identity throws
            // NullPointerException, because a switch on a String needs a non-null value.
            switch (dataBean.getIdentity()) {
                case "0":
                    where = "课程";
                    break;
                case "1":
                    where = "动态";
                    break;
                case "2":
                    where = "体验课";
                    break;
                case "3":
                    where = "活动";
                    break;
            }
            // For example, identity "2" and period name P give "icon  来自体验课：P". The four
            // characters of "icon" are covered by the image span below, and the two spaces set the
            // icon apart from the label.
            String text = "icon  来自" + where + "：" + dataBean.getPeriodName();
            SpannableString spannableString = new SpannableString(text);
            Drawable drawable = ResUtils.getResources().getDrawable(R.mipmap.form_where);
            //这里一定要写，不然不显示表情
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            //index 0~ 5, 包括空格，其实是0~4，包括头不包括尾
            spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Passing the SpannableString itself, not a plain String, keeps the image span in the
            // displayed text.
            holder.setText(R.id.form_where, spannableString);
        } else {
            holder.itemView.findViewById(R.id.form_where).setVisibility(View.GONE);
        }

        holder.setText(R.id.lay_work_top_comment_count_tv, String.valueOf(dataBean.getCommentCount()));
        holder.setText(R.id.lay_work_top_support_count_tv, String.valueOf(dataBean.getPraiseCount()));

        TextView followTextView = holder.itemView.findViewById(R.id.lay_work_top_focus_tv);
        // Only 0 and 1 are handled. Any other status leaves the text, icon and background as the
        // previous binding left them.
        setFollowState(dataBean.getIsFollow(), followTextView);
        // The heart is filled only when praiseStatus is exactly 1.
        setPraiseIcon(holder.itemView.findViewById(R.id.do_start), dataBean.getPraiseStatus() == 1);
        List<String> pictures = dataBean.getPictureUrlList();
        // A fresh NineAdapter is created on every bind, even when there are no pictures, so rows
        // never share a grid adapter.
        NineAdapter nAdapter = new NineAdapter(R.layout.item_nine);

        // The layout follows the picture count. One picture gets a single-column list on white, 2
        // or 4 get a two-column grid, and 3 or 5 to 9 get a three-column grid; for example, 4
        // pictures give a 2×2 grid. For 0 or more than 9 no case matches, and the previous layout
        // manager stays.
        switch (pictures == null ? 0 : pictures.size()) {
            case 1:
                final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setBackgroundResource(R.color.white);
                mRecyclerView.setLayoutManager(mLayoutManager);
                break;
            case 2:
            case 4:
                final GridLayoutManager mLayoutManagerGrid2 = new GridLayoutManager(mContext, 2);
                mRecyclerView.setBackgroundResource(R.color.white_fengexain);
                mRecyclerView.setLayoutManager(mLayoutManagerGrid2);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                final GridLayoutManager mLayoutManagerGrid = new GridLayoutManager(mContext, 3);
                mRecyclerView.setBackgroundResource(R.color.white_fengexain);
                mRecyclerView.setLayoutManager(mLayoutManagerGrid);
                break;
        }
        //九宫格图片
        if (pictures != null && pictures.size() != 0) {

            // The grid is shown only with at least one picture. A null list counts as empty, and
            // the view is then hidden in the else branch.
            mRecyclerView.setVisibility(View.VISIBLE);
            nAdapter.setNewData(pictures);
            mRecyclerView.setAdapter(nAdapter);
            // This list is built in the same order as the grid data and captured by the listener,
            // so the clicked position indexes the matching URL in the preview.
            final List<ImageViewInfo> imageViewInfos = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                ImageViewInfo imageViewInfo = new ImageViewInfo(pictures.get(i));
                imageViewInfo.setUrl(pictures.get(i));
                imageViewInfos.add(imageViewInfo);
            }
            nAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.nine_img:
                            // If mContext is not an Activity, the cast throws. The exception is
                            // caught and printed, and the tap opens nothing.
                            try {
                                PreviewBuilder.from((Activity) mContext)
                                        .setImgs(imageViewInfos)
                                        .setCurrentIndex(position)
                                        .setType(PreviewBuilder.IndicatorType.Dot)
                                        .start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the heart of one row; a tap handler passes the do_start view it was given.
     */
    public void setPraiseIcon(ImageView heartIcon, boolean isPraise) {
        // A null view is ignored, so a caller passing a missing do_start view does not crash.
        if (heartIcon != null) {
            heartIcon.setImageDrawable(ResUtils.getResources().getDrawable(isPraise ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal));
        }
    }

    /**
     * Status 0 shows "关注" with the add icon and one background; status 1 shows "已关注" with the
     * followed icon and another.
     */
    public void setFollowState(int status, TextView followTextView) {
        switch (status) {
            case 0://+关注
                followTextView.setText("关注");
                followTextView.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getResources().getDrawable(R.mipmap.add_follow), null, null, null);
                followTextView.setBackgroundResource(R.drawable.shape_cancle_follow_radiu_3);
                break;
            case 1:
                followTextView.setText("已关注");
                followTextView.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getResources().getDrawable(R.mipmap.followed), null, null, null);
                followTextView.setBackgroundResource(R.drawable.shape_follow_radiu_3);
                break;
        }
    }
}
