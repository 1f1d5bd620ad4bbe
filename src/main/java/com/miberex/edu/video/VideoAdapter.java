/*
 * Binds each page of the vertical short-video list from an item in mData, which the adapter owns
 * and fills through setNewData or addData. Each bind loads the cover and avatar, fills the counts
 * and icons, and sets tap handlers. These look up the current listener only at tap time, so
 * listeners may be set after binding. Taps report the row's adapter position, except follow, which
 * reports the author id.
 */
package com.miberex.edu.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.video.videolist.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the vertical video list: the cover (under the playing video), the author, the title
 * and the like, comment, share and follow buttons, whose taps go to the listeners by position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    private final Context mContext;
    /**
     * getData hands out this live list; changes made through it skip the notify calls, so the list
     * view is not told.
     */
    private final List<VideoItem> mData = new ArrayList<>();
    private OnMoreClickListener mMoreClickListener;
    private OnAvatarClickListener mAvatarClickListener;
    private OnPraiseClickListener mPraiseClickListener;
    private OnCommentClickListener mCommentClickListener;
    private OnFollowClickListener mFollowClickListener;

    public VideoAdapter(Context context) {
        this.mContext = context;
    }

    public List<VideoItem> getData() {
        return mData;
    }

    /**
     * Replaces every item and redraws all rows; the caller's list is copied in, not kept.
     */
    public void setNewData(List<VideoItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * index must lie within 0..size; e.g. with 5 items, adding 3 at 0 puts them at 0-2 and moves
     * the old ones to 3-7.
     */
    public void addData(int index, List<VideoItem> data) {
        mData.addAll(index, data);
        notifyItemRangeInserted(index, data.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_little_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Every VideoItem in the list must be a VideoList.DataBean, or this cast throws
        // ClassCastException.
        VideoList.DataBean video = (VideoList.DataBean) mData.get(position);
        ImageLoader.loadImageNoTransition(video.getCoverUrl(), holder.mCoverIv);
        ImageLoader.loadCircleImage(video.getHeadPortrait(), holder.mAvatarIv);
        holder.mNameTv.setText("@" + video.getUsername());
        holder.mTitleTv.setText(video.getTitle());
        holder.mPraiseTv.setText(String.valueOf(video.getPraisCount()));
        // An isPraise of 1 shows the checked icon; any other value shows the normal one.
        holder.mPraiseIv.setImageResource(video.getIsPraise() == 1 ? R.mipmap.ic_video_support_checked : R.mipmap.ic_video_support_normal);
        holder.mCommentTv.setText(String.valueOf(video.getCommentCount()));
        holder.mShareTv.setText(String.valueOf(video.getShareCount()));
        // INVISIBLE rather than GONE, so the follow button still keeps its space when the user
        // already follows the author.
        holder.mFollowIv.setVisibility(video.getIsFollow() == 1 ? View.INVISIBLE : View.VISIBLE);
        // Captured at bind time, because the follow callback takes the author id rather than a
        // position.
        final int authorId = video.getCommonUserId();
        // The position is read when the tap happens, so rows shifted by addData still report where
        // they are now; it is RecyclerView.NO_POSITION (-1) while the row's position is not known.
        holder.mAvatarIv.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(holder.getAdapterPosition());
            }
        });
        holder.mFollowIv.setOnClickListener(v -> {
            if (mFollowClickListener != null) {
                mFollowClickListener.onFollowClick(authorId);
            }
        });
        holder.mPraiseIv.setOnClickListener(v -> {
            if (mPraiseClickListener != null) {
                mPraiseClickListener.onPraiseClick(holder.getAdapterPosition());
            }
        });
        holder.mCommentIv.setOnClickListener(v -> {
            if (mCommentClickListener != null) {
                mCommentClickListener.onCommentClick(holder.getAdapterPosition());
            }
        });
        holder.mMoreIv.setOnClickListener(v -> {
            if (mMoreClickListener != null) {
                mMoreClickListener.onMoreClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.mMoreClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.mAvatarClickListener = listener;
    }

    public void setOnPraiseClickListener(OnPraiseClickListener listener) {
        this.mPraiseClickListener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.mCommentClickListener = listener;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.mFollowClickListener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /** The list puts the playing video's surface in here. */
        public final FrameLayout mVideoContainer;
        final ImageView mCoverIv;
        final ImageView mAvatarIv;
        final ImageView mFollowIv;
        final ImageView mPraiseIv;
        final ImageView mCommentIv;
        final ImageView mMoreIv;
        final TextView mNameTv;
        final TextView mTitleTv;
        final TextView mPraiseTv;
        final TextView mCommentTv;
        final TextView mShareTv;

        /**
         * Views are looked up once for each inflated row and then reused across binds.
         */
        Holder(View itemView) {
            super(itemView);
            mVideoContainer = itemView.findViewById(R.id.item_little_video_container);
            mCoverIv = itemView.findViewById(R.id.item_little_video_cover_iv);
            mAvatarIv = itemView.findViewById(R.id.item_little_video_avatar_iv);
            mFollowIv = itemView.findViewById(R.id.item_little_video_follow_iv);
            mPraiseIv = itemView.findViewById(R.id.item_little_video_praise_iv);
            mCommentIv = itemView.findViewById(R.id.item_little_video_comment_iv);
            mMoreIv = itemView.findViewById(R.id.item_little_video_more_iv);
            mNameTv = itemView.findViewById(R.id.item_little_video_name_tv);
            mTitleTv = itemView.findViewById(R.id.item_little_video_title_tv);
            mPraiseTv = itemView.findViewById(R.id.item_little_video_praise_tv);
            mCommentTv = itemView.findViewById(R.id.item_little_video_comment_tv);
            mShareTv = itemView.findViewById(R.id.item_little_video_share_tv);
        }
    }

    /**
     * Like the avatar, praise and comment callbacks, this one receives the row's position in
     * getData().
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }

    public interface OnPraiseClickListener {
        void onPraiseClick(int position);
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    /**
     * Receives the author's user id, not a position.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int authorId);
    }
}
