/*
 * Binds each follower or followed-user record into an item_funs row: circular avatar, name,
 * self-introduction, a follow label and a follow icon. convert only forwards to bindItem, which
 * registers the two follow views as child clicks, so taps reach the host through the adapter's
 * item-child-click callback. The flag passed to the constructor decides whether a followed user
 * gets the mutual-concern icon. The signed-in user's id from SPUtils hides both follow controls on
 * that user's own row.
 */
package com.miberex.edu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.FunsAndFollowBean;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;

public class FunAdapter extends BaseQuickAdapter<FunsAndFollowBean.DataBean, BaseViewHolder> {
    public FunAdapter(boolean mutualConcern) {//传递一个参数过来，传递给关注
        super(R.layout.item_funs);
        this.mutualConcern = mutualConcern;
    }

    private boolean mutualConcern = false;

    @Override
    protected void convert(BaseViewHolder helper, FunsAndFollowBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FunsAndFollowBean.DataBean bean) {
        helper.addOnClickListener(R.id.bt_follow);
        helper.addOnClickListener(R.id.iv_follow);//关注，显示

        ImageView head_img = helper.itemView.findViewById(R.id.image_head);
        ImageView iv_follow = helper.itemView.findViewById(R.id.iv_follow);//关注，显示
        TextView bt_follow = helper.itemView.findViewById(R.id.bt_follow);//是否关注"已关注"
        bean.getHeadPortrait();
        //头像
        if (bean.getHeadPortrait() != null) {
            // This is reached only with a non-null URL. Otherwise the image is cleared so a recycled
            // view shows no avatar from its earlier row.
            ImageLoader.loadCircleImage(bean.getHeadPortrait(), head_img);
        } else {
            head_img.setImageDrawable(null);
        }
        //个人简介
        helper.setText(R.id.nick_name, bean.getName());//名字
        helper.setText(R.id.introduction, StringUtils.isEmpty(bean.getSelfIntroduction()) ? "" : bean.getSelfIntroduction());
        // An isFollow of 1 gives "已关注"; any other value, including 0, gives "+关注".
        bt_follow.setText(bean.getIsFollow() ==1  ? "已关注" : "+关注");
        //是否显示已关注，《mutualConcern》传递一个参数，查看是否开启互相关注，开启且已关注就显示互相关注图标
        if (mutualConcern && bean.getIsFollow() == 1) {//开启互相关注，变式
            iv_follow.setImageResource(R.mipmap.mutual_concern);
        } else {
            iv_follow.setImageResource(R.mipmap.iv_follow);
        }
        //判断是否显示“+关注”，判断个人ID文字和对方ID文字的差别
        int beBean = bean.getUserId();//获取被关注的ID
        String myId = SPUtils.getUserId();//获取本来——个人ID
        // The int id is turned into text before it is compared with the stored id, so 42 becomes
        // "42" and matches a stored "42"; a null stored id never matches.
        if (String.valueOf(beBean).equals(myId)) {// 自己就不显示“已关注”
            iv_follow.setVisibility(View.GONE);
            bt_follow.setVisibility(View.GONE);
        } else {
            if (!String.valueOf(beBean).equals(myId)) {
                // setGone shows a view when its flag is true. An isFollow of 0 shows the text
                // button and hides the icon, 1 does the reverse, and any other value hides both.
                helper.setGone(R.id.bt_follow, bean.getIsFollow() == 0);
                helper.setGone(R.id.iv_follow, bean.getIsFollow() == 1);
            }

        }
    }
}
