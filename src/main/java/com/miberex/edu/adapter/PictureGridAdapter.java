/*
 * Backs a grid of picked media that ends in an "add" cell while fewer than maxSelectNum items are
 * held. Each media cell shows a thumbnail, a delete button and, for video or audio, a duration
 * badge. Deleting removes the entry from the held list and notifies the removed range, add taps go
 * to the constructor callback, and item taps go to an optional listener with the position at tap
 * time. Both cell kinds share one holder class and one layout.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends RecyclerView.Adapter {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_MEDIA = 2;
    /**
     * After setMedias this is the caller's own list, so deletions made here remove entries from
     * that list.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    private LayoutInflater inflater;
    private int maxSelectNum = 9;
    protected OnItemClickListener onItemClickListener;
    private OnAddClickListener onAddClickListener;
    /**
     * Read once in the constructor. It decides whether an unedited media path is loaded as a Uri.
     */
    private boolean isAndroidQ;

    public PictureGridAdapter(Context context, OnAddClickListener onAddClickListener) {
        inflater = LayoutInflater.from(context);
        this.onAddClickListener = onAddClickListener;
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
    }

    public void setMaxSelectNum(int maxSelectNum) {
        // Sends no change notification, so the caller must refresh the adapter for the add cell to
        // appear or disappear.
        this.maxSelectNum = maxSelectNum;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // With the default cap of 9, three media give a count of 4, the last being the add cell.
        // Nine media give a count of 9, all media.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_MEDIA;
        }
    }

    /**
     * viewType is ignored, so add and media cells inflate the same layout and differ only in how
     * bindMedia fills it.
     */
    public MediaViewHolder createMediaViewHolder(ViewGroup parent, int viewType) {
        MediaViewHolder holder;
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        holder = new MediaViewHolder(view);
        return holder;
    }

    // The "add" cell sits right after the last selected media
    private boolean isAddPosition(int position) {
        // The add cell's position equals the media count. When the count is at or above the cap,
        // getItemCount never reaches that position, so no add cell exists.
        int size = medias.size() == 0 ? 0 : medias.size();
        return position == size;
    }

    public void bindMedia(final MediaViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.ic_add_image);
            holder.imageView.setOnClickListener(this::onAddImageClick);
            // The add cell has nothing to delete, so the delete icon is hidden. INVISIBLE keeps
            // its space in the layout.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> onDeleteClick(holder, view));
            LocalMedia media = medias.get(position);
            // A null entry or empty path returns after the delete button is shown, leaving
            // whatever image the recycled holder last held.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mimeType = media.getChooseModel();
            final String path;
            // A cropped-only item uses the crop path. Any compressed item, cropped or not, uses
            // the compressed file. Otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Integer division gives whole kilobytes, so 204,800 bytes logs as "200k".
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            boolean isVideo = PictureMimeType.eqVideo(media.getMimeType());
            if (isVideo) {
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.GONE);
            }
            // Audio forces the badge visible and swaps in the audio icon. Any other type keeps the
            // video icon, even where the badge is hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }

            // The text is set even when the badge is gone, so a holder reused for a video shows a
            // fresh value.
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                options.centerCrop();
                options.placeholder(R.color.white_fengexain);
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(isAndroidQ && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .apply(options)
                        .into(holder.imageView);
            }
            // The listener is attached only if one was set before binding. Setting it later
            // affects only cells bound afterwards.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, view));
            }
        }
    }

    private void onAddImageClick(View view) {
        onAddClickListener.onAddClick();
    }

    private void onDeleteClick(MediaViewHolder holder, View view) {
        // The position is read at tap time, so earlier deletions are already taken into account.
        // The size check skips a holder that is mid-removal.
        int index = holder.getAdapterPosition();
        if (index != RecyclerView.NO_POSITION && medias.size() > index) {
            medias.remove(index);
            notifyItemRemoved(index);
            // Rebinds every cell from the removed index onward, so the delete lambdas and
            // positions match the shifted list. This can also bring back the add cell.
            notifyItemRangeChanged(index, medias.size());
        }
    }

    private void dispatchItemClick(MediaViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        onItemClickListener.onItemClick(index, view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates MediaViewHolder instances.
        bindMedia((MediaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMediaViewHolder(parent, viewType);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. The three view lookups happen
     * once per inflated cell.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView durationView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }

    }

}
