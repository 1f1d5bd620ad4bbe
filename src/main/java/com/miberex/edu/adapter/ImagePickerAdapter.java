/*
 * Shows each picked image as a thumbnail in a view_image_picker_item row, loading the bean's URL
 * through ImageLoader.loadImage. The delete icon is registered as a child click so the host
 * receives taps on it.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageItemBean;
import com.miberex.edu.util.ImageLoader;

public class ImagePickerAdapter extends BaseQuickAdapter<ImageItemBean, BaseViewHolder> {
    public ImagePickerAdapter() {
        super(R.layout.view_image_picker_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ImageItemBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder helper,  ImageItemBean bean) {

        helper.addOnClickListener(R.id.iv_delete);
        ImageView iv=helper.getView(R.id.iv_select_pic);
        ImageLoader.loadImage(bean.getUrl(),true,iv);


    }

}
