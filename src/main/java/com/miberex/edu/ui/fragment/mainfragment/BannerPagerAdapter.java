/*
 * Binds banner entries to image items in a recycler-based banner. Each entry's picture URL is
 * loaded through ImageLoader with a grey placeholder and no disk caching; an empty URL shows the
 * placeholder directly. A click on an image passes the item's position to an optional BannerLayout
 * item click listener. The setters return the adapter, so configuration calls can be chained.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberex.edu.R;
import com.miberex.edu.bean.BannerBean;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.List;

/**
 * 轮播图适配器
 */
public class BannerPagerAdapter extends BaseRecyclerAdapter<BannerBean.DataBean> {

    private boolean loopEnabled = true;

    /**
     * One drawable instance is shared by every bound item, both while loading and as the fallback;
     * replacing it through setPlaceholder affects only items bound afterwards.
     */
    private ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#555555"));

    private BannerLayout.OnBannerItemClickListener onItemClickListener;

    public BannerPagerAdapter() {
    }

    public BannerPagerAdapter(List<BannerBean.DataBean> data) {
        super(data);
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, final int position, BannerBean.DataBean data) {
        ImageView iv_item = (ImageView) holder.findViewById(R.id.iv_item);
        // TextUtils.isEmpty is true for both null and "", so entries without a picture never reach
        // the loader.
        if (!TextUtils.isEmpty(data.getPicture())) {
            ImageLoader.get().loadImage(iv_item, data.getPicture(), placeholder, DiskCacheStrategy.NONE);
        } else {
            iv_item.setImageDrawable(placeholder);
        }
        // The position is captured when the view is bound, so the listener receives the index from
        // the last bind, not a freshly looked-up one.
        iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_recycler_view_banner_image_item;
    }

    public BannerPagerAdapter setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public ColorDrawable getPlaceholder() {
        return placeholder;
    }

    public BannerPagerAdapter setPlaceholder(ColorDrawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public BannerPagerAdapter setOnItemClickListener(BannerLayout.OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }


}
