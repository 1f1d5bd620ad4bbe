/*
 * Binds one VIP lesson record to a row of the item_viplesson layout. The list calls convert for
 * each row, and convert casts the item and passes it to bindLesson. bindLesson loads the course
 * cover and a round teacher avatar, fills in the name, the teacher and a formatted study count,
 * and toggles a flame badge from the recommend flag.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.VipListBean;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.util.ImageLoader;

public class VipLessonAdapter extends BaseQuickAdapter {
    public VipLessonAdapter() {
        super(R.layout.item_viplesson);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item is a VipListBean.DataBean; any other item type throws
        // ClassCastException while the row binds.
        bindLesson(helper, (VipListBean.DataBean) item);
    }

    protected void bindLesson(BaseViewHolder holder, VipListBean.DataBean vipListBean) {

        ImageView class_iamge = holder.itemView.findViewById(R.id.web_ppt);
        ImageView avatar = holder.itemView.findViewById(R.id.avatar);

        // The cover is loaded before the avatar, so an exception on the cover skips the avatar
        // load. The error is printed and the text fields below are still filled.
        try {
            ImageLoader.loadImageNoTransition(vipListBean.getCourseLogo(), class_iamge);
            ImageLoader.loadCircleImage(vipListBean.getTeacherAvatar(), avatar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.setText(R.id.class_name, vipListBean.getName());
        holder.setText(R.id.teach_name, vipListBean.getTeacherName());
        // The study count becomes a String by concatenation before it reaches CountFormatter, and
        // the formatted result gets the "人看过" suffix.
        holder.setText(R.id.number, CountFormatter.formatCount(vipListBean.getCountStudy() + "") + "人看过");

        // setGone makes fire_status VISIBLE when recommend is 1 and GONE for any other value.
        holder.setGone(R.id.fire_status, 1 == vipListBean.getRecommend());
    }
}
