/*
 * Binds album entries to the item_xmly layout through BaseQuickAdapter, which holds the item list
 * and calls convert once per row. Each row shows the album title, a formatted play count, and the
 * track count with a "集" suffix. It also shows a cover image loaded from the middle-size cover URL
 * into a RadiusImageView.
 */
package com.miberex.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.XmlyAlbumBean;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * 专辑适配器
 */
public class item_xmlyAdapter extends BaseQuickAdapter<XmlyAlbumBean.DataBean, BaseViewHolder> {
    /**
     * 构造方法
     */
    public item_xmlyAdapter() {
        // One layout for every item, so no view types are needed.
        super(R.layout.item_xmly);

    }

    /**
     * 绑定专辑
     *
     * @param holder       ViewHolder
     * @param xmlyAlbumBean 专辑数据
     */
    @Override
    protected void convert(BaseViewHolder holder, XmlyAlbumBean.DataBean xmlyAlbumBean) {
        // Any exception here, such as one from a null item, is printed and swallowed. The row then
        // keeps whatever was set before the failure.
        try {

                holder.setText(R.id.tv_name,xmlyAlbumBean.getAlbumTitle());
                String coverUrlMiddle = xmlyAlbumBean.getCoverUrlMiddle();
                // The numeric play count goes to the formatter as its decimal string.
                holder.setText(R.id.play_count, CountFormatter.formatCount(String.valueOf(xmlyAlbumBean.getPlayCount())));
                // Example: 12 tracks shows "12集".
                holder.setText(R.id.track_count,xmlyAlbumBean.getIncludeTrackCount()+"集");
                ImageLoader.loadImageNoTransition(coverUrlMiddle,(RadiusImageView)holder.itemView.findViewById(R.id.iv_fengmian));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
