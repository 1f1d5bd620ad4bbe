/*
 * Shows videos as rows with a thumbnail, a description, the uploader's portrait and name, and a
 * play count. The thumbnail width is computed once in the adapter from the screen width and passed
 * to every holder, which sizes its image view before the first layout. A tapped row reports code 0
 * and its adapter position to the listener, and the caller's list is read in place, so changes
 * need a notify call.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

/**
 * 视频列表
 */
public class AdapterVideoList extends RecyclerView.Adapter<AdapterVideoList.AvlHolder> {
    private Context mContext;
    private List<VideoList> mDataList;
    private OnRvClickListener mClickListener;
    private int mImageWid;

    public AdapterVideoList(Context context, List<VideoList> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
        // The dp_38 dimension is taken off the screen width and the rest halved, so with a 1080 px
        // screen and a 114 px value the width is (1080 − 114) / 2 = 483 px, with any fraction
        // dropped by the int cast.
        this.mImageWid = (int) ((WidgetUtils.getScreenWidth()
                - WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_38))) / 2f);
    }

    @NonNull
    @Override
    public AvlHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AvlHolder(LayoutInflater.from(mContext).
                inflate(R.layout.adapter_video_list, viewGroup, false), mImageWid, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AvlHolder avlHolder, int i) {
        final VideoList videoList = mDataList.get(i);
        // A null entry skips binding, so the recycled row keeps its earlier thumbnail and text.
        if (videoList != null) {
            final String fileIntroduce = videoList.getFileIntroduce();
            avlHolder.mVideoNameTv.setText(fileIntroduce);

            // Glide is bound to the application instance, so the request follows the app lifecycle
            // instead of a screen's. RESOURCE caches the decoded image on disk, dontAnimate drops
            // the fade-in, and one drawable serves as both placeholder and error image, so a
            // failed load looks the same as one still pending.
            Glide.with(MyApp.getInstance()).load(videoList.getVideoThumb()).
                    apply(new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.drawable_half_black)
                            .error(R.drawable.drawable_half_black)).into(avlHolder.mIv);

            final String username = videoList.getUsername();
            final String headPortrait = videoList.getHeadPortrait();
            final String playCount = videoList.getPlayCount();

            avlHolder.mUserNameTv.setText(username);
            // The play count is shown as the raw string, with no formatting.
            avlHolder.mPlayCountTv.setText(playCount);
            GlideUtils.loaderUser(headPortrait, avlHolder.mUserIv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AvlHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private TextView mVideoNameTv;
        private ImageView mUserIv;
        private TextView mUserNameTv;
        private TextView mPlayCountTv;

        public AvlHolder(@NonNull View itemView, int imageWid, OnRvClickListener onRvClickListener) {
            super(itemView);
            mIv = itemView.findViewById(R.id.adapter_video_list_iv);
            mVideoNameTv = itemView.findViewById(R.id.adapter_video_name_tv);
            mUserIv = itemView.findViewById(R.id.adapter_video_user_iv);
            mUserNameTv = itemView.findViewById(R.id.adapter_video_user_tv);
            mPlayCountTv = itemView.findViewById(R.id.adapter_video_count_tv);

            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, so the
            // listener must check it.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });

            //设置宽高
            mIv.getLayoutParams().width = imageWid;
            // The height is the width divided by 0.84, so a width of 483 gives 575 px and the
            // thumbnail is taller than it is wide. Both values are set in the constructor before
            // the view is first measured, so they take effect without an extra layout request.
            mIv.getLayoutParams().height = (int) (imageWid / 0.84f);
        }
    }
}
