/*
 * Shows comment pictures in item_comment_pic cells, loading each item's URL into the image view
 * without a transition.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.util.ImageLoader;

public class CommentPicAdapter extends BaseQuickAdapter<ImageViewInfo, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageViewInfo item) {
        bindPic(holder,item);
    }

    public CommentPicAdapter() {
        super(R.layout.item_comment_pic);
    }

    protected void bindPic(BaseViewHolder helper, ImageViewInfo bean){
        ImageView pic = helper.itemView.findViewById(R.id.image);
        // A null URL skips loading and leaves the image view as it is, so a reused cell keeps its
        // earlier picture.
        if(bean.getUrl() != null){
            ImageLoader.loadImageNoTransition(bean.getUrl(),pic);
        }
    }
}
