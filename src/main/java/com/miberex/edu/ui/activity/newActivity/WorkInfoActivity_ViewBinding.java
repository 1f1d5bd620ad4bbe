/*
 * Connects WorkInfoActivity to its layout. Eighteen views are looked up by id under a root view,
 * type-checked and stored in the activity's fields. Nine views get debounced click listeners that
 * all call the one onViewClicked(View), passing the tapped view so that single method can tell
 * them apart. The ed_comment, share and rl_author views are bound only for clicks and get no
 * field. unbind clears the fields first, then detaches each listener, and throws if called twice.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.SignViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class WorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private WorkInfoActivity target;

  /**
   * These nine view references are held only so unbind can detach the listener set on each one.
   * For the three click-only views, this is the only reference kept.
   */
  private View backView;

  private View followView;

  private View delView;

  private View followIconView;

  private View whereView;

  private View doStartView;

  private View edCommentView;

  private View shareView;

  private View authorView;

  @UiThread
  public WorkInfoActivity_ViewBinding(WorkInfoActivity target) {
    // Searches the whole activity window, through its decor view, for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkInfoActivity_ViewBinding(final WorkInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // missing, so a layout lacking any of these views fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Every listener forwards the tapped view, so onViewClicked must branch on it. The debouncing
    // base drops taps that arrive before the main thread re-enables clicks, so a double tap acts
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to RelativeLayout, so the view with the work_info2 id must be a RelativeLayout or
    // binding throws.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.work_info2, "field 'mParent'", RelativeLayout.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onViewClicked'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    followIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSibSimpleUsage = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mSibSimpleUsage'", Banner.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SignViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.form_where, "field 'mFromeWhere' and method 'onViewClicked'");
    target.mFromeWhere = Utils.castView(view, R.id.form_where, "field 'mFromeWhere'", TextView.class);
    whereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNeckName = Utils.findRequiredViewAsType(source, R.id.neckName, "field 'mNeckName'", TextView.class);
    target.mCreatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'mCreatTime'", TextView.class);
    target.mPictureNum = Utils.findRequiredViewAsType(source, R.id.pictureNum, "field 'mPictureNum'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do_start, "field 'mDoStart' and method 'onViewClicked'");
    target.mDoStart = Utils.castView(view, R.id.do_start, "field 'mDoStart'", ImageView.class);
    doStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only: the view is looked up, but the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ed_comment, "method 'onViewClicked'");
    edCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_author, "method 'onViewClicked'");
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled next; the activity's fields are then cleared
    // through this copy.
    WorkInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mParent = null;
    target.mHeadImg = null;
    target.mTvFollow = null;
    target.mTvDel = null;
    target.mIvFollow = null;
    target.mSibSimpleUsage = null;
    target.mTvContent = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
    target.mTabLayout = null;
    target.mFromeWhere = null;
    target.mNeckName = null;
    target.mCreatTime = null;
    target.mPictureNum = null;
    target.mCommentNum = null;
    target.mLikeNum = null;
    target.mDoStart = null;

    // Listeners are detached after the fields are cleared, and each view reference is then
    // dropped, so no view keeps this binding or the activity reachable through it.
    backView.setOnClickListener(null);
    backView = null;
    followView.setOnClickListener(null);
    followView = null;
    delView.setOnClickListener(null);
    delView = null;
    followIconView.setOnClickListener(null);
    followIconView = null;
    whereView.setOnClickListener(null);
    whereView = null;
    doStartView.setOnClickListener(null);
    doStartView = null;
    edCommentView.setOnClickListener(null);
    edCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    authorView.setOnClickListener(null);
    authorView = null;
  }
}
