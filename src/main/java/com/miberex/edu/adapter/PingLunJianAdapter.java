/*
 * Renders each homework comment as one styled line in item_pinglun_jian: the name, a space, a
 * full-width colon and the text. convert calls bindPingLunJian, which greys the name and its
 * trailing space. When fromType is 2, it also shows a centered teacher icon in place of that
 * space.
 */
package com.miberex.edu.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.HomeWorkListBean;
import com.miberex.edu.widget.CenteredImageSpan;
import com.xuexiang.xui.utils.ResUtils;

public class PingLunJianAdapter extends BaseQuickAdapter<HomeWorkListBean.DataBean.CommentListBean, BaseViewHolder> {
    public PingLunJianAdapter() {
        super(R.layout.item_pinglun_jian);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkListBean.DataBean.CommentListBean item) {
        bindPingLunJian(holder, item);
    }

    protected void bindPingLunJian(BaseViewHolder helper, HomeWorkListBean.DataBean.CommentListBean item) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_lightgrey));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_lightgrey));


        Drawable drawableVideo = ResUtils.getResources().getDrawable(R.mipmap.teacher);
        drawableVideo.setBounds(0, 0, drawableVideo.getIntrinsicWidth(), drawableVideo.getIntrinsicHeight());
        // The icon keeps the drawable's intrinsic size, taken from the bounds set just above;
        // vertical placement is left to CenteredImageSpan.
        CenteredImageSpan vs2 = new CenteredImageSpan(drawableVideo, 1);


        int fromType = item.getFromType();
        SpannableString spannableString = new SpannableString(item.getCommentUserName() + " ：" + item.getContent());
        // The end index is name length plus one: for "Bo ：ok" the grey span reaches index 3,
        // covering "Bo ".
        spannableString.setSpan(foregroundColorSpan, 0, item.getCommentUserName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (fromType == 2) {
            // The one-character range sits on the space, so the colon after it stays visible next
            // to the icon.
            spannableString.setSpan(vs2, item.getCommentUserName().length(), item.getCommentUserName().length()+ 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        helper.setText(R.id.content, spannableString);
    }
}
