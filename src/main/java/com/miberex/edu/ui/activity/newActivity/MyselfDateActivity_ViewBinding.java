/*
 * Connects MyselfDateActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the matching field, and wires five clickable views to
 * onViewClicked through debouncing listeners. It keeps the target and those five views so that
 * unbind can later null every field, remove each listener and refuse a second call. A lookup
 * throws an exception naming the field when the id is missing or the view has the wrong type.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class MyselfDateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null marks the bindings as released.
     */
    private MyselfDateActivity target;

    /**
     * Held only so unbind can detach the click listeners set on these views; the other bound views
     * need no such cleanup.
     */
    private View viewIvFinish;
    private View viewFansLay;
    private View viewFocusLay;
    private View viewBtFollow;
    private View viewDianzan;

    @UiThread
    public MyselfDateActivity_ViewBinding(MyselfDateActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyselfDateActivity_ViewBinding(final MyselfDateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is fetched as a plain View, stored in its field, cast
        // into the target field, then given a listener.
        View view;
        target.mEasyIndicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'mEasyIndicator'", EasyIndicator.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollBar = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollBar'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_titles, "field 'mRelativeLayout'", RelativeLayout.class);
        // The description string is what the exception reports when the id is absent, naming both
        // the field and the handler.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
        target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        viewIvFinish = view;
        // DebouncingOnClickListener drops a repeat click that arrives right after one it has just
        // handled. Each accepted click calls onViewClicked with the clicked view, which switches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the follow-count row, whose id maps to the follow-list case in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.frag_mine_focus_lay, "field 'mFragMineFocusLay' and method 'onViewClicked'");
        target.mFragMineFocusLay = Utils.castView(view, R.id.frag_mine_focus_lay, "field 'mFragMineFocusLay'", LinearLayout.class);
        viewFocusLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_fans_lay, "field 'mFragMineFansLay' and method 'onViewClicked'");
        target.mFragMineFansLay = Utils.castView(view, R.id.frag_mine_fans_lay, "field 'mFragMineFansLay'", LinearLayout.class);
        viewFansLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dianzan, "field 'mDianzan' and method 'onViewClicked'");
        target.mDianzan = Utils.castView(view, R.id.dianzan, "field 'mDianzan'", LinearLayout.class);
        viewDianzan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIndict = Utils.findRequiredViewAsType(source, R.id.indict, "field 'mIndict'", TextView.class);
        // mBtFollow gets a listener even when the activity hides it; a GONE view receives no
        // clicks.
        view = Utils.findRequiredView(source, R.id.bt_follow, "field 'mBtFollow' and method 'onViewClicked'");
        target.mBtFollow = Utils.castView(view, R.id.bt_follow, "field 'mBtFollow'", TextView.class);
        viewBtFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are display-only and get no listener.
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_focus_count_tv, "field 'mTvFollowCount'", TextView.class);
        target.mTvFunCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_fans_count_tv, "field 'mTvFunCount'", TextView.class);
        target.mTvDianZanCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_support_count_tv, "field 'mTvDianZanCount'", TextView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mToobarHead = Utils.findRequiredViewAsType(source, R.id.image, "field 'mToobarHead'", ImageView.class);
        target.mToobarNickname = Utils.findRequiredViewAsType(source, R.id.toobar_nickname, "field 'mToobarNickname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyselfDateActivity target = this.target;
        // A second unbind finds target null and throws, because the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer references its views after unbinding.
        target.mEasyIndicator = null;
        target.mToolbar = null;
        target.mCollBar = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.mRelativeLayout = null;
        target.mIvFinish = null;
        target.mFragMineFocusLay = null;
        target.mFragMineFansLay = null;
        target.mDianzan = null;
        target.mIndict = null;
        target.mBtFollow = null;
        target.mTvFollowCount = null;
        target.mTvFunCount = null;
        target.mTvDianZanCount = null;
        target.mHeadImg = null;
        target.mNickName = null;
        target.mToobarHead = null;
        target.mToobarNickname = null;

        // Removes each listener before dropping the reference, so a later click can no longer call
        // onViewClicked on the released activity.
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewFansLay.setOnClickListener(null);
        viewFansLay = null;
        viewFocusLay.setOnClickListener(null);
        viewFocusLay = null;
        viewBtFollow.setOnClickListener(null);
        viewBtFollow = null;
        viewDianzan.setOnClickListener(null);
        viewDianzan = null;
    }
}
