/*
 * Shows comments as rows with a portrait, a user name, and the comment text followed by its time.
 * If the time fits after the text, both are drawn in one TextView as a spannable string with
 * separate colours and sizes, and the standalone time view is hidden. If appending the time would
 * push it onto a new line, the text is shown alone and the time view is made visible. needFeed
 * makes that choice from the two TextViews' paints and a content width computed once in the
 * constructor.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.WorkComment;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

public class AdapterVideoComment extends RecyclerView.Adapter<AdapterVideoComment.AvcHolder> {
    private Context mContext;
    private List<WorkComment> mDataList;
    /**
     * mContentSize and mTimeSize are pixel text sizes for the two span parts, converted once from
     * dimension resources so each bind reuses them.
     */
    private int mContentSize;
    private int mTimeSize;
    private int mContentWidth;

    public AdapterVideoComment(Context context, List<WorkComment> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        mContentSize = WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_12));
        mTimeSize = WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_10));
        // The width left for comment text is the screen width minus the dp_48 dimension minus two
        // common margins, all in pixels; needFeed wraps against this width, so it has to stay in
        // step with the row layout.
        mContentWidth = WidgetUtils.getScreenWidth()
                - WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_48))
                - 2 * WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.common_margin));
    }

    @NonNull
    @Override
    public AvcHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AvcHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_video_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AvcHolder avcHolder, int i) {
        final WorkComment workComment = mDataList.get(i);
        if (workComment != null) {
            final String userName = workComment.getUserName();
            final String userPortrait = workComment.getUserPortrait();
            // Null text and time become empty strings so the length and span arithmetic below
            // never sees null.
            final String commentDetails = workComment.getCommentDetails() == null ? "" : workComment.getCommentDetails();
            final String createTime = workComment.getCreateTime() == null ? "" : workComment.getCreateTime();

            avcHolder.mUserNameTv.setText(userName);
            avcHolder.mTimeTv.setText(createTime);

            GlideUtils.loaderUser(userPortrait, avcHolder.mUserIv);

            final boolean needFeed = needFeed(commentDetails, createTime,
                    avcHolder.mContentPaint, avcHolder.mTimePaint, mContentWidth);
            // A true needFeed means the time would begin a new line, so the text is set plain and
            // the time goes to its own view.
            if (needFeed) {
                avcHolder.mContentTv.setText(commentDetails);
            } else {
                // contentLen counts the separating space, so for the text Nice and the time 12:00
                // the string is Nice 12:00, the content spans cover 0 to 5 and the time spans 5 to
                // 10.
                final int contentLen = commentDetails.length() + 1;
                final int timeLen = createTime.length();
                Spannable sp = new SpannableString(commentDetails + " " + createTime);
                //内容
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#D8D8D8")),
                        0, contentLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //内容
                sp.setSpan(new AbsoluteSizeSpan(mContentSize, false),
                        0, contentLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //时间
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#858585")),
                        contentLen, contentLen + timeLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //时间
                sp.setSpan(new AbsoluteSizeSpan(mTimeSize, false),
                        contentLen, contentLen + timeLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The size spans pass false, which marks the sizes as pixels and matches their
                // dip2px conversion.
                avcHolder.mContentTv.setText(sp);
            }
            // The time view is visible only in the wrapped case, because otherwise the time is
            // already inside the content text.
            WidgetUtils.setViewVisible(avcHolder.mTimeTv, needFeed);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 是否需要换行
     */
    private boolean needFeed(String content, String source, TextPaint contentPaint, TextPaint sourcePaint, int maxWidth) {
        // Empty text or time returns false, so the combined spannable is used and the time view
        // stays hidden.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(source)) {
            return false;
        } else {
            // Each part is measured with its own TextView's paint, not with the span sizes, so the
            // result follows the views' configured text sizes.
            int firstWidth = (int) contentPaint.measureText(content + " ");
            int allWidth = firstWidth + (int) sourcePaint.measureText(source);

            if (allWidth <= maxWidth) {
                //如果一行能排下
                return false;
            }
            int firstLine = firstWidth / maxWidth;
            int allLine = allWidth / maxWidth;
            return firstLine != allLine;
        }
    }

    static class AvcHolder extends RecyclerView.ViewHolder {
        private ImageView mUserIv;
        private TextView mUserNameTv;
        private TextView mContentTv;
        private TextView mTimeTv;
        private TextPaint mTimePaint;
        private TextPaint mContentPaint;

        public AvcHolder(@NonNull View itemView) {
            super(itemView);
            mUserIv = itemView.findViewById(R.id.adapter_video_comment_user_iv);
            mUserNameTv = itemView.findViewById(R.id.adapter_video_comment_user_tv);
            mContentTv = itemView.findViewById(R.id.adapter_video_comment_content_tv);
            mTimeTv = itemView.findViewById(R.id.adapter_video_comment_time_tv);
            // The paints are taken once per holder so that needFeed can measure text without
            // looking them up on every bind.
            mTimePaint = mTimeTv.getPaint();
            mContentPaint = mContentTv.getPaint();
        }
    }
}
