/*
 * Binds "my class" course rows into adapter_class_list. Each row shows the logo, the course name,
 * the lecturer and the number of lessons so far. The row also gets a status badge and an action
 * button, both styled from the progress value.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.MyClassBean;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;

/**
 * @desc: 我的班级adapter
 *
 */
public class MyClassAdapter extends BaseQuickAdapter<MyClassBean.DataDTO, BaseViewHolder> {

    public MyClassAdapter() {
        super(R.layout.adapter_class_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyClassBean.DataDTO item) {
        this.fillItem(helper, item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, MyClassBean.DataDTO item) {
        ImageView imageView = helper.itemView.findViewById(R.id.adapter_class_pic_iv);
        ImageLoader.loadImageNoTransition(item.getCourseLogo()
                , imageView);

        helper.setText(R.id.adapter_class_name_tv,item.getCourseName());
        helper.setText(R.id.adapter_class_user_tv,item.getLecturerUserName());

        // A period count of 12 gives "更新至12节课".
        helper.setText(R.id.update,"更新至" + item.getPeriodCount() + "节课");

        TextView tv = helper.itemView.findViewById(R.id.adapter_class_live_tv);
        TextView tv_button = helper.itemView.findViewById(R.id.bt);
        //1进行中；2已结课

        switch (String.valueOf(item.getProgress())){
            // progress goes through String.valueOf, so 1 and "1" both match, while null turns into
            // "null". Values other than 1 and 2 leave the badge and button as they were, so a
            // recycled row keeps the previous item's look. Case 1 shows the in-progress badge and
            // a blue start button.
            case "1":
                tv.setBackgroundResource(R.mipmap.icon_ing);
                tv.setText("进行中");
                tv_button.setBackgroundResource(R.drawable.shape_go_class);
                tv_button.setTextColor(ResUtils.getColor(R.color.text_blue2));
                tv_button.setText("立即上课");
                break;
            // Case 2 shows the finished badge and an orange replay button.
            case "2":
                tv.setBackgroundResource(R.mipmap.icon_over);
                tv.setText("已结课");
                tv_button.setBackgroundResource(R.drawable.shape_watch_replay);
                tv_button.setText("观看回放");
                tv_button.setTextColor(ResUtils.getColor(R.color.text_orange4));
                break;
        }

    }
}
