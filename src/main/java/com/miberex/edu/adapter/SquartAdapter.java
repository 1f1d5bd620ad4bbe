/*
 * Binds each post (SquartBean.DataBean) to an item_squart row: author, text, time, counts, an
 * origin line, a teacher review, follow state, praise icon, a picture grid and a preview of its
 * comments. convert casts each item and passes it to bindSquart, which fills the simple views
 * itself and then calls bindTeacher, bindPictures, bindComments and bindPraise in that order. The
 * picture and comment lists each get a new nested adapter on every bind. Follow, share, praise and
 * origin taps are registered as child clicks for the host's child-click listener, while picture
 * taps open a full-screen preview and comment taps open the post detail once the user is logged
 * in.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.GongGePictureBean;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.SquartBean;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.CenteredImageSpan;
import com.prinono.foldtextviewlibrary.FoldTextView;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class SquartAdapter extends BaseQuickAdapter {

    /**
     * Set only by the constructor; every bind uses it to show or hide the top-right option layout.
     */
    boolean optionVisible = true;
    private LinearLayout optionLayout;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Every item in this adapter's data must be a SquartBean.DataBean, because the cast is
        // unchecked.
        bindSquart(helper, (SquartBean.DataBean) item);

    }

    public SquartAdapter() {
        super(R.layout.item_squart);
    }

    /**
     * Pass false to hide the top-right option layout on every row, for example when the option
     * menu does not apply to the list being shown.
     */
    public SquartAdapter(boolean visible) {
        super(R.layout.item_squart);
        optionVisible = visible;
    }


    /**
     * Rows are recycled, so every view touched here is set in both of its branches; otherwise a
     * row would keep the visibility or text of the post it showed before.
     */
    protected void bindSquart(final BaseViewHolder helper, final SquartBean.DataBean bean) {
        optionLayout = (LinearLayout) helper.itemView.findViewById(R.id.lay_work_top_option_lay);
        //显示右上角
        if (optionVisible) {
            optionLayout.setVisibility(View.VISIBLE);
        } else {
            optionLayout.setVisibility(View.GONE);
        }
        //自己的动态不显示关注按钮
        String userId = SPUtils.getUserId();
        // The author id is converted to a string so it can be compared with the stored user id;
        // with no stored id, the row is treated as someone else's post.
        if (StringUtils.isNotEmpty(userId) && (String.valueOf(bean.getAuthId()).equals(userId))) {
            helper.setVisible(R.id.tv_follow, false).setVisible(R.id.iv_follow, false);
        } else {
            // isFollow 0 shows the follow text and 1 shows the followed icon; any other value
            // hides both.
            helper.setVisible(R.id.tv_follow, bean.getIsFollow() == 0).setVisible(R.id.iv_follow, bean.getIsFollow() == 1);
        }
        final List<SquartBean.DataBean.CommentListBean> comments = bean.getCommentList();
        final List<String> pictures = bean.getPictureUrlList();
        final RecyclerView picture_recycler = (RecyclerView) helper.itemView.findViewById(R.id.picture_recycler);
        RecyclerView comment_recycle = (RecyclerView) helper.itemView.findViewById(R.id.comment_Recycle);
        RecyclerView comment_recycle_local = (RecyclerView) helper.itemView.findViewById(R.id.local_comment_recycle);
        helper.setText(R.id.tv_user_name, bean.getAuthName());
        final FoldTextView tv_contents = (FoldTextView) helper.itemView.findViewById(R.id.tv_contents);
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isNotEmpty(bean.getIntroduce())) {
            stringBuilder.append(bean.getIntroduce());
        }
        if (StringUtils.isNotEmpty(bean.getVideoUrl())) {
            stringBuilder.append("\n");
            stringBuilder.append(bean.getVideoUrl());
        }
        // Introduce and video URL are joined with a newline; when both are empty, setFoldText
        // hides the text view.
        setFoldText(stringBuilder.toString(), tv_contents);
        helper.setText(R.id.tv_time, DateUtils2.friendlyTimeAgo(bean.getCreateTime()));
        helper.setText(R.id.tv_like_num, "" + bean.getPraiseCount());
        helper.setText(R.id.tv_comment_num, "" + bean.getCommentCount());
        // Default label, kept when the identity code is not one of the four listed cases.
        String str = "课程";
        if (StringUtils.isNotEmpty(bean.getPeriodName())) {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.VISIBLE);
            //来源类型：0课程 1动态 2体验课 3活动
            switch (bean.getIdentity()) {
                case "0":
                    str = "课程";
                    break;
                case "1":
                    str = "动态";
                    break;
                case "2":
                    str = "体验课";
                    break;
                case "3":
                    str = "活动";
                    break;
            }
            // The leading "icon" placeholder holds characters 0 to 4, which the span below
            // replaces with the origin drawable; two spaces follow it before the label text.
            String formwhere = "icon  来自" + str + "：" + bean.getPeriodName();
            SpannableString img1 = new SpannableString(formwhere);

            Drawable drawable1 = ResUtils.getResources().getDrawable(R.mipmap.form_where);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());

            CenteredImageSpan drawable1Span = new CenteredImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
            // The span covers exactly the four "icon" characters, so it draws the image in their
            // place and leaves the label text unchanged.
            img1.setSpan(drawable1Span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.form_where, img1);
            helper.addOnClickListener(R.id.form_where);

        } else {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.GONE);
        }

        // The "see all N comments" link appears only when the preview list has entries, and its
        // number is the post's total comment count, not the size of the preview.
        if (comments.size() == 0) {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.GONE);
        }
        if (comments.size() > 0) {
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.VISIBLE);
            helper.setText(R.id.look_more, "查看全部" + bean.getCommentCount() + "条评论");
        }
        // This runs after the block above and decides the final visibility: the view shows
        // only when the period name is non-empty.
        helper.setGone(R.id.form_where, StringUtils.isNotEmpty(bean.getPeriodName()));
        // Also sets the author avatar, which is unrelated to the teacher review.
        bindTeacher(helper, bean);

        //展示图片
        bindPictures(picture_recycler, pictures);

        //展示评论
        bindComments(comments, comment_recycle, bean.getId());

        //快速点赞
        helper.addOnClickListener(R.id.do_start);
        // Child-click ids; the host's child-click listener tells them apart by view id.
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.iv_follow);
        // isPraise 1 shows the filled heart; any other value shows the outline.
        bindPraise(helper, bean.getIsPraise());

    }

    /**
     * Shows the teacher review line only when a review exists. The word "icon" inside the text is
     * replaced by the teacher drawable through a span placed by character offsets.
     */
    private void bindTeacher(BaseViewHolder helper, SquartBean.DataBean bean) {
        //老师点评
        if (StringUtils.isNotEmpty(bean.getTeacherComment())) {//老师点评不为空
            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.VISIBLE);
            String str;
            if (bean.getTeacherName() != null) {
                // The name is followed by one space, so "icon" sits at offsets name length + 1 to
                // name length + 5.
                str = bean.getTeacherName() + " icon：" + bean.getTeacherComment();
            } else {
                str = "讲师 icon：" + bean.getTeacherComment();
            }
            SpannableString img = new SpannableString(str);
            //从资源文件获取drawable
            Drawable drawable = ResUtils.getResources().getDrawable(R.mipmap.teacher);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            if (bean.getTeacherName() != null) {
                // For example, with a two-character name, the text is "Li icon：…": the image span
                // covers 3–7, and bold plus blue cover only the name, 0–2.
                img.setSpan(drawableSpan, bean.getTeacherName().length() + 1, bean.getTeacherName().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                img.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getTeacherName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                img.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.blue_teachew)), 0, bean.getTeacherName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // "讲师" is two characters and is followed by a space, so "icon" again sits at
                // offsets 3 to 7.
                img.setSpan(drawableSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.teacher_count, img);
        } else {
            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.GONE);
        }

        ImageView userHead = (ImageView) helper.itemView.findViewById(R.id.ic_userHead);
        // The avatar is cleared when there is none, so a recycled row does not keep the previous
        // author's picture.
        if (bean.getAuthAvatar() != null) {
            ImageLoader.loadCircleImage(bean.getAuthAvatar(), userHead);
        } else {
            userHead.setImageDrawable(null);
        }
    }

    /**
     * Only an exact empty string hides the view; any other text, even whitespace, is shown.
     */
    private void setFoldText(String titlecontent, FoldTextView context_fold) {
        if (titlecontent.equals("")) {
            context_fold.setVisibility(View.GONE);
        } else {
            context_fold.setVisibility(View.VISIBLE);
            context_fold.setText(titlecontent);
        }
    }

    /**
     * The whole URL list is wrapped in a single GongGePictureBean, so the nested GongGeAdapter
     * gets one item that holds the count and every URL.
     */
    private void bindPictures(RecyclerView recyclerView, final List<String> pictures) {
        if (pictures == null || pictures.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        final List<GongGePictureBean> pictrues = new ArrayList<>();
        GongGePictureBean bean = new GongGePictureBean(pictures.size());
        bean.setPictureList(pictures);
        pictrues.add(bean);

        final GongGeAdapter gongGeAdapter = new GongGeAdapter(pictrues);
        recyclerView.setAdapter(gongGeAdapter);
        // Vertical scrolling is turned off, so the grid does not take scroll gestures and the
        // outer feed list does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //点击事件
        gongGeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Every ImageViewInfo gets the screen bounds of the view that was tapped, not
                    // those of its own image, so the preview animates from that one view.
                    List<ImageViewInfo> imageList = new ArrayList<ImageViewInfo>();
                    for (int i = 0; i < pictures.size(); i++) {
                        ImageViewInfo info = new ImageViewInfo(pictures.get(i));
                        Rect bounds = new Rect();
                        if (view != null) {
                            view.getGlobalVisibleRect(bounds);
                        }
                        info.setUrl(pictures.get(i));
                        info.setBounds(bounds);
                        imageList.add(info);
                    }

                    // Each tapped view id maps to a zero-based image index; any id not listed,
                    // such as the first image, falls back to 0. For example, tapping image_three
                    // opens the preview at index 2.
                    int index = 0;
                    switch (view.getId()) {

                        case R.id.image_two:
                            index = 1;
                            break;
                        case R.id.image_three:
                            index = 2;
                            break;
                        case R.id.image_four:
                            index = 3;
                            break;
                        case R.id.image_five:
                            index = 4;
                            break;
                        case R.id.image_six:
                            index = 5;
                            break;

                        case R.id.image_seven:
                            index = 6;
                            break;
                        case R.id.image_eight:
                            index = 7;
                            break;
                        case R.id.image_nine:
                            index = 8;
                            break;
                    }
                    // mContext must be an Activity for this cast; a failed cast, like any other
                    // exception here, is caught and printed, and no preview opens.
                    PreviewBuilder.from((Activity) mContext)
                            .setImgs(imageList)
                            .setCurrentIndex(index)
                            .setType(PreviewBuilder.IndicatorType.Dot).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * id is the post id, captured so that tapping any comment opens the detail screen of that
     * post.
     */
    private void bindComments(List<SquartBean.DataBean.CommentListBean> comments, RecyclerView recyclerView, final int id) {
        final HomeCommentAdapter homeCommentAdapter = new HomeCommentAdapter();
        recyclerView.setAdapter(homeCommentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        homeCommentAdapter.setNewData(comments);
        // A logged-out user is sent to the login screen and the detail screen is not opened.
        homeCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断用户是否登录
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(mContext);
                    return;
                }
                //展开评论
                WorkInfoActivity.start(mContext, String.valueOf(id));
            }
        });
    }

    private void bindPraise(BaseViewHolder helper, int isPraise) {
        helper.setImageResource(R.id.do_start, isPraise == 1 ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal);
    }

    /**
     * Swaps the whole list in place and redraws every row; the list's items must be
     * SquartBean.DataBean, as convert expects.
     */
    public void replaceItems(List list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
