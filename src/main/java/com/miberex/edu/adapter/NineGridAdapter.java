/*
 * Shows posts that each carry text and an image grid, built on XUI's XRecyclerAdapter. Each item
 * is a NineGridInfo whose show type picks one of two row layouts. The holder binds the image list
 * and span type to a NineGridImageView, which loads pictures through Glide. Tapping an image first
 * stores the on-screen bounds of each thumbnail in the image infos, then opens XUI's preview at
 * the tapped index with a dot indicator.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.NineGridInfo;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageView;

import java.util.List;

public class NineGridAdapter extends com.xuexiang.xui.adapter.recyclerview.XRecyclerAdapter {

    @Override
    protected void bindData(@NonNull RecyclerView.ViewHolder holder, int position, Object nineGridInfo) {
        // The casts rely on every item being a NineGridInfo and every holder coming from
        // newNineHolder.
        bindNineHolder((NineGridViewHolder) holder, position, (NineGridInfo) nineGridInfo);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newNineHolder(parent, viewType);
    }

    @NonNull
    protected NineGridViewHolder newNineHolder(@NonNull ViewGroup parent, int viewType) {
        // Show type 0 uses the grid-style layout; any other value uses the fill-style layout.
        if (viewType == 0) {
            return new NineGridViewHolder(inflateView(parent, R.layout.adapter_item_nine_grid_grid_style));
        } else {
            return new NineGridViewHolder(inflateView(parent, R.layout.adapter_item_nine_grid_fill_style));
        }
    }

    protected void bindNineHolder(@NonNull NineGridViewHolder holder, int position, NineGridInfo info) {
        holder.bind(info);
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, so RecyclerView only reuses holders between
        // items with the same layout.
        return ((NineGridInfo) getItem(position)).getShowType();
    }

    public class NineGridViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private NineGridImageView<ImageViewInfo> nineGrid;
        /**
         * One image adapter per holder, reused across every bind of that holder.
         */
        private com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter<ImageViewInfo> imageAdapter = new com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter<ImageViewInfo>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
                // Loads by URL with the request options supplied by XUI's GlideMediaLoader.
                com.bumptech.glide.Glide.with(imageView.getContext()).load(imageViewInfo.getUrl())
                        .apply(com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader.getRequestOptions())
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };

        public NineGridViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            nineGrid = itemView.findViewById(R.id.ngl_images);
            nineGrid.setAdapter(imageAdapter);
            nineGrid.setItemImageClickListener(new com.xuexiang.xui.widget.imageview.nine.ItemImageClickListener<ImageViewInfo>() {
                @Override
                public void onItemImageClick(Context context, final ImageView imageView, int index, List<ImageViewInfo> list) {
                    // Bounds are written into the same list that is then handed to the preview, so
                    // this must run before the preview starts.
                    collectImageBounds(list);
                    try {
                        // The context is cast to Activity. Any exception, including a failed cast,
                        // is caught and printed, so the tap then does nothing.
                        com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) context).setImgs(list).setCurrentIndex(index)
                                .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void collectImageBounds(List<ImageViewInfo> imageInfo) {
            // Pairs child view i with image info i by index. A null child still gets an empty
            // Rect.
            for (int i = 0; i < nineGrid.getChildCount(); i++) {
                View itemView = nineGrid.getChildAt(i);
                Rect bounds = new Rect();
                if (itemView != null) {
                    ImageView thumbView = (ImageView) itemView;
                    // Fills the rectangle with the thumbnail's visible area in global coordinates.
                    thumbView.getGlobalVisibleRect(bounds);
                }
                imageInfo.get(i).setBounds(bounds);
                imageInfo.get(i).setUrl(imageInfo.get(i).getUrl());
            }
        }

        public void bind(NineGridInfo nineGridInfo) {
            // The span type is passed along with the image list, so each post can lay out its grid
            // differently.
            nineGrid.setImagesData(nineGridInfo.getImgUrlList(), nineGridInfo.getSpanType());
            contentText.setText(nineGridInfo.getContent());
        }
    }
}
