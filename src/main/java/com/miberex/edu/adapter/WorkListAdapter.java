/*
 * Shows a feed of works in a RecyclerView, one row per work, with the author's avatar, name, time,
 * text, follow button and counts, then one of three picture layouts. bindWork hides the picture
 * area when there are no pictures. It sizes a single picture from its bitmap's aspect ratio, and
 * it hands two or more pictures to a nested grid driven by a fresh WorkPictureAdapter. Computed
 * single-picture sizes are kept in thumbSizeCache by URL, so rebinding the same picture skips the
 * measuring download. Every click goes to one IntTripleClickListener as an action code, the row
 * position and, for grid pictures, the picture index.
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
import com.miberex.edu.listener.IntTripleClickListener;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.widget.GridDividerDecoration;
import com.prinono.foldtextviewlibrary.FoldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkList> workList;

    private IntTripleClickListener listener;
    /**
     * Gap between grid pictures: the dp_7 resource value read as an int and passed through dpToPx.
     * It is set once in the constructor and shared by every row's divider decoration.
     */
    private int spacing;

    /**
     * Single-picture display sizes keyed by image URL, each a two-element {width, height} array
     * filled by the Glide callback in bindWork. Nothing in this class removes entries, so the map
     * grows with the number of distinct single pictures shown.
     */
    private Map<String, Integer[]> thumbSizeCache = new HashMap<>();

    public WorkListAdapter(Context context, List<WorkList> workList, IntTripleClickListener listener) {
        this.context = context;
        this.workList = workList;
        this.listener = listener;
        this.spacing = ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_7));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createWorkViewHolder(viewGroup, i);
    }

    /**
     * Every row uses the same layout, so the view type argument is not read.
     */
    @NonNull
    public WorkViewHolder createWorkViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WorkViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_list, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders only come from createWorkViewHolder, so the cast to WorkViewHolder holds.
        bindWork((WorkViewHolder) viewHolder, i);
    }

    /**
     * Fills a recycled holder from the work at position. A null entry skips all binding, so the
     * holder keeps the views of the row it last showed.
     */
    public void bindWork(@NonNull WorkViewHolder holder, int position) {
        WorkList work = this.workList.get(position);
        if (work != null) {
            String userAvatar = work.getUserPortrait();
            String userName = work.getUserName();
            String createTime = work.getCueateTime();
            String content = work.getIntroduce();
            int commentCount = work.getCommentCount();
            int supportCount = work.getPointCount();
            boolean focused = work.isFocused();
            holder.userName.setText(userName);
            holder.createTime.setText(createTime);
            holder.content.setText(content);
            // The label depends on isFocused.
            holder.focusButton.setText(focused ? "已关注" : "关注");
            // INVISIBLE rather than GONE keeps the button's space, so a work whose user id matches
            // UserSession.isCurrentUser lays out the same as anyone else's.
            ViewUtils.setVisibility(holder.focusButton, UserSession.isCurrentUser(work.getUserId()) ? View.INVISIBLE : View.VISIBLE);
            ImageLoader.loadCircleImage(userAvatar, holder.userAvatar);
            holder.commentCount.setText(StringUtils.convertCountUnit(commentCount));
            holder.supportCount.setText(StringUtils.convertCountUnit(supportCount));
            List<String> picList = work.getPicList();
            int pictureCount = picList.size();
            // Zero pictures hide the whole container; one picture shows the single ImageView and
            // hides the grid; two or more do the opposite.
            if (pictureCount > 0) {
                boolean single = (pictureCount == 1);
                ViewUtils.setVisibleOrGone(holder.picContainer, true);
                ViewUtils.setVisibleOrGone(holder.singlePicture, single);
                ViewUtils.setVisibleOrGone(holder.pictureList, !single);
                if (single) {
                    holder.singlePicture.setVisibility(View.VISIBLE);
                    // The recycled view is reset to the placeholder at wrap-content size first, so
                    // a holder reused from another row does not show the previous picture at its
                    // old size while the new size is worked out.
                    holder.singlePicture.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
                    ViewGroup.LayoutParams layoutParams = holder.singlePicture.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.singlePicture.setLayoutParams(layoutParams);
                    String imageUrl = picList.get(0);
                    // The tag records the URL this view should show. The async callback compares
                    // against it and drops its result if the holder has since been rebound to
                    // another picture.
                    holder.singlePicture.setTag(R.id.glide_image_tag, imageUrl);
                    // Zero means unknown. A missing cache entry, or one that is null or not two
                    // long, leaves both at 0 and forces the measuring load.
                    int imageWidth = 0, imageHeight = 0;
                    if (thumbSizeCache.containsKey(imageUrl)) {
                        Integer[] imageSize = thumbSizeCache.get(imageUrl);
                        if (imageSize != null && imageSize.length == 2) {
                            imageWidth = imageSize[0];
                            imageHeight = imageSize[1];
                        }
                    }
                    if (imageWidth <= 0 || imageHeight <= 0) {
                        // Downloads the bitmap only to read its dimensions; the display load
                        // happens later, once the size is set. The callback holds this holder and
                        // picList, which is why the tag check below is needed.
                        Glide.with(MyApp.getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                float ratio = (float) width / height;
                                int screenWidth = ViewUtils.getScreenWidth();
                                int newImageWidth;
                                // The displayed width is the screen width divided by
                                // ViewUtils.getRatio, chosen by orientation. The height then
                                // follows the bitmap's aspect ratio.
                                if (ratio > 1) { // 横向
                                    newImageWidth = (int) (screenWidth / ViewUtils.getRatio(true));
                                } else { // 纵向
                                    newImageWidth = (int) (screenWidth / ViewUtils.getRatio(false));
                                }
                                // Example: an 800x400 bitmap has ratio 2.0. On a 1080-wide screen,
                                // if getRatio(true) returned 2, the width is 540 and the height
                                // 540 / 2 = 270. A tall picture whose derived height exceeds half
                                // the screen height is clamped to that half, which changes the
                                // box's aspect, and CENTER_CROP then fills the box by cropping.
                                int newImageHeight = (int) (newImageWidth / ratio);
                                if (newImageHeight > ViewUtils.getScreenHeight() / 2) {
                                    newImageHeight = ViewUtils.getScreenHeight() / 2;
                                }
                                Integer[] imageSize = new Integer[]{newImageWidth, newImageHeight};
                                // The size is cached even if the holder has moved on, so the next
                                // bind of this URL takes the cached branch.
                                thumbSizeCache.put(imageUrl, imageSize);
                                Object loadTag = holder.singlePicture.getTag(R.id.glide_image_tag);
                                // The size is applied only if the holder still shows this URL;
                                // otherwise a later bind already owns the view.
                                if (imageUrl.equals(loadTag)) {
                                    if (holder.singlePicture.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                                        holder.singlePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                    ViewGroup.LayoutParams pictureParams = holder.singlePicture.getLayoutParams();
                                    pictureParams.width = newImageWidth;
                                    pictureParams.height = newImageHeight;
                                    holder.singlePicture.setLayoutParams(pictureParams);
                                    ImageLoader.loadImageNoTransition(picList.get(0), holder.singlePicture);
                                }
                            }
                        });
                    } else {
                        // Cached size: width and height are written onto the existing LayoutParams
                        // and the image loads straight away, with no measuring download.
                        holder.singlePicture.getLayoutParams().width = imageWidth;
                        holder.singlePicture.getLayoutParams().height = imageHeight;
                        ImageLoader.loadImageNoTransition(imageUrl, holder.singlePicture);
                    }
                } else {
                    // Four pictures use two columns for a 2x2 grid. Any other count of two or more
                    // uses three columns; for example, 5 pictures fill a row of 3 and a row of 2.
                    if (4 == pictureCount) {
                        holder.pictureList.setLayoutManager(new GridLayoutManager(context, 2));
                    } else {
                        holder.pictureList.setLayoutManager(new GridLayoutManager(context, 3));
                    }
                    // Holders are recycled, so the divider is added only on a holder's first grid
                    // bind. Without this check each rebind would stack another decoration and
                    // widen the gaps.
                    if (holder.pictureList.getItemDecorationCount() <= 0) {
                        holder.pictureList.addItemDecoration(new GridDividerDecoration(context, spacing, context.getResources().getDrawable(R.drawable.drawable_white_trans)));
                    }
                    // A new adapter per bind carries this row's position, so grid clicks report
                    // the right row along with the picture index.
                    WorkPictureAdapter adapter = new WorkPictureAdapter(context, position, picList, listener);
                    holder.pictureList.setAdapter(adapter);
                }
            } else {
                ViewUtils.setVisibleOrGone(holder.picContainer, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return workList == null ? 0 : workList.size();
    }

    /**
     * Looks up the row's views once and wires each click to the listener passed in. A null
     * listener makes every click a no-op.
     */
    static class WorkViewHolder extends RecyclerView.ViewHolder {
        private ImageView userAvatar;
        private TextView userName;
        private TextView focusButton;
        private TextView createTime;
        private FoldTextView content;
        private View picContainer;
        private RecyclerView pictureList;
        private ImageView singlePicture;
        private TextView supportCount;
        private TextView commentCount;

        public WorkViewHolder(@NonNull View itemView, IntTripleClickListener listener) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.lay_work_top_user_iv);
            userName = itemView.findViewById(R.id.lay_work_top_user_name_tv);
            createTime = itemView.findViewById(R.id.lay_work_top_time_tv);
            content = itemView.findViewById(R.id.lay_work_top_content_tv);
            focusButton = itemView.findViewById(R.id.lay_work_top_focus_tv);
            picContainer = itemView.findViewById(R.id.lay_work_top_picture_lay);
            pictureList = itemView.findViewById(R.id.lay_work_top_picture_rv);
            singlePicture = itemView.findViewById(R.id.lay_work_top_picture_iv);
            supportCount = itemView.findViewById(R.id.lay_work_top_support_count_tv);
            commentCount = itemView.findViewById(R.id.lay_work_top_comment_count_tv);
            singlePicture.setOnClickListener(v -> onPictureClick(listener, v));
            userName.setOnClickListener(v -> onNameClick(listener, v));
            userAvatar.setOnClickListener(v -> onAvatarClick(listener, v));
            focusButton.setOnClickListener(v -> onFocusClick(listener, v));
            pictureList.setOnClickListener(v -> onListClick(listener, v));
            itemView.setOnClickListener(v -> onItemClick(listener, v));
            // Keeps the inner grid out of nested scrolling and focus, so scroll gestures and focus
            // stay with the outer feed.
            pictureList.setNestedScrollingEnabled(false);
            pictureList.setFocusable(false);
        }

        // Action codes: 10 picture, 1 user name or avatar, 2 focus button, 0 item
        private void onPictureClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                // getAdapterPosition is read at click time, so the reported row follows the holder
                // through recycling. The third value is 0 because a single picture has no index.
                listener.onClick(10, getAdapterPosition(), 0);
            }
        }

        private void onNameClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                // The name and avatar send the same code, so the listener cannot tell them apart.
                listener.onClick(1, getAdapterPosition(), 0);
            }
        }

        private void onAvatarClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                listener.onClick(1, getAdapterPosition(), 0);
            }
        }

        private void onFocusClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                listener.onClick(2, getAdapterPosition(), 0);
            }
        }

        private void onListClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                // A click on the grid's own area counts as a whole-item click.
                listener.onClick(0, getAdapterPosition(), 0);
            }
        }

        private void onItemClick(IntTripleClickListener listener, View v) {
            if (null != listener) {
                listener.onClick(0, getAdapterPosition(), 0);
            }
        }
    }
}
