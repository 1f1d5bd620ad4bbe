/*
 * Binds saved courses into the same adapter_class_list layout as the class list, with the
 * lesson-count line hidden. The badge depends only on progress. The action button depends on the
 * purchase flag isBuy first, and on progress only for purchased courses.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.MyCollectionBean;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;

/**
 * @desc: 我的收藏
 *
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionBean.DataDTO, BaseViewHolder> {

    public MyCollectionAdapter() {
        super(R.layout.adapter_class_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCollectionBean.DataDTO item) {
        this.fillItem(helper, item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, MyCollectionBean.DataDTO item) {

        ImageView iv = helper.itemView.findViewById(R.id.adapter_class_pic_iv);

        ImageLoader.loadImageNoTransition(item.getCourseLogo()
                , iv);

        helper.setText(R.id.adapter_class_name_tv,item.getCourseName());
        helper.setText(R.id.adapter_class_user_tv,item.getLecturerUserName());

        // A saved course shows no lesson count, so this view is hidden on every bind.
        helper.setGone(R.id.update,false);

        //1进行中，其余为已结束

        TextView tv = helper.itemView.findViewById(R.id.adapter_class_live_tv);
        TextView tv_button = helper.itemView.findViewById(R.id.bt);

        // The check is null-safe. Only progress 1 counts as in progress; null or any other value
        // shows "已结束".
        if (item.getProgress() != null && item.getProgress() == 1){
            tv.setBackgroundResource(R.mipmap.icon_ing);
            helper.setText(R.id.adapter_class_live_tv,"进行中");
        }else {
            tv.setBackgroundResource(R.mipmap.icon_over);
            helper.setText(R.id.adapter_class_live_tv,"已结束");
        }

        String status = item.getIsBuy();

        // isBuy must be non-null, because switching on a null String throws NullPointerException.
        // Values other than "0" and "1" leave the button as it was last bound.
        switch (status){
            // A course not yet bought gets the red details button, whatever its progress.
            case "0":
                //未购买
                tv_button.setText("查看详细");
                tv_button.setTextColor(ResUtils.getColor(R.color.text_red_paid));
                tv_button.setBackgroundResource(R.drawable.text_red_rediu);
                break;
            // A bought course uses the same start or replay styling as the class list, chosen by
            // progress.
            case "1":
                //已购买
                if (item.getProgress() != null && item.getProgress() == 1){
                    tv_button.setText("立即上课");
                    tv_button.setTextColor(ResUtils.getColor(R.color.text_blue2));
                    tv_button.setBackgroundResource(R.drawable.shape_go_class);
                }else {
                    tv_button.setText("观看回放");
                    tv_button.setTextColor(ResUtils.getColor(R.color.text_orange4));
                    tv_button.setBackgroundResource(R.drawable.shape_watch_replay);
                }
                break;
        }
    }
}
