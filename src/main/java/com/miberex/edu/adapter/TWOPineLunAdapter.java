/*
 * Draws one reply in a nested reply list: the commenter's name and a full-width colon in grey,
 * followed by the reply text in the normal text color, in a single TextView.
 */
package com.miberex.edu.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.OnePingLunList;
import com.xuexiang.xui.utils.ResUtils;

public class TWOPineLunAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Every item must be an OnePingLunList.DataBean.SecondCommentBean, because the cast is
        // unchecked.
        bindReply(helper, (OnePingLunList.DataBean.SecondCommentBean) item);

    }

    public TWOPineLunAdapter() {
        super(R.layout.item_two_pinglun);
    }

    protected void bindReply(BaseViewHolder helper, OnePingLunList.DataBean.SecondCommentBean reply) {
        String uu = reply.getCommentUserName() + "：";
        String text = reply.getContent();
        SpannableString spanString = new SpannableString(uu + text);
        ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_grey));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.color_tv_normal));
        // Both spans are placed by the name's length plus one for the colon. For example, "Amy：hi"
        // is grey over 0–4 and normal over 4–6.
        spanString.setSpan(span, 0, reply.getCommentUserName().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, reply.getCommentUserName().length() + 1, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.content, spanString);
    }
}
