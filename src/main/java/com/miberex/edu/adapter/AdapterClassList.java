/*
 * Binds a list of CourseList beans into course cards, each with a cover image, title, lecturer
 * name and avatar, study count and a live marker. The cover width is computed once in the
 * constructor from the screen width and handed to every holder at creation, which sizes the image
 * before any binding happens. Taps on a card go to the shared OnRvClickListener with the holder's
 * current adapter position.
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

import com.miberex.edu.R;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

public class AdapterClassList extends RecyclerView.Adapter<AdapterClassList.AclHolder> {

    private Context mContext;
    private List<CourseList> mDataList;
    private OnRvClickListener mClickListener;
    /**
     * Width in pixels of each card's cover image, fixed for the adapter's lifetime and applied
     * once per holder, not per bind.
     */
    private int mImgWid;

    public AdapterClassList(Context mContext, List<CourseList> mDataList, OnRvClickListener l) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mClickListener = l;
        // Subtracts the dp_10 dimension three times (each converted through WidgetUtils.dip2px)
        // from the screen width and halves the rest; e.g. a 1080 wide screen with 30 per gap gives
        // (1080 - 60 - 30) / 2 = 495.
        mImgWid = (int) ((WidgetUtils.getScreenWidth() - 2 * WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_10)) - WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_10))) / 2f);
    }

    @NonNull
    @Override
    public AclHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AclHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_class_list, parent, false), mImgWid, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AclHolder holder, int position) {
        // Only called for positions below getItemCount, so a null list never gets here; a null
        // entry skips binding, leaving the views as the holder last had them.
        CourseList data = mDataList.get(position);
        if (data != null) {
            String title = data.getName();
            String author = data.getLecturerUserName();
            String amount = StringUtils.convertCountUnit(data.getCountStudy());

            holder.mNameTv.setText(title);
            holder.mAutherNameTv.setText(author);
            holder.mCountTv.setText(amount);
            boolean isPlaying = data.isPlay();
            WidgetUtils.setViewVisible(holder.mLiveTv, isPlaying);
            GlideUtils.loader(data.getCourseLogo(), holder.mIv);
            GlideUtils.loaderUser(data.getLecturerUserPortrait(), holder.mAutherIv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is ever attempted on it.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AclHolder extends RecyclerView.ViewHolder {

        private ImageView mIv;
        private TextView mNameTv;
        private ImageView mAutherIv;
        private TextView mAutherNameTv;
        private TextView mCountTv;
        private View mLiveTv;

        public AclHolder(@NonNull View itemView, int imgWid, OnRvClickListener l) {
            super(itemView);
            mIv = itemView.findViewById(R.id.adapter_class_pic_iv);
            mNameTv = itemView.findViewById(R.id.adapter_class_name_tv);
            mAutherIv = itemView.findViewById(R.id.adapter_class_user_iv);
            mAutherNameTv = itemView.findViewById(R.id.adapter_class_user_tv);
            mCountTv = itemView.findViewById(R.id.adapter_class_count_tv);
            mLiveTv = itemView.findViewById(R.id.adapter_class_live_tv);
            mIv.getLayoutParams().width = imgWid;
            // Height keeps a 3:2 ratio to the width; with 495 wide the cover is 495 / 1.5 = 330
            // high.
            mIv.getLayoutParams().height =(int) (imgWid / 1.5f);

            // The position is read when tapped, not when the holder is made, so it follows inserts
            // and moves; the first argument is always 0 for card taps.
            itemView.setOnClickListener(v -> {
                if (l != null) {
                    l.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
