/*
 * Lists WorkComment entries as video comments, each row with a circular avatar, the user name, the
 * comment text and the creation time. While binding, it measures whether putting the time after
 * the text would push the time onto a new line. If not, the time is drawn inline in the same
 * TextView through spans; otherwise the text stands alone and the separate time view is used. Text
 * sizes and the available width are computed once in the constructor and shared by every bind,
 * while the paints used for measuring come from each holder's TextViews.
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
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkComment> comments;
    private int maxWidth; //内容最大宽度
    private int contentTextSize;
    private int timeTextSize;

    public VideoCommentAdapter(Context context, List<WorkComment> comments) {
        this.context = context;
        this.comments = comments;
        // Both sizes pass dimension resource values through ViewUtils.dpToPx and are applied to
        // the inline spans in fillViewHolder.
        contentTextSize = ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_12));
        timeTextSize = ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_10));
        // Width left for the comment text: the screen width minus the dp_48 dimension and two
        // common_margin dimensions, each through dpToPx. wrapsToNewLine measures the text against
        // this width.
        maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.dp_48)) -
                ViewUtils.dpToPx(ViewUtils.getIntFromResource(this.context, R.dimen.common_margin)) * 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public VideoCommentViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((VideoCommentViewHolder) holder, position);
    }

    public void fillViewHolder(@NonNull VideoCommentViewHolder viewHolder, int position) {
        WorkComment comment = comments.get(position);
        if (comment != null) {
            String name = comment.getUserName();
            String portrait = comment.getUserPortrait();
            String content = comment.getCommentDetails();
            String date = comment.getCreateTime();
            viewHolder.userNameText.setText(name);
            viewHolder.timeText.setText(date);

            ImageLoader.loadCircleImage(portrait, viewHolder.avatar); //设置头像

            // twice is true only when the time would start a new line after the text; see
            // wrapsToNewLine.
            boolean twice = wrapsToNewLine(content, date, viewHolder.contentPaint, viewHolder.timePaint, maxWidth);
            if (twice) {
                viewHolder.contentText.setText(content);
            } else {
                // Inline form is the text, one space, then the date. For text "nice" (length 4)
                // and a 10-character date, the first spans cover characters 0 to 4, the text plus
                // the space, and the second cover 5 to 14.
                int length1 = content.length();
                int length2 = date.length();
                String newContent = content + " " + date;
                SpannableString fontSpan = new SpannableString(newContent);
                // The first color and size pair styles the text and the separator, and the second
                // pair styles the date. Sizes are in pixels because AbsoluteSizeSpan gets dip
                // false.
                fontSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#D8D8D8")),
                        0, length1 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fontSpan.setSpan(new AbsoluteSizeSpan(contentTextSize, false),
                        0, length1 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                fontSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#858585")),
                        length1 + 1, length1 + 1 + length2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fontSpan.setSpan(new AbsoluteSizeSpan(timeTextSize, false),
                        length1 + 1, length1 + 1 + length2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.contentText.setText(fontSpan);
            }
            // Per its name, setVisibleOrGone shows the separate time view only when twice is true,
            // so the date appears in one place either way.
            ViewUtils.setVisibleOrGone(viewHolder.timeText, twice);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Returns false for an empty text or date, and when text plus date fit within one width.
     * Otherwise it compares line counts by integer division. With width 600, text 550 and date 100
     * give 550/600=0 but 650/600=1, so the date would start a new line and the result is true.
     * Text 700 and date 100 give 1 and 1, so the date fits on the text's last line and the result
     * is false.
     */
    private boolean wrapsToNewLine(String content, String date, TextPaint content1, TextPaint timePaint, int width) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(date)) {
            return false;
        }
        // The trailing space is measured with the text because the inline form puts a space before
        // the date.
        int contentLen = (int) content1.measureText(content + " ");
        int timeLen = (int) timePaint.measureText(date);
        if (contentLen + timeLen <= width) {
            return false;
        }
        return contentLen/width != (contentLen + timeLen)/width;
    }

    static class VideoCommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView userNameText;
        private TextView contentText;
        private TextPaint contentPaint;
        private TextView timeText;
        private TextPaint timePaint;

        public VideoCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.adapter_video_comment_user_iv);
            userNameText = itemView.findViewById(R.id.adapter_video_comment_user_tv);
            contentText = itemView.findViewById(R.id.adapter_video_comment_content_tv);
            timeText = itemView.findViewById(R.id.adapter_video_comment_time_tv);
            // Each paint is read once per holder and carries its TextView's own text size, so
            // measuring follows the layout styling and not the sizes of the spans.
            timePaint = timeText.getPaint();
            contentPaint = contentText.getPaint();
        }
    }
}
