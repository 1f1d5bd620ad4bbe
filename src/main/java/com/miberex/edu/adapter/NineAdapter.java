/*
 * Binds each image URL of a grid into a RadiusImageView, sizes it as a square based on how many
 * images the adapter holds, then loads the picture through ImageLoader. Taps on the image and on
 * ray_nine are registered as child clicks for the owner's listener.
 */
package com.miberex.edu.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class NineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindNineImage(holder, item);
    }

    protected void bindNineImage(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.nine_img);
        helper.addOnClickListener(R.id.ray_nine);
        RadiusImageView iv = (RadiusImageView) helper.itemView.findViewById(R.id.nine_img);

        int size = DensityUtils.dp2px(mContext, 120.0F);
        int margin = DensityUtils.dp2px(mContext, 2.0F);
        // Size follows the total item count, not the position. One image gets 200dp, two get 150dp
        // each, and three or more keep 120dp; margins are 2dp on the left, right and bottom and 0
        // on top.
        switch (mData.size()) {
            case 1:
                size = DensityUtils.dp2px(mContext, 200.0F);
                break;
            case 2:
                size = DensityUtils.dp2px(mContext, 150.0F);
                break;
            default:
                break;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(margin, 0, margin, margin);
        iv.setLayoutParams(params);

        ImageLoader.loadImage(item, true, iv);
    }
}
