/*
 * Binds the views of ClassDetaActivity by id and connects five clickable views to its onClick
 * method. The constructor stores each view in the matching activity field. For the clickable ones,
 * it also keeps the view in a private field so unbind can remove the listener later. unbind nulls
 * every field it set and detaches the five listeners, and it can run only once per binding.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.SignViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class ClassDetaActivity_ViewBinding implements Unbinder {
    private ClassDetaActivity target;
    /**
     * Each of these five views holds the click listener installed by the constructor, and unbind
     * detaches each listener through its view.
     */
    private View layStartView;
    private View buyView;
    private View sendView;
    private View backView;
    private View shareView;

    @UiThread
    public ClassDetaActivity_ViewBinding(ClassDetaActivity target) {
        // Uses the activity's decor view as the root to search for views, so every id must be in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetaActivity_ViewBinding(final ClassDetaActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view is not of the given class,
        // and the message names the field.
        target.mActClassDtThumbIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_thumb_iv, "field 'mActClassDtThumbIv'",
                ImageView.class);
        target.mTeacherHeader = Utils.findRequiredViewAsType(source, R.id.teacherHeader, "field 'mTeacherHeader'",
                ImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'mTeacherName'",
                TextView.class);
        target.mClassName = Utils.findRequiredViewAsType(source, R.id.className, "field 'mClassName'",
                TextView.class);
        target.mClassLessonNum = Utils.findRequiredViewAsType(source, R.id.class_lesson_num, "field 'mClassLessonNum'",
                TextView.class);
        target.mIvStart = Utils.findRequiredViewAsType(source, R.id.Iv_start, "field 'mIvStart'",
                ImageView.class);
        target.mTv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTv_start'",
                TextView.class);
        // For a view that has both a field and a click handler, the view is found once, cast for
        // the field, stored for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.lay_start, "field 'mLayStary' and method 'onClick'");
        target.mLayStary = Utils.castView(view, R.id.lay_start, "field 'mLayStary'",
                LinearLayout.class);
        layStartView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its next
        // posted task, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views call the same target.onClick(v), so onClick must tell
                // them apart by the view it receives, such as its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_buy, "field 'mBtBuy' and method 'onClick'");
        target.mBtBuy = Utils.castView(view, R.id.bt_buy, "field 'mBtBuy'",
                TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fields that follow have no click handler and are only found and cast.
        target.mCourseOriginal = Utils.findRequiredViewAsType(source, R.id.courseOriginal, "field 'mCourseOriginal'",
                TextView.class);
        target.mCourseDiscount = Utils.findRequiredViewAsType(source, R.id.courseDiscount, "field 'mCourseDiscount'",
                TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'",
                TabLayout.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'",
                RelativeLayout.class);
        target.mBottom2 = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'mBottom2'",
                RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
                SignViewPager.class);
        target.mTeacherDescription = Utils.findRequiredViewAsType(source, R.id.teacherDescription, "field 'mTeacherDescription'",
                TextView.class);
        target.mNumberOfApplicants = Utils.findRequiredViewAsType(source, R.id.numberOfApplicants, "field 'mNumberOfApplicants'",
                TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'",
                RatingBar.class);
        target.mFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'mFraction'",
                TextView.class);
        target.mFractionNum = Utils.findRequiredViewAsType(source, R.id.fraction_num, "field 'mFractionNum'",
                TextView.class);
        target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'mRatingBar2'",
                RatingBar.class);
        target.mEdComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'mEdComment'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
        target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'",
                TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity's mRefreshLayout field is bound to the view with id swfresh.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'",
                NestedScrollView.class);
        target.mLatShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'mLatShare'",
                RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'",
                ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'",
                ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the field nulling below
        // still has an activity to work on.
        ClassDetaActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field stops the activity from keeping references to these views
        // after unbind.
        target.mActClassDtThumbIv = null;
        target.mTeacherHeader = null;
        target.mTeacherName = null;
        target.mClassName = null;
        target.mClassLessonNum = null;
        target.mIvStart = null;
        target.mTv_start = null;
        target.mLayStary = null;
        target.mBtBuy = null;
        target.mCourseOriginal = null;
        target.mCourseDiscount = null;
        target.tabLayout = null;
        target.mBottom = null;
        target.mBottom2 = null;
        target.viewPager = null;
        target.mTeacherDescription = null;
        target.mNumberOfApplicants = null;
        target.mRatingBar = null;
        target.mFraction = null;
        target.mFractionNum = null;
        target.mRatingBar2 = null;
        target.mEdComment = null;
        target.mBtSend = null;
        target.mRefreshLayout = null;
        target.mNestedScrollView = null;
        target.mLatShare = null;
        target.mIvBack = null;
        target.mIvShare = null;
        // Removing the listener breaks the link from the view back to the target, and nulling the
        // stored view lets it be freed.
        layStartView.setOnClickListener(null);
        layStartView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
