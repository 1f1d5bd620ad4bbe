/*
 * Binds the work feed: each row shows the author, time, introduction, comment and like counts and
 * a follow button, plus either one picture sized to its aspect ratio or a grid of pictures through
 * AdapterWorkPicture. For a single picture the display size is computed once from the loaded
 * bitmap and cached per URL in mItemWidMap, so later binds of that URL size the view before
 * loading. The view's tag holds the URL being bound, so a load that finishes after the row was
 * recycled does not resize or fill it. All clicks go to one OnRvMoreClickListener as a code plus
 * the row position.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.listener.OnRvMoreClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.GridDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述说明：作品列表的适配器
 */
public class AdapterWorkList extends RecyclerView.Adapter<AdapterWorkList.AwlHolder> {

    private Context mContext;
    private List<WorkList> mDataList;

    private OnRvMoreClickListener mClickListener;

    /**
     * Gap width for the picture grid divider, converted once in the constructor from the dp_7
     * dimension through WidgetUtils.
     */
    private int mDvWid;
    /**
     * Maps a picture URL to its computed {width, height} in pixels. It is filled only in the Glide
     * callback and never cleared, so entries last as long as the adapter, and equal URLs in
     * different rows share one size.
     */
    private Map<String, Integer[]> mItemWidMap = new HashMap<>();

    public AdapterWorkList(Context mContext, List<WorkList> mDataList, OnRvMoreClickListener mClickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mClickListener = mClickListener;
        this.mDvWid = WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_7));
    }

    @NonNull
    @Override
    public AwlHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_work_list, viewGroup, false);
        return new AwlHolder(rootView, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AwlHolder awlHolder, int i) {
        WorkList workList = mDataList.get(i);
        if (null == workList) {
            return;
        }

        String userUrl = workList.getUserPortrait();
        String userName = workList.getUserName();
        String createTime = workList.getCueateTime();
        String content = workList.getIntroduce();
        int commentCount = workList.getCommentCount();
        int supportCount = workList.getPointCount();
        boolean isFocus = workList.isFocused();

        awlHolder.mUserNameTv.setText(userName);
        awlHolder.mTimeTv.setText(createTime);
        awlHolder.mContentTv.setText(content);
        awlHolder.mFocusTv.setText(isFocus ? "已关注" : "关注");
        // INVISIBLE rather than GONE keeps the follow button's space, so the row lays out the same
        // whether or not SPUtils.isSelf matches the work's user id.
        WidgetUtils.setViewVisibility(awlHolder.mFocusTv, SPUtils.isSelf(workList.getUserId()) ? View.INVISIBLE : View.VISIBLE);

        GlideUtils.loaderUser(userUrl, awlHolder.mUserIv);

        awlHolder.mCommentCountTv.setText(StringUtils.convertCountUnit(commentCount));
        awlHolder.mSupportCountTv.setText(StringUtils.convertCountUnit(supportCount));

        List<String> pictureList = workList.getPicList();
        // getPicList must be non-null here; an empty list hides both picture views in the final
        // else branch.
        int pictureLength = pictureList.size();
        if (pictureLength > 0) {
            // 单张图片：获取到图片的宽高比，然后确定一个统一的宽，再根据得到的宽高比确定显示的高
            boolean isSingle = (1 == pictureLength);
            WidgetUtils.setViewVisible(awlHolder.mPictureIv, isSingle);
            WidgetUtils.setViewVisible(awlHolder.mPictureRv, !isSingle);
            if (isSingle) {
                awlHolder.mPictureIv.setVisibility(View.VISIBLE);
                // A recycled holder may still show an earlier row's picture at its old size, so
                // the view is reset to the placeholder with WRAP_CONTENT (-2) on both sides before
                // the real size is known.
                awlHolder.mPictureIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_icon));
                ViewGroup.LayoutParams layoutParams = awlHolder.mPictureIv.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -2;
                awlHolder.mPictureIv.setLayoutParams(layoutParams);
                // 将图片路径作为一个唯一变量，后面需要确定加载出来的图片是否是 Item 中想要加载的那一张
                String imageUrl = pictureList.get(0);
                // Tagged under R.id.glide_image_tag so the callback below can check that the view
                // still belongs to this URL.
                awlHolder.mPictureIv.setTag(R.id.glide_image_tag, imageUrl);
                int itemWidth = 0, itemHeight = 0;
                // 当使用 Glide 加载过一张图片后，就获取到了该图片的宽高比，此处直接取出来加载
                if (mItemWidMap.containsKey(imageUrl)) {
                    Integer[] integers = mItemWidMap.get(imageUrl);
                    if (null != integers && integers.length == 2) {
                        itemWidth = integers[0];
                        itemHeight = integers[1];
                    }
                }
                // The cache is used only when both dimensions are positive; a missing or malformed
                // entry falls through to measuring the bitmap.
                if (itemWidth > 0 && itemHeight > 0) {
                    awlHolder.mPictureIv.getLayoutParams().width = itemWidth;
                    awlHolder.mPictureIv.getLayoutParams().height = itemHeight;
                    GlideUtils.loader(imageUrl, awlHolder.mPictureIv);
                } else {
                    // The full bitmap is loaded through the application instance only to read its
                    // dimensions; the picture is then loaded again for display through
                    // GlideUtils.loader once the size is set.
                    Glide.with(MyApp.getInstance()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Width over height: a value above 1 means a landscape picture and
                            // selects which divisor getSingleImageItemSelfRote returns for the
                            // screen width.
                            float ratio = (float) resource.getWidth() / resource.getHeight();
                            int screenWidth = WidgetUtils.getScreenWidth();
                            int imageWidth, imageHeight;
                            if (ratio > 1) {
                                imageWidth = (int) (screenWidth / WidgetUtils.getSingleImageItemSelfRote(true));
                            } else {
                                imageWidth = (int) (screenWidth / WidgetUtils.getSingleImageItemSelfRote(false));
                            }
                            // Example: an 800x400 bitmap gives ratio 2; if the divisor were 2 on a
                            // 1080 px screen, the width is 540 and the height is 540 / 2 = 270.
                            imageHeight = (int) (imageWidth / ratio);

                            int screenHeight = WidgetUtils.getScreenHeight();
                            // Tall pictures are capped at half the screen height without shrinking
                            // the width. A 400x1200 bitmap at width 540 would need a height of
                            // 1620 and, on a 1920 px screen, stops at 960; CENTER_CROP below then
                            // crops the picture instead of stretching it.
                            if (imageHeight > screenHeight / 2) {
                                imageHeight = screenHeight / 2;
                            }

                            // 缓存计算出的显示宽高
                            Integer[] integers = new Integer[2];
                            integers[0] = imageWidth;
                            integers[1] = imageHeight;
                            // The size is cached even if the row has since moved on, so the next
                            // bind of this URL skips the measuring load.
                            mItemWidMap.put(imageUrl, integers);

                            // 当快速滑动 RecyclerView 时，可能存在加载图片和进入视线的 Item 不是同一个的问题
                            // 所以这里需要先判断当前 ImageView 中包含的 path 是否是，需要加载到的图片
                            if (imageUrl.equals(awlHolder.mPictureIv.getTag(R.id.glide_image_tag))) {
                                if (awlHolder.mPictureIv.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                                    awlHolder.mPictureIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                ViewGroup.LayoutParams layoutParams = awlHolder.mPictureIv.getLayoutParams();
                                layoutParams.width = imageWidth;
                                layoutParams.height = imageHeight;
                                awlHolder.mPictureIv.setLayoutParams(layoutParams);
                                GlideUtils.loader(pictureList.get(0), awlHolder.mPictureIv);
                            }
                        }
                    });
                }
            } else {
                // Four pictures get a 2x2 grid; every other count of two or more uses three
                // columns.
                if (4 == pictureLength) {
                    awlHolder.mPictureRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    awlHolder.mPictureRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                // Holders are recycled, so the divider is added only once instead of stacking a
                // new decoration on each bind.
                if (awlHolder.mPictureRv.getItemDecorationCount() <= 0) {
                    awlHolder.mPictureRv.addItemDecoration(new GridDividerDecoration(mContext, mDvWid, mContext.getResources().getDrawable(R.drawable.drawable_white_trans)));
                }

                // The row position i is passed so the grid's clicks can report which work they
                // belong to.
                AdapterWorkPicture adapterWorkPicture = new AdapterWorkPicture(mContext, i, pictureList, mClickListener);
                awlHolder.mPictureRv.setAdapter(adapterWorkPicture);
            }
        } else {
            WidgetUtils.setViewVisible(awlHolder.mPictureIv, false);
            WidgetUtils.setViewVisible(awlHolder.mPictureRv, false);
        }
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    static class AwlHolder extends RecyclerView.ViewHolder {
        private ImageView mUserIv;
        private TextView mUserNameTv, mTimeTv, mContentTv, mFocusTv, mCommentCountTv, mSupportCountTv;
        private RecyclerView mPictureRv;
        private ImageView mPictureIv;

        public AwlHolder(@NonNull View itemView, OnRvMoreClickListener clickListener) {
            super(itemView);

            mUserIv = itemView.findViewById(R.id.lay_work_top_user_iv);
            mUserNameTv = itemView.findViewById(R.id.lay_work_top_user_name_tv);
            mTimeTv = itemView.findViewById(R.id.lay_work_top_time_tv);
            mContentTv = itemView.findViewById(R.id.lay_work_top_content_tv);

            mFocusTv = itemView.findViewById(R.id.lay_work_top_focus_tv);

            mPictureRv = itemView.findViewById(R.id.lay_work_top_picture_rv);
            mPictureIv = itemView.findViewById(R.id.lay_work_top_picture_iv);

            mSupportCountTv = itemView.findViewById(R.id.lay_work_top_support_count_tv);
            mCommentCountTv = itemView.findViewById(R.id.lay_work_top_comment_count_tv);
            // Codes sent to the listener: 10 for the single picture (picture index 0), 1 for the
            // name or portrait, 2 for the follow button, and 0 for the grid or the row itself.
            // getAdapterPosition is read at click time, so it gives the row's current position and
            // can be RecyclerView.NO_POSITION while the list is being updated.
            mPictureIv.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(10, getAdapterPosition(), 0);
                }
            });
            mUserNameTv.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(1, getAdapterPosition(), 0);
                }
            });
            mUserIv.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(1, getAdapterPosition(), 0);
                }
            });
            mFocusTv.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(2, getAdapterPosition(), 0);
                }
            });
            mPictureRv.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(0, getAdapterPosition(), 0);
                }
            });
            itemView.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(0, getAdapterPosition(), 0);
                }
            });
            // With its own scrolling and focus turned off, the picture grid leaves scrolling to
            // the outer feed list.
            mPictureRv.setNestedScrollingEnabled(false);// 禁止 Rv 自身的滚动事件
            mPictureRv.setFocusable(false);// 禁止聚焦
        }
    }

}
