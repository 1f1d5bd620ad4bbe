/*
 * Binds VIP courses to rows that show the course name, lecturer name and avatar, a blue watch
 * count, a collect star and a round-cornered cover. Taps on the star and the cover are registered
 * as child clicks for the host.
 */
package com.miberex.edu.adapter;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.VIPKeBean;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;

import java.math.BigDecimal;

public class VIPKeAdapter extends BaseQuickAdapter {


    /**
     * Points to the star view of the row being bound; bindVip assigns it before setCollectIcon
     * reads it, so that order has to be kept.
     */
    private ImageView startView;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVip(helper, (VIPKeBean.DataBean) item);
    }

    public VIPKeAdapter() {
        super(R.layout.item_vip_ke);
    }

    protected void bindVip(BaseViewHolder helper, VIPKeBean.DataBean dataBean) {
        helper.addOnClickListener(R.id.start);
        helper.addOnClickListener(R.id.web_ppt);
        startView = (ImageView) helper.itemView.findViewById(R.id.start);
        //课程名称
        helper.setText(R.id.room_name, dataBean.getCourseName());
        //讲师名字
        helper.setText(R.id.teach_name, dataBean.getLecturerUserName());
        //讲师头像
        ImageView imageAvatar = (ImageView) helper.itemView.findViewById(R.id.avatar);
        if (StringUtils.isNotEmpty(dataBean.getAvatar())) {
            ImageLoader.loadCircleImage(dataBean.getAvatar(), imageAvatar);
        } else {
            imageAvatar.setImageDrawable(null);
        }
        // Counts above 10000 are shown in units of 万, rounded to two decimals. For example, 12345
        // becomes 1.2345, then 1.23, giving "1.23万"; exactly 10000 stays "10000".
        String watch = dataBean.getCountStudy() > 10000 ? roundTwoDecimals(((double) dataBean.getCountStudy() / 10000)) + "万" : dataBean.getCountStudy() + "";
        //课程观看数
        SpannableString spanString = new SpannableString(watch + "人观看");
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_teachew));
        // Only the number is colored blue, not the "人观看" suffix.
        spanString.setSpan(span, 0, watch.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.number, spanString);

        ImageView ic_palns = (ImageView) helper.itemView.findViewById(R.id.web_ppt);
        // Only the string "1" counts as collected; any other value shows the outline star.
        setCollectIcon(dataBean.getIsCollect().equals("1"));

        Uri uri = Uri.parse(dataBean.getCourseLogo());
        // The cover is loaded with Glide, using a corner radius of 20 px.
        Glide.with(mContext).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(ic_palns);

    }

    private void setCollectIcon(boolean collect) {
        startView.setImageResource(collect ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal);
    }

    public double roundTwoDecimals(double d) {
        BigDecimal mDecimal = new BigDecimal(d);
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP; the BigDecimal is built from the exact
        // binary value of the double, so rounding works on that value.
        return mDecimal.setScale(2, 4).doubleValue();
    }
}
