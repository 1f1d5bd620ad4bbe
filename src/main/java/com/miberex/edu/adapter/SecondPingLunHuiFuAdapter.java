/*
 * Shows second-level replies under a comment, each with the author's name, the content prefixed by
 * "回复", the reply target's name and a colon, plus the time and a circular avatar. The reply
 * control is registered as a child click for the owner's listener.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.SecondPingLunHuiFuBean;
import com.miberex.edu.util.ImageLoader;

public class SecondPingLunHuiFuAdapter extends BaseQuickAdapter<SecondPingLunHuiFuBean.DataBean, BaseViewHolder> {
    public SecondPingLunHuiFuAdapter() {
        super(R.layout.item_er_ji_hui_fu);
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondPingLunHuiFuBean.DataBean item) {

        bindSecondPingLunHuiFu(holder, item);
    }

    protected void bindSecondPingLunHuiFu(BaseViewHolder helper, SecondPingLunHuiFuBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_hui_fu);
        helper.setText(R.id.user_name, item.getCommentUserName());
        // The prefix uses the reply target's name, e.g. "回复Li：thanks", while user_name holds the
        // author.
        helper.setText(R.id.content, "回复"+item.getReplyUserName()+"："+item.getContent());
        helper.setText(R.id.creat_time, item.getCreateTime());
        ImageView head_img = (ImageView) helper.itemView.findViewById(R.id.head_img);
        // Clearing the image when there is no URL stops a recycled row from showing the previous
        // reply's avatar.
        if (item.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(item.getHeadPortrait(), head_img);
        } else {
            head_img.setImageDrawable(null);
        }
    }
}
