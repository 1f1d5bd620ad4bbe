/*
 * Renders each comment of a work as one styled line in item_pinglun_jian: the commenter's name, a
 * space, a full-width colon, then the text. convert passes each CommentListBean to
 * bindMyWorkComment, which builds a SpannableString and greys the name part. For comments whose
 * fromType is 2, it also swaps one character for a centered teacher icon.
 */
package com.miberex.edu.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.MyWorkBean;
import com.miberex.edu.widget.CenteredImageSpan;
import com.xuexiang.xui.utils.ResUtils;

public class MyWorkPingLunJianAdapter extends BaseQuickAdapter<MyWorkBean.DataBean.CommentListBean, BaseViewHolder> {
    public MyWorkPingLunJianAdapter() {
        super(R.layout.item_pinglun_jian);

    }

    @Override
    protected void convert(BaseViewHolder holder, MyWorkBean.DataBean.CommentListBean item) {
        bindMyWorkComment(holder, item);
    }

    protected void bindMyWorkComment(BaseViewHolder helper, MyWorkBean.DataBean.CommentListBean item) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_lightgrey));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_lightgrey));


        Drawable drawableVideo = ResUtils.getResources().getDrawable(R.mipmap.teacher);
        // Bounds must be set before the drawable is wrapped in an image span, because the span
        // draws at those bounds; here the icon keeps its intrinsic size.
        drawableVideo.setBounds(0, 0, drawableVideo.getIntrinsicWidth(), drawableVideo.getIntrinsicHeight());
        CenteredImageSpan vs2 = new CenteredImageSpan(drawableVideo, 1);

        int fromType = item.getFromType();
        SpannableString spannableString = new SpannableString(item.getCommentUserName() + " ：" + item.getContent());
        // The grey span ends at name length plus one, so it covers the name and the space after
        // it: for "Ann ：hi" it spans indices 0 to 4.
        spannableString.setSpan(foregroundColorSpan, 0, item.getCommentUserName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (fromType == 2) {
            // The icon replaces the space at index name length, e.g. index 3 in "Ann ：hi", so the
            // colon stays visible after it.
            spannableString.setSpan(vs2, item.getCommentUserName().length(), item.getCommentUserName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.content, spannableString);
    }
}
