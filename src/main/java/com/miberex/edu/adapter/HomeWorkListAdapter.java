/*
 * Binds each work post into an adapter_work_list row: author avatar, name and time, a foldable
 * introduction, a source label, a teacher comment, praise and comment counts, a picture grid and a
 * follow button. bindItem creates fresh nested adapters for local comments, server comments and
 * pictures on every bind. Tapping a comment or a picture cell's container stores the row position
 * in SPUtils under "position" and opens WorkInfoActivity. The avatar, follow text, heart, source
 * label and comment button are registered as child clicks for the host. The shared heart field
 * always points at the last bound row's heart view.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.HomeWorkListBean;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.ui.activity.newActivity.WorkVideoActivity;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.CenteredImageSpan;
import com.prinono.foldtextviewlibrary.FoldTextView;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkListAdapter extends BaseQuickAdapter<HomeWorkListBean.DataBean, BaseViewHolder> {
    public HomeWorkListAdapter() {
        super(R.layout.adapter_work_list);
    }

    /**
     * This is reassigned on every bind, so updateHeart changes whichever row was bound most
     * recently, not a chosen row.
     */
    private ImageView heart;

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkListBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeWorkListBean.DataBean bean) {

        ImageView iv = helper.itemView.findViewById(R.id.lay_work_top_user_iv);
        helper.addOnClickListener(R.id.do_start);//赞堂
        helper.addOnClickListener(R.id.form_where);//表单显示
        helper.addOnClickListener(R.id.lay_work_top_user_iv);//头像也可以跳转
        helper.addOnClickListener(R.id.lay_work_top_focus_tv);//加关注文字


//进入视频播放
        ImageView jinru_video = helper.itemView.findViewById(R.id.look_video_work);
        // The listener is set again on each bind, so a recycled view plays the video of the post
        // it now shows.
        jinru_video.setOnClickListener(new View.OnClickListener() {//视频进入播放页面
            @Override
            public void onClick(View view) {
                WorkVideoActivity.start(mContext, bean.getVideoUrl());//跳转到视频播放页面
            }
        });

        //如果有视频
        if (StringUtils.isNotEmpty(bean.getVideoUrl()) && (bean.getPictureUrlList() == null || bean.getPictureUrlList().size() <= 0)) {//有视频且没有图片，显示视频图标
            // The play icon appears only for a non-empty video URL with no pictures. A post with a
            // video and two pictures shows the grid and no icon.
            helper.setGone(R.id.look_video_work, true);//显示图标
        } else {
            helper.setGone(R.id.look_video_work, false);//隐藏图标
        }

        //评论和本地评论
        RecyclerView recyclerView_ping_lun = helper.itemView.findViewById(R.id.ping_lun);
        RecyclerView recyclerView_ble_list = helper.itemView.findViewById(R.id.bendi_pinglun);

        //点赞
        heart = helper.itemView.findViewById(R.id.do_start);

        //评论
        helper.addOnClickListener(R.id.fa_biao_pinglun);

        //用户头像显示
        if (bean.getAvatar() != null) {
            ImageLoader.loadCircleImage(bean.getAvatar(), iv);
        } else {
            iv.setImageDrawable(null);
        }

        RecyclerView recyclerView = helper.itemView.findViewById(R.id.lay_work_top_picture_rv);

        helper.setText(R.id.lay_work_top_user_name_tv, bean.getName());
        helper.setText(R.id.lay_work_top_time_tv, bean.getCreateTime());


        FoldTextView tvDescribeContent = helper.itemView.findViewById(R.id.lay_work_top_content_tv);

        // Both branches set visibility, so a recycled row never keeps a hidden introduction from
        // an earlier post.
        if (bean.getIntroduce().equals("")) {
            tvDescribeContent.setVisibility(View.GONE);
        } else {
            tvDescribeContent.setVisibility(View.VISIBLE);
            tvDescribeContent.setText(bean.getIntroduce());
        }

        //表单内容是否显示
        if (StringUtils.isNotEmpty(bean.getPeriodName())) {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.VISIBLE);
            String class_where = "课程";
            // Identities "0" to "3" choose the source word; any other value keeps the default
            // "课程".
            switch (bean.getIdentity()) {
                case "0":
                    class_where = "课程";
                    break;
                case "1":
                    class_where = "动态";
                    break;
                case "2":
                    class_where = "体验课";
                    break;
                case "3":
                    class_where = "活动";
                    break;

            }
            // The text starts with the four-letter placeholder "icon", which the image span over
            // indexes 0–4 covers, and the two spaces keep a gap before the label. Changing this
            // prefix means changing that range too.
            String wh_form_where = "icon  来自" + class_where + "：" + bean.getPeriodName();
            SpannableString spannableString = new SpannableString(wh_form_where);
            Drawable drawable = ResUtils.getResources().getDrawable(R.mipmap.form_where);//设置好一张图片
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//给这一张图片设置好大小
            CenteredImageSpan span = new CenteredImageSpan(drawable, 1);//对齐方式
            spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//用图片替换开头的"icon"
            helper.setText(R.id.form_where, spannableString);
        } else {
            helper.itemView.findViewById(R.id.form_where).setVisibility(View.GONE);
        }


        //教师评论
        if (StringUtils.isNotEmpty(bean.getTeacherComment())) {

            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.VISIBLE);

            // The name and a space come before the placeholder "icon", so the span offsets can be
            // computed from the name length.
            String tea_name = (bean.getTeacherName() != null) ? bean.getTeacherName() + " icon：" : "讲师 icon：";

            String teacher_text = tea_name + bean.getTeacherComment();//动态的评论
            SpannableString spannableString = new SpannableString(teacher_text);

            Drawable drawable_teacher = ResUtils.getResources().getDrawable(R.mipmap.teacher);//设置好一张图片
            drawable_teacher.setBounds(0, 0, drawable_teacher.getIntrinsicWidth(), drawable_teacher.getIntrinsicHeight());//给这一张图片设置好大小
            CenteredImageSpan span = new CenteredImageSpan(drawable_teacher, 1);//对齐方式
            if (bean.getTeacherName() != null) {

                // For teacher name "Li" the text is "Li icon：…". The image covers name length + 1
                // up to name length + 5, which is indexes 3–6, exactly the word "icon".
                spannableString.setSpan(span, bean.getTeacherName().length() + 1, bean.getTeacherName().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第一个是开始的索引位置，第二个单位是结束的索引位置。第三个表示具体的样式

                // Bold and blue cover only the name, which is indexes 0–1 for "Li".
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getTeacherName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//字体加粗
                spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.blue_teachew)), 0, bean.getTeacherName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色蓝色

            } else {

                // In "讲师 icon：…" the placeholder sits at indexes 3–6, so these fixed offsets match
                // only this default prefix.
                spannableString.setSpan(span, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第一个是开始的索引位置，第二个单位是结束的索引位置。第三个表示具体的样式
            }


            helper.setText(R.id.teacher_count, spannableString);
        } else {
            helper.itemView.findViewById(R.id.teacher_count).setVisibility(View.GONE);
        }

        helper.setText(R.id.lay_work_top_support_count_tv, String.valueOf(bean.getPraiseCount()));
        //赞堂

        //本地评论///////////

        BenDiPingLunAdapter benDiPingLunAdapter = new BenDiPingLunAdapter();

        recyclerView_ble_list.setAdapter(benDiPingLunAdapter);
        recyclerView_ble_list.setLayoutManager(new LinearLayoutManager(mContext));

        // The bean's local comments fill their own nested list and are also counted into the
        // displayed comment total.
        benDiPingLunAdapter.setNewData(bean.getBenDICount());

        if (bean.getBenDICount() != null) {
            // The displayed total is the server count plus the local ones, so 5 + 2 shows "7".
            // With no local list, only the server count is shown.
            helper.setText(R.id.lay_work_top_comment_count_tv, String.valueOf((bean.getCommentCount()+bean.getBenDICount().size())));
        } else {
            helper.setText(R.id.lay_work_top_comment_count_tv, String.valueOf((bean.getCommentCount())));
        }
        List<String> strings = bean.getPraiseNameList();

        TextView textView = helper.itemView.findViewById(R.id.start_name_list);

        //分割线
        List<HomeWorkListBean.DataBean.CommentListBean> listBeen = bean.getCommentList();

        // The background is cleared first so a recycled row loses any tint. The tint comes back
        // only when the post has both comments and praise names.
        recyclerView_ping_lun.setBackgroundResource(0);
        if (listBeen.size() == 0) {//没有评论，隐藏分割线和查看全部
            helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);//隐藏分割先
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.GONE);

        } else {
            if (strings.size() == 0) {
                helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);//隐藏分割先
            } else {
                helper.itemView.findViewById(R.id.fengexian).setVisibility(View.GONE);//隐藏分割先
                recyclerView_ping_lun.setBackgroundColor(ResUtils.getResources().getColor(R.color.white_fengexain));
            }

        }

        //点击查看详情

        if (listBeen.size() > 0) {
            // Only rows with comments show the link; rows without comments hid it above.
            helper.itemView.findViewById(R.id.look_more).setVisibility(View.VISIBLE);
            //查看全部评论文字
            String more_des = "查看全部" + bean.getCommentCount() + "条评论";
            SpannableString spannableString = new SpannableString(more_des);
            // The blue range runs from index 4 to three characters before the end, which is
            // exactly the count. In "查看全部12条评论" (length 9) it covers indexes 4–5, which is "12".
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.blue_teachew)), 4, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体颜色蓝色
            helper.setText(R.id.look_more, spannableString);
        }


        //评论列表
        recyclerView_ping_lun.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh adapter is made per bind, and its click handler captures this row's bean and
        // holder.
        PingLunJianAdapter pingLunJianAdapter = new PingLunJianAdapter();
        recyclerView_ping_lun.setAdapter(pingLunJianAdapter);
        pingLunJianAdapter.setNewData(listBeen);
        pingLunJianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The holder's current position is saved as text under "position" before the
                // detail screen opens.
                SPUtils.getInstance().put("position", String.valueOf(helper.getPosition()));//条目位置

                int id = bean.getId();
                String identity = bean.getIdentity();//身份标识
                openWorkInfo(String.valueOf(id), identity);//点评论跳转详情页
            }
        });

        //点赞显示形式
        if (bean.getPraiseStatus() == 1) {
            // A praiseStatus of 1 shows the checked heart; any other value shows the normal one.
            updateHeart(true);
        } else {
            updateHeart(false);
        }


        setupImages(bean.getPictureUrlList(), recyclerView, bean, helper);//多组九宫格

        //设置是否关注的状态和id文字是否显示
        TextView textfollow_another = helper.itemView.findViewById(R.id.lay_work_top_focus_tv);//关注加按钮
        // The follow state styling is applied first, and the own-row check below then decides
        // visibility.
        updateFollowButton(bean.getIsFollow(), textfollow_another);//已关注 等状态的显示

        //判断个人ID文字和对方ID文字的差别
        int beBean = bean.getUserId();//获取被关注的ID
        String myId = SPUtils.getUserId();//获取本来——个人ID

        // The follow button is hidden only when the post's user id, as text, equals the stored id
        // of the signed-in user.
        textfollow_another.setVisibility(String.valueOf(beBean).equals(myId) ? View.GONE : View.VISIBLE);

    }

    //点赞图片显示
    public void updateHeart(boolean isStart) {
        // The null checks cover calls made before any row is bound, when heart is still null.
        if (isStart) {
            if (heart != null) {
                heart.setImageDrawable(ResUtils.getResources().getDrawable(R.mipmap.ic_heart_checked));
            }
        } else {
            if (heart != null) {
                heart.setImageDrawable(ResUtils.getResources().getDrawable(R.mipmap.ic_heart_normal));
            }
        }
    }

    //用户关注状态，文字显示已关注
    public void updateFollowButton(int isfollow_another, TextView textfollow_another) {//接收传递过来的两个参数

        // Only 0 and 1 restyle the view. Any other value leaves the text, icon and background from
        // the view's earlier row.
        switch (isfollow_another) {
            case 0://未关注
                textfollow_another.setText("关注");
                textfollow_another.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getResources().getDrawable(R.mipmap.add_follow), null, null, null);
                textfollow_another.setBackgroundResource(R.drawable.shape_cancle_follow_radiu_3);
                break;//灰色
            case 1://已关注
                textfollow_another.setText("已关注");
                textfollow_another.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getResources().getDrawable(R.mipmap.followed), null, null, null);
                textfollow_another.setBackgroundResource(R.drawable.shape_follow_radiu_3);//蓝色
                break;

        }

    }

    private void openWorkInfo(String id, String identity) {
        WorkInfoActivity.start(mContext, id, identity);
    }


    //配置图片
    private void setupImages(List<String> list, RecyclerView rv_work_top_picture, HomeWorkListBean.DataBean dataBean, BaseViewHolder helper) {
        // A null list counts as 0 pictures. Counts of 0 and above 9 set no layout manager here, so
        // the view keeps whichever one it already had; a count of 0 also hides the view below.
        int size = list == null ? 0 : list.size();
        NineAdapter button_adapter = new NineAdapter(R.layout.item_nine);
        switch (size) {
            case 1:
                // A single picture gets a one-column list. Counts of 2 and 4 get a two-column
                // grid, laid out as 2×1 and 2×2, and 3 and 5–9 get a three-column grid.
                rv_work_top_picture.setLayoutManager(new LinearLayoutManager(mContext));
                break;

            case 2:
            case 4:
                rv_work_top_picture.setLayoutManager(new GridLayoutManager(mContext, 2));
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                rv_work_top_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
                break;
        }
        if (list != null && list.size() != 0) {
            rv_work_top_picture.setVisibility(View.VISIBLE);
            button_adapter.setNewData(list);
            rv_work_top_picture.setAdapter(button_adapter);

            //查看图片
            List<ImageViewInfo> infos2 = new ArrayList<>();
            // Preview entries are built in list order, so a tapped cell's adapter position is also
            // its index here.
            for (int i = 0; i < list.size(); i++) {
                ImageViewInfo info1 = new ImageViewInfo(list.get(i));
                info1.setUrl(list.get(i));
                infos2.add(info1);
            }

            //按钮，点击事件
            button_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.nine_img://图片点击事件，从点击的位置开始预览
                            try {
                                // The context is cast to Activity. Any exception, including a
                                // failed cast, is printed and the preview is skipped.
                                PreviewBuilder.from((Activity) mContext)
                                        .setImgs(infos2)
                                        .setCurrentIndex(position)
                                        .setType(PreviewBuilder.IndicatorType.Dot)//显示小圆点
                                        .start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // A tap on the cell's container, rather than on the image, opens the
                        // detail screen the same way a comment tap does.
                        case R.id.ray_nine://条目点击事件
                            SPUtils.getInstance().put("position", String.valueOf(helper.getPosition()));//条目位置
                            int id = dataBean.getId();//动态id
                            String identity = dataBean.getIdentity();//身份标识

                            openWorkInfo(String.valueOf(id), identity);//跳转详情页
                            break;
                    }
                }
            });
        } else {
            rv_work_top_picture.setVisibility(View.GONE);
        }
    }

    //几人点赞
    private void setPraiseSummary(List<String> praisers, TextView tvPraise, String praiseCount) {

        tvPraise.setVisibility(View.GONE);

        String praiserStr = "";
        // Non-empty names are joined with "、" and the count is appended. For example, ["A", "",
        // "B"] with "3" gives "A、B  有3人觉得很赞".
        for (int i = 0; i < praisers.size(); i++) {
            String praiser = praisers.get(i);
            if (StringUtils.isNotEmpty(praiser)) {
                if (StringUtils.isEmpty(praiserStr)) {
                    praiserStr = praiser;
                } else {
                    praiserStr = praiserStr + "、" + praiser;
                }
            }
        }

        String str = praiserStr + "  有" + praiseCount + "人觉得很赞";
        SpannableString span = new SpannableString(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ResUtils.getResources().getColor(R.color.black));

        // Black covers just the joined names; with no names the range is empty.
        span.setSpan(blackSpan, 0, praiserStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPraise.setText(span);
    }
}
