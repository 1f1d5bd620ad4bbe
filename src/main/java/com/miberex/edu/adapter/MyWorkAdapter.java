/*
 * Binds the user's own posts into adapter_work_list rows. fillItem fills the header, the folding
 * introduction, a source line with an inline icon and the teacher's review with an inline icon. It
 * also fills two nested comment lists, the "view all" link and the like heart, then calls
 * setupPictures for the image grid. Taps on the heart, the source line and the comment button go
 * to the host's child-click listener. Taps on a comment or a picture container save the row
 * position under "position" in SPUtils and open WorkInfoActivity. likeIcon is shared state:
 * fillItem assigns it before setLiked reads it.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.MyWorkBean;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.CenteredImageSpan;
import com.prinono.foldtextviewlibrary.FoldTextView;
import com.xuexiang.xui.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:  我的动态
 *
 */
public class MyWorkAdapter extends BaseQuickAdapter<MyWorkBean.DataBean, BaseViewHolder> {
    /**
     * Holds the heart view of the row bound most recently. It is reassigned on every bind, so it
     * points to only one row at a time.
     */
    private ImageView likeIcon;

    public MyWorkAdapter() {
        super(R.layout.adapter_work_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyWorkBean.DataBean item) {
        this.fillItem(helper, item);
    }

    protected void fillItem(@NonNull BaseViewHolder helper, MyWorkBean.DataBean item) {
        // setVisible(false) makes the view INVISIBLE, so it keeps its space in the layout.
        helper.setVisible(R.id.lay_work_top_focus_tv,false);
        // These ids are sent to the adapter's OnItemChildClickListener, which the host sets.
        helper.addOnClickListener(R.id.do_start);
        helper.addOnClickListener(R.id.form_where);
        helper.addOnClickListener(R.id.fa_biao_pinglun);//我要发表评论

        ImageView image = helper.itemView.findViewById(R.id.lay_work_top_user_iv);// 头像
        RecyclerView ping_lun = helper.itemView.findViewById(R.id.ping_lun); // 点评评论recyclerview
        RecyclerView bendi_pinglun = helper.itemView.findViewById(R.id.bendi_pinglun); // 本地评论recyclerview

        likeIcon = helper.itemView.findViewById(R.id.do_start);

        if (item.getAvatar() != null) {
            ImageLoader.loadCircleImage(item.getAvatar(), image);
        } else {
            image.setImageDrawable(null);
        }
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.lay_work_top_picture_rv);//图片展示
        helper.setText(R.id.lay_work_top_user_name_tv, item.getName());
        helper.setText(R.id.lay_work_top_time_tv, item.getCreateTime());
        // This value is replaced further down with a total that also counts local comments.
        helper.setText(R.id.lay_work_top_comment_count_tv, String.valueOf(item.getCommentCount()));
        helper.setText(R.id.lay_work_top_support_count_tv, String.valueOf(item.getPraiseCount()));
        FoldTextView textView = helper.itemView.findViewById(R.id.lay_work_top_content_tv);
        // introduce must be non-null, because equals is called on it. Only an exact empty string
        // hides the text.
        if (item.getIntroduce().equals("")) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getIntroduce());
        }

        //来自哪里
        if (StringUtils.isNotEmpty(item.getPeriodName())) {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.VISIBLE);
            String titleType = "课程";
            // identity must be non-null for this String switch. Codes 0 to 3 pick the label; any
            // other code keeps the default "课程".
            switch (item.getIdentity()) {
                case "0":
                    titleType = "课程";
                    break;
                case "1":
                    titleType = "动态";
                    break;
                case "2":
                    titleType = "体验课";
                    break;
                case "3":
                    titleType = "活动";
                    break;
            }
            // The leading "icon" is a placeholder that the image span draws over. The two spaces
            // after it separate the icon from the label.
            String from_where = "icon  来自" + titleType + "：" + item.getPeriodName();
            SpannableString ss_all = new SpannableString(from_where);
            Drawable d = ResUtils.getResources().getDrawable(R.mipmap.form_where);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            CenteredImageSpan span = new CenteredImageSpan(d, 1);
            // Indices 0 to 4, end excluded, cover exactly the four characters of "icon".
            ss_all.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.form_where,ss_all);
        }else {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.GONE);
        }

        //老师点评
        if (StringUtils.isNotEmpty(item.getTeacherComment())) {
            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.VISIBLE);

            String from_where2 = "";
            if (item.getTeacherName() != null){
                // With a teacher name of length 3, "icon" runs from index 4 to 8. That is name
                // length plus 1 for the space, then four characters further, which matches the
                // span below.
                from_where2 = item.getTeacherName()+" icon：" + item.getTeacherComment();
            }else {
                from_where2 = "讲师 icon：" + item.getTeacherComment();
            }
            SpannableString ss_all2 = new SpannableString(from_where2);
            Drawable d2 = ResUtils.getResources().getDrawable(R.mipmap.teacher);
            d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
            CenteredImageSpan span2 = new CenteredImageSpan(d2, 1);
            if (item.getTeacherName() != null){
                ss_all2.setSpan(span2,item.getTeacherName().length() + 1,item.getTeacherName().length() + 5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Only the name, from 0 to its length, is made bold and coloured.
                ss_all2.setSpan(new StyleSpan(Typeface.BOLD),0,item.getTeacherName().length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                ss_all2.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.blue_teachew)),0,item.getTeacherName().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // "讲师" is two characters, and the space is at index 2, so "icon" runs from 3 to 7.
                ss_all2.setSpan(span2,3,7,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.teacher_count,ss_all2);
        }else {
            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.GONE);
        }

        /*本地评论*/

        BenDiPingLunAdapter benDiPingLunAdapter = new BenDiPingLunAdapter();
        // A new adapter is made on every bind, so local comments from a recycled row never carry
        // over.
        bendi_pinglun.setAdapter(benDiPingLunAdapter);
        bendi_pinglun.setLayoutManager(new LinearLayoutManager(mContext));
        benDiPingLunAdapter.setNewData(item.getBenDICount());

        if (item.getBenDICount() != null){
            // The shown count is the server count plus the local comments. For example, 5 plus 2
            // local comments shows 7.
            helper.setText(R.id.lay_work_top_comment_count_tv, String.valueOf(item.getCommentCount() + item.getBenDICount().size()));
        }else {
            helper.setText(R.id.lay_work_top_comment_count_tv, String.valueOf(item.getCommentCount()));
        }

        // Both lists must be non-null, because size() is called on them without a check.
        List<String> praiseNameList = item.getPraiseNameList();
        TextView tz = helper.itemView.findViewById(R.id.start_name_list); //点赞列表
        List<MyWorkBean.DataBean.CommentListBean> commentList = item.getCommentList();
        // There are three cases: no comments, comments without likes, and comments with likes. The
        // separator is hidden in all three. Without comments the "view all" link is hidden.
        // Without likes the comment list gets a rounded top background; otherwise it gets a flat
        // colour.
        if (commentList.size() == 0){
            helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.GONE);
        }else if (praiseNameList.size() == 0){
            ping_lun.setBackgroundResource(R.drawable.shape_top_yuanjiao);
            helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);
        }else {
            helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);
            ping_lun.setBackgroundColor(ResUtils.getResources().getColor(R.color.white_fengexain));
        }

        if (commentList.size() > 0){
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.VISIBLE);
            // The colour span runs from 4 to length minus 3. It skips the 4 characters of "查看全部"
            // and the 3 of "条评论", so only the number is coloured. For example, 12 colours indices
            // 4 to 6.
            String look_more = "查看全部" + item.getCommentCount() + "条评论";
            SpannableString spannableString = new SpannableString(look_more);
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.blue_teachew)),4,spannableString.length() - 3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.look_more,spannableString);
        }

        // 评论数据填充
        ping_lun.setLayoutManager(new LinearLayoutManager(mContext));
        final MyWorkPingLunJianAdapter adapter = new MyWorkPingLunJianAdapter();
        ping_lun.setAdapter(adapter);
        adapter.setNewData(commentList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // helper.getPosition is read when the tap happens, so the saved value is the row's
                // position at that moment.
                SPUtils.getInstance().put("position", String.valueOf(helper.getPosition()));
                WorkInfoActivity.start(mContext,String.valueOf(item.getId()),item.getIdentity());
            }
        });

        boolean isLiked = false;
        // Only status 1 counts as liked. likeIcon was set earlier in this bind, so setLiked
        // changes this row's heart.
        if (item.getPraiseStatus() == 1) {
            isLiked = true;
        }
        setLiked(isLiked);

        // 图片数据显示
        setupPictures(item.getPictureUrlList(), recyclerView,item,helper);

    }

    /**
     * Called outside a bind, this changes the heart of the last row bound. It does nothing before
     * the first bind.
     */
    public void setLiked(boolean isLiked) {
        if (likeIcon != null) {
            likeIcon.setImageDrawable(ResUtils.getResources().getDrawable(isLiked ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal));
        }
    }

    /**
     * pictureUrlList must be non-null, because size() is called before any check. The layout
     * follows the count: 1 gives a single column, 2 or 4 give two columns, and 0, 3 or 5 and more
     * give three columns.
     */
    private void setupPictures(final List<String> pictureUrlList, RecyclerView recyclerView,MyWorkBean.DataBean item, BaseViewHolder helper) {
        // 图片显示部分
        final int totalCount = pictureUrlList.size();
        NineAdapter nineAdapter = new NineAdapter(R.layout.item_nine);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);

        switch (totalCount){
            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                break;
            case 2:
            case 4:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                break;
            default:
                recyclerView.setLayoutManager(gridLayoutManager);
                break;
        }

        if (pictureUrlList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            nineAdapter.setNewData(pictureUrlList);
            recyclerView.setAdapter(nineAdapter);
            // The preview list is built once per bind and captured by the listener below. Each
            // ImageViewInfo gets the URL from its constructor and again from setUrl.
            List<ImageViewInfo> imageViewInfos = new ArrayList<>();
            for (int i = 0; i < pictureUrlList.size(); i++) {
                ImageViewInfo imageViewInfo = new ImageViewInfo(pictureUrlList.get(i));
                imageViewInfo.setUrl(pictureUrlList.get(i));
                imageViewInfos.add(imageViewInfo);
            }

            // 禁用嵌套滚动
            recyclerView.setNestedScrollingEnabled(false);

            nineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bounds check keeps a position from a stale or changed list from indexing
                    // past the end.
                    if (pictureUrlList != null && pictureUrlList.size() > 0 && position < pictureUrlList.size() && position >= 0) {
                        switch (view.getId()) {
                            // Tapping the image itself opens the full-screen preview at the tapped
                            // index. mContext must be an Activity, otherwise the cast fails and
                            // the error is only printed.
                            case R.id.nine_img:
                                try {
                                    //使用自定义页码指示效果
                                    com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) mContext).setImgs(imageViewInfos).setCurrentIndex(position).setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Tapping the picture container opens the post's detail page, the same
                            // as tapping a comment.
                            case R.id.ray_nine:
                                SPUtils.getInstance().put("position",String.valueOf(helper.getPosition()));
                                WorkInfoActivity.start(mContext,String.valueOf(item.getId()),item.getIdentity());
                                break;
                        }
                    }
                }
            });
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-empty names with "、" and skips empty ones. For example, ["A", "", "B"] with
     * count "5" gives "A、B  有5人觉得很赞", with indices 0 to 3 coloured black.
     */
    private void setLikeSummary(List<String> strings,TextView textView,String praiseCount) {
        // The view is hidden first, so the text below is set but not shown unless a caller makes
        // the view visible again.
        textView.setVisibility(View.GONE);

        String likesName = "";
        for (int i = 0; i < strings.size(); i++) {
            String likeName = strings.get(i);
            if (StringUtils.isNotEmpty(likeName)) {
                if (StringUtils.isEmpty(likesName)) {
                    likesName = likeName;
                } else {
                    likesName += "、" + likeName;
                }
            }
        }
        String name1 = likesName + "  有" + praiseCount + "人觉得很赞";
        SpannableString ss_all = new SpannableString(name1);
        ss_all.setSpan(new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.black)),0,likesName.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss_all);
    }
}
