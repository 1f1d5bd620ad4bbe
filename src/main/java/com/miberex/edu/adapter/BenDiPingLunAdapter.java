/*
 * Shows locally held comment strings, each prefixed with the current user name read from SPUtils
 * under the key user_name.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.xuexiang.xui.utils.ResUtils;

public class BenDiPingLunAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        bindComment(holder, item);
    }

    public BenDiPingLunAdapter() {
        super(R.layout.item_pinglun_jian);
    }

    protected void bindComment(BaseViewHolder helper, String bean) {
        String myName = SPUtils.getInstance().getString("user_name");
        SpannableString str = new SpannableString(myName + "：" + bean);
        ForegroundColorSpan span = new ForegroundColorSpan(
                ResUtils.getResources().getColor(R.color.color_tv_grey));

        // The span runs from 0 to the name length plus one, so it greys the name and the
        // full-width colon. With a three-character name it covers indices 0 to 3, and the comment
        // text after it stays unstyled; text inserted at the start would also take the color.
        str.setSpan(span, 0, myName.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.content, str);
    }
}
