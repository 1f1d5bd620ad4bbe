/*
 * Shows top-level comments on a work, each with avatar, name, time, text and a nested list of its
 * second-level replies. convert passes each DataBean to bindOnePingLun, which fills the row,
 * builds a TWOPineLunAdapter for the replies and wires its item clicks. Reply, look-more and
 * avatar taps are registered as child clicks for the owner's listener. A tap on any nested reply
 * either opens login or opens HuiFuActivity for the parent comment.
 */
package com.miberex.edu.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.OnePingLunList;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.HuiFuActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.widget.CenteredImageSpan;
import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

public class OnePingLunAdapter extends BaseQuickAdapter<OnePingLunList.DataBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it refers to the nested list of the row bound most recently.
     */
    private RecyclerView sonRecycler;

    public OnePingLunAdapter() {
        super(R.layout.adapter_work_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnePingLunList.DataBean item) {
        bindOnePingLun(holder, item);
    }

    protected void bindOnePingLun(BaseViewHolder helper, OnePingLunList.DataBean item) {
        helper.addOnClickListener(R.id.tv_hui_fu);
        helper.addOnClickListener(R.id.look_more);
        helper.addOnClickListener(R.id.head_img);
        ImageView head_img = (ImageView) helper.itemView.findViewById(R.id.head_img);
         sonRecycler = (RecyclerView) helper.itemView.findViewById(R.id.pinglun_recycle_son);

        // The avatar is loaded only when a URL is present; otherwise the image is cleared.
        if (item.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(item.getHeadPortrait(), head_img);
        } else {
            head_img.setImageDrawable(null);
        }

        Drawable drawableVideo = ResUtils.getResources().getDrawable(R.mipmap.teacher);
        drawableVideo.setBounds(0, 0, drawableVideo.getIntrinsicWidth(), drawableVideo.getIntrinsicHeight());
        CenteredImageSpan vs2 = new CenteredImageSpan(drawableVideo, 1);
        int fromType = item.getFromType();
        // There is no space before the colon here, so the icon span at index name length covers
        // the colon itself: for "Li：" that is index 2.
        SpannableString spannableString = new SpannableString(item.getCommentUserName() + "：");
        if (fromType == 2) {
            spannableString.setSpan(vs2, item.getCommentUserName().length(), item.getCommentUserName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.user_name, spannableString);
        helper.setText(R.id.creat_time, item.getCreateTime());
        helper.setText(R.id.content, item.getContent());

        List<OnePingLunList.DataBean.SecondCommentBean> comment = item.getSecondComment();
        // With three or more replies the look-more control shows and the nested list uses the
        // shape_top_yuanjiao background; with fewer, look-more is hidden and shape_yuanjiao is
        // used.
        if (comment.size() >= 3) {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.VISIBLE);
            sonRecycler.setBackgroundResource(R.drawable.shape_top_yuanjiao);
        } else {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.GONE);
            sonRecycler.setBackgroundResource(R.drawable.shape_yuanjiao);
        }

        // A new adapter and layout manager are created on each bind, so a recycled row shows only
        // the current comment's replies.
        TWOPineLunAdapter lunAdapter = new TWOPineLunAdapter();
        sonRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        sonRecycler.setAdapter(lunAdapter);
        lunAdapter.setNewData(comment);
        lunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked when the tap happens, not at bind time. The parent comment and
                // its opus id as a string are passed on, not the tapped reply.
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    HuiFuActivity.start(mContext, item, String.valueOf(item.getOpusId()));
                }
            }
        });


    }
}
