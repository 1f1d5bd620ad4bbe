/*
 * Connects UserInfoActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's field, and gives the clickable ones a debouncing listener that forwards to
 * onViewClicked. The eight listened views are kept here only so that unbind can detach their
 * listeners. unbind also nulls the activity's view fields, and calling it a second time throws.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * llhead has no matching activity field, so this reference is its only holder.
   */
  private View headView;

  private View realNameView;

  private View nickView;

  private View mobileView;

  private View qianMingView;

  private View areaView;

  private View sexView;

  private View wechatView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // These two views are fetched and typed without a listener. A required lookup raises an error
    // naming the field if the id is not in the layout.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.act_user_info_user_iv, "field 'mHeadImg'", ImageView.class);
    target.mUserNum = Utils.findRequiredViewAsType(source, R.id.act_user_info_number_tv, "field 'mUserNum'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks the view's type
    // against TextView.
    view = Utils.findRequiredView(source, R.id.act_user_info_nick_ev, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.act_user_info_nick_ev, "field 'mUserName'", TextView.class);
    nickView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_mobilt_tv, "field 'mUserPhone' and method 'onViewClicked'");
    target.mUserPhone = Utils.castView(view, R.id.act_user_info_mobilt_tv, "field 'mUserPhone'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_realname_ev, "field 'mRealName' and method 'onViewClicked'");
    target.mRealName = Utils.castView(view, R.id.act_user_info_realname_ev, "field 'mRealName'", TextView.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_sex_tv, "field 'mSex' and method 'onViewClicked'");
    target.mSex = Utils.castView(view, R.id.act_user_info_sex_tv, "field 'mSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_area_tv, "field 'mAdress' and method 'onViewClicked'");
    target.mAdress = Utils.castView(view, R.id.act_user_info_area_tv, "field 'mAdress'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_qianming, "field 'mQianMing' and method 'onViewClicked'");
    target.mQianMing = Utils.castView(view, R.id.act_user_info_qianming, "field 'mQianMing'", TextView.class);
    qianMingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_info_wechat_tv, "field 'mActUserInfoWechatTv' and method 'onViewClicked'");
    target.mActUserInfoWechatTv = Utils.castView(view, R.id.act_user_info_wechat_tv, "field 'mActUserInfoWechatTv'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a click handler is attached here, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.llhead, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Bindings can be cleared once, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.mHeadImg = null;
    target.mUserNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mRealName = null;
    target.mSex = null;
    target.mAdress = null;
    target.mQianMing = null;
    target.mActUserInfoWechatTv = null;

    // Clearing each listener removes the views' references to the activity through the forwarding
    // callbacks.
    nickView.setOnClickListener(null);
    nickView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    qianMingView.setOnClickListener(null);
    qianMingView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
