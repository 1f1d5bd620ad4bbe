/*
 * Binds each trial class to item_shi_xue with the lecturer, play time, a formatted viewer count
 * with the number in bold, a rounded lesson image and a live status label. The status string
 * drives both the label and the VoisePlayingIcon. The icon is shown and started for status 1, and
 * hidden and stopped for statuses 0 and 2.
 */
package com.miberex.edu.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ShiXueKeBean;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.widget.VoisePlayingIcon;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ShiXueKeAdapter extends BaseQuickAdapter<ShiXueKeBean.DataBean, BaseViewHolder> {

    public ShiXueKeAdapter() {
        super(R.layout.item_shi_xue);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShiXueKeBean.DataBean dataBean) {
        bindShiXueKe(holder, dataBean);
    }

    protected void bindShiXueKe(BaseViewHolder helper, ShiXueKeBean.DataBean item) {
        helper.setText(R.id.teacher_name, item.getLecturerUserName());
        helper.setText(R.id.play_time, item.getPlayTime());
        // The second argument of setGone is visibility, so the play time shows only when it is
        // non-empty.
        helper.setGone(R.id.play_time, !item.getPlayTime().equals(""));
        VoisePlayingIcon voisePlayingIcon = (VoisePlayingIcon) helper.itemView.findViewById(R.id.voiceIcon);

        String count = CountFormatter.formatCount(String.valueOf(item.getCountStudy()));
        //求出观看人数的长度值
        int length = count.length();
        String formatCount = count + "人观看";
        SpannableString span = new SpannableString(formatCount);
        //字体加粗
        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
        //加粗字数，观看人数长度
        span.setSpan(span1, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.number, span);
        //课程图片
        RadiusImageView voide_img = (RadiusImageView) helper.itemView.findViewById(R.id.web_ppt);
        Uri uri = Uri.parse(item.getLessonLogo());
        // RoundedCorners takes its radius in pixels, so the 20 is not scaled by screen density.
        com.bumptech.glide.Glide.with(mContext).load(uri)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)))//圆角
                .into(voide_img);

        // A status other than "0", "1" or "2" matches no case, so the label and icon keep whatever
        // the recycled view last showed.
        switch (item.getStatus()) {
            case "0":
                voisePlayingIcon.setVisibility(View.GONE);
                voisePlayingIcon.stop();
                helper.setText(R.id.zhibo_zhuangtai, "未开始");
                break;
            case "1":
                voisePlayingIcon.setVisibility(View.VISIBLE);
                voisePlayingIcon.start();
                helper.setText(R.id.zhibo_zhuangtai, "直播中");
                break;
            case "2":
                voisePlayingIcon.setVisibility(View.GONE);
                voisePlayingIcon.stop();
                helper.setText(R.id.zhibo_zhuangtai, "已结束");
                break;
        }
    }
}
