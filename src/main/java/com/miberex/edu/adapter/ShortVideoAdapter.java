/*
 * Binds a list of VideoList records into RecyclerView rows for a short-video feed. Each row gets a
 * thumbnail, author, description and count labels, plus a support icon and a focus view set from
 * the record's flags. The adapter keeps the caller's list reference and reads it on every bind, so
 * changes to that list show once the adapter is notified. Each VvaHolder wires its clickable views
 * once, when it is created, to the shared OnRvClickListener. Every tap passes an integer code and
 * the holder's current adapter position, and the listener decides what it does.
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
import com.bumptech.glide.request.RequestOptions;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

/*
 * 短视频adapter
 */

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.VvaHolder>{

    /**
     * Used both to inflate rows and to load the support icon drawables.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<VideoList> mDataList;
    /**
     * Handed to every holder; if it is null, taps do nothing.
     */
    private OnRvClickListener mClickListener;

    public ShortVideoAdapter(Context context, List<VideoList> dataList,OnRvClickListener clickListener){

        mContext = context;
        mDataList = dataList;
        mClickListener = clickListener;

    }


    @NonNull
    @Override
    public VvaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent so the row gets the right layout params, but does not attach
        // it, because RecyclerView attaches rows itself.
        return new VvaHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_short_video_list,parent,false),mClickListener);

    }

    @Override
    public void onBindViewHolder(@NonNull ShortVideoAdapter.VvaHolder holder, int position) {

        // Null entries are allowed in the list; the block below only runs for a non-null record.
        VideoList videoList = mDataList.get(position);


        if (videoList != null){



            String videoDesc = videoList.getFileIntroduce();
            String thumbUrl = videoList.getVideoThumb();
            String supportCountStr = videoList.getPointsNum();
            String commentCountStr = videoList.getCommentNum();
            String shareCountStr = videoList.getSharingCount();
            String authName = videoList.getUsername();
            String authImgUrl = videoList.getHeadPortrait();

            // The black placeholder and error drawable fill the thumbnail slot while the image
            // loads and when the load fails.
            RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.drawable_black).error(R.drawable.drawable_black);
            // Glide is tied to the application instance rather than mContext, so the request is
            // not bound to an activity's lifecycle.
            Glide.with(MyApp.getInstance()).load(thumbUrl).apply(options).into(holder.mThumbIv);
            holder.mAutherNameTv.setText("@"+ authName);
            holder.mVideoDescTv.setText(videoDesc);
            GlideUtils.loaderUser(authImgUrl,holder.mAutherIv);
            // Counts are shown exactly as the record's strings, with no number formatting.
            holder.mSupportTv.setText(supportCountStr);
            holder.mCommentTv.setText(commentCountStr);
            holder.mShareTv.setText(shareCountStr);

            boolean isSupport = videoList.isSupported();

            // Both branches set an image, so a recycled holder never keeps the support state of
            // the row it showed before.
            if (isSupport){

                holder.mSupportIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_video_support_checked));

            }else {

                holder.mSupportIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_video_support_normal));

            }

            boolean isAtten = videoList.isFocused();

            // Followed records hide the focus view with INVISIBLE, which keeps its space in the
            // layout; other records show it.
            WidgetUtils.setViewVisibility(holder.mFocusIv,isAtten?View.INVISIBLE:View.VISIBLE);


        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList == null?0:mDataList.size();
    }


    /**
     * Holds one row's views and attaches all click handlers at construction, so binding only has
     * to update content.
     */
    public static class VvaHolder extends RecyclerView.ViewHolder{

        private ImageView mThumbIv;
        private TextView mVideoDescTv;
        private ImageView mAutherIv;
        private TextView mAutherNameTv;
        private ImageView mSupportIv;
        private TextView mSupportTv;
        private TextView mCommentTv;
        private TextView mShareTv;
        /**
         * Typed as View because only its visibility and clicks are used.
         */
        private View mFocusIv;

        public VvaHolder(@NonNull View itemView,OnRvClickListener clickListener) {
            super(itemView);

            mThumbIv = itemView.findViewById(R.id.adapter_short_video_thumb_iv);
            mVideoDescTv = itemView.findViewById(R.id.adapter_short_video_desc_tv);
            mAutherIv = itemView.findViewById(R.id.adapter_short_video_user_iv);
            mAutherNameTv = itemView.findViewById(R.id.adapter_short_video_title_tv);
            View addTv = itemView.findViewById(R.id.adapter_short_video_add_tv);
            View backView = itemView.findViewById(R.id.back);
            mSupportIv = itemView.findViewById(R.id.adapter_short_video_support_iv);
            mSupportTv = itemView.findViewById(R.id.adapter_short_video_support_tv);
            mCommentTv = itemView.findViewById(R.id.adapter_short_video_comment_tv);
            mShareTv = itemView.findViewById(R.id.adapter_short_video_share_tv);
            mFocusIv = itemView.findViewById(R.id.adapter_short_video_focus_iv);

            View commentIv = itemView.findViewById(R.id.adapter_short_video_comment_iv);
            View shareIv = itemView.findViewById(R.id.adapter_short_video_share_iv);

            {

                View botLay = itemView.findViewById(R.id.adapter_short_video_bot_lay);
                View statusBarView = itemView.findViewById(R.id.frag_status_bar_view);
                // Sets the spacer's height to the device status bar height, pushing the content
                // below it down by that amount. Changing the layout params object directly takes
                // effect because this runs before the row is first laid out.
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = StatusBarUtils.getStatusBarHeight(itemView.getContext());

                // Each handler reads getAdapterPosition at tap time rather than capturing a
                // bind-time position, so the position stays right after inserts or removals. It
                // can be RecyclerView.NO_POSITION (-1) while the row is being updated. Codes in
                // this block: focus view 2, add view 21, bottom layout 22.
                mFocusIv.setOnClickListener(v->{


                    if (clickListener != null){

                        clickListener.onClick(2,VvaHolder.this.getAdapterPosition());

                    }


                });

                addTv.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(21,VvaHolder.this.getAdapterPosition());

                    }


                });


                botLay.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(22,VvaHolder.this.getAdapterPosition());

                    }


                });

            }


            {

                // Codes in this block: share icon 4, support icon 3, comment icon 5, author image
                // 1, whole row 0, back view 23. The listener can tell taps apart only by these
                // codes.
                shareIv.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(4,VvaHolder.this.getAdapterPosition());

                    }


                });

                mSupportIv.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(3,VvaHolder.this.getAdapterPosition());

                    }


                });

                commentIv.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(5,VvaHolder.this.getAdapterPosition());

                    }


                });


                mAutherIv.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(1,VvaHolder.this.getAdapterPosition());

                    }


                });

                // Child views with their own click handlers consume their taps, so code 0 arrives
                // only for taps elsewhere on the row.
                itemView.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(0,VvaHolder.this.getAdapterPosition());

                    }


                });


                backView.setOnClickListener(v->{

                    if (clickListener != null){

                        clickListener.onClick(23,VvaHolder.this.getAdapterPosition());

                    }


                });

            }



        }
    }
}
