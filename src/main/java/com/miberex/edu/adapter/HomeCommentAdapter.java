/*
 * Renders each comment of a square post as one line: the author name in grey, then " ：" and the
 * content. A teacher badge image is inserted when the comment type is "2". convert forwards to
 * bindComment, which builds the span styling afresh for every row.
 */
package com.miberex.edu.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.SquartBean;
import com.miberex.edu.widget.CenteredImageSpan;
import com.xuexiang.xui.utils.ResUtils;

public class HomeCommentAdapter extends BaseQuickAdapter<SquartBean.DataBean.CommentListBean, BaseViewHolder> {

    public HomeCommentAdapter() {
        super(R.layout.item_pinglun_jian);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquartBean.DataBean.CommentListBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, SquartBean.DataBean.CommentListBean bean) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_grey));//换画笔颜色
        Drawable drawable = ResUtils.getResources().getDrawable(R.mipmap.teacher);//设置好一张图片
        // Bounds set to the drawable's own size give the image span a size to draw at.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//给这一张图片设置好大小
        CenteredImageSpan span = new CenteredImageSpan(drawable, 1);//对齐方式

        String role_type = bean.getType();
        String name = bean.getAuthName() + " ：" + bean.getContent();//动态的评论
        SpannableString spannableString = new SpannableString(name);
        // The grey range runs to one past the name. For "Ann ：hi" it covers indexes 0–3, which is
        // "Ann " including the space.
        spannableString.setSpan(foregroundColorSpan, 0, bean.getAuthName().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第一个是开始的索引位置，第二个单位是结束的索引位置。第三个表示具体的样式

        if (role_type.equals("2")) {
            // The badge replaces the single space after the name, which is index 3 for "Ann", so
            // the name, badge and colon sit together.
            spannableString.setSpan(span, bean.getAuthName().length(), bean.getAuthName().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第一个是开始的索引位置，第二个单位是结束的索引位置。第三个表示具体的样式
        }

        helper.setText(R.id.content, spannableString);//评论者名字置灰色
    }
}
