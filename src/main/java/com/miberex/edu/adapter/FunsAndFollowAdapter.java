/*
 * Binds follower and followed-user records into item_funs rows the way FunAdapter does, but with
 * no mutual-concern choice, so the follow icon keeps whatever image the layout gives it. convert
 * forwards to bindItem. bindItem fills the avatar, name and introduction, sets the follow views by
 * follow state, and then hides the text button on the signed-in user's own row.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.FunsAndFollowBean;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;

public class FunsAndFollowAdapter extends BaseQuickAdapter<FunsAndFollowBean.DataBean, BaseViewHolder> {
    public FunsAndFollowAdapter() {
        super(R.layout.item_funs);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunsAndFollowBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FunsAndFollowBean.DataBean bean) {
        helper.addOnClickListener(R.id.bt_follow);
        helper.addOnClickListener(R.id.iv_follow);//关注，显示

        ImageView head_img = helper.itemView.findViewById(R.id.image_head);
        TextView bt_follow = helper.itemView.findViewById(R.id.bt_follow);//是否关注"已关注"
        bean.getHeadPortrait();
        //头像
        if (bean.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(bean.getHeadPortrait(), head_img);
        } else {
            head_img.setImageDrawable(null);
        }
        //个人简介
        helper.setText(R.id.nick_name, bean.getName());//名字
        helper.setText(R.id.introduction, StringUtils.isEmpty(bean.getSelfIntroduction()) ? "" : bean.getSelfIntroduction());
        // A value of 1 reads "已关注" and anything else reads "+关注", though at 1 the next line hides
        // this button.
        bt_follow.setText(bean.getIsFollow() ==1  ? "已关注" : "+关注");
       // An isFollow of 0 shows the text button and hides the icon; 1 shows only the icon; any
       // other value hides both.
       helper.setGone(R.id.bt_follow, bean.getIsFollow() == 0);
        helper.setGone(R.id.iv_follow, bean.getIsFollow() == 1);
        //判断是否显示“+关注”，判断个人ID文字和对方ID文字的差别
        int beBean = bean.getUserId();//获取被关注的ID
        String myId = SPUtils.getUserId();//获取本来——个人ID
        // This runs after the setGone calls and overrides them only on one's own row, where
        // bt_follow is INVISIBLE, keeping its space; other rows keep the setGone result.
        if (String.valueOf(beBean).equals(myId)) {
            helper.setVisible(R.id.bt_follow, false);
        }
    }
}
