/*
 * Connects ZhaoHuiPwdActivity to its layout in the ButterKnife manner. The constructor looks up
 * each required view by id in the source view (the window's decor view by default) and stores it
 * in the activity's fields. Both buttons get debouncing click listeners that forward to
 * onViewClicked. unbind clears the fields and listeners, and it can succeed only once per binding.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.CountDownButton;

public class ZhaoHuiPwdActivity_ViewBinding implements Unbinder {
  private ZhaoHuiPwdActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewActGetCodeTv;

  private View viewChongZhi;

  @UiThread
  public ZhaoHuiPwdActivity_ViewBinding(ZhaoHuiPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoHuiPwdActivity_ViewBinding(final ZhaoHuiPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, so the activity never
    // receives a null field.
    target.mActLoginPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mActLoginPhoneEv'", EditText.class);
    target.mActLoginCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mActLoginCodeEv'", EditText.class);
    target.mActLoginPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mActLoginPassEv'", EditText.class);
    target.mYanZhengPwd = Utils.findRequiredViewAsType(source, R.id.yan_zheng_pwd, "field 'mYanZhengPwd'", EditText.class);
    // One lookup serves both the field and the click listener for the code button.
    view = Utils.findRequiredView(source, R.id.act_get_code_tv, "field 'mActGetCodeTv' and method 'onViewClicked'");
    target.mActGetCodeTv = Utils.castView(view, R.id.act_get_code_tv, "field 'mActGetCodeTv'", CountDownButton.class);
    viewActGetCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reset button has no field, only a click listener, so the activity reaches it solely
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.chong_zhi, "method 'onViewClicked'");
    viewChongZhi = view;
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
    ZhaoHuiPwdActivity target = this.target;
    // Because target is cleared right below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActLoginPhoneEv = null;
    target.mActLoginCodeEv = null;
    target.mActLoginPassEv = null;
    target.mYanZhengPwd = null;
    target.mActGetCodeTv = null;

    // Removing the listeners drops their references to the activity.
    viewActGetCodeTv.setOnClickListener(null);
    viewActGetCodeTv = null;
    viewChongZhi.setOnClickListener(null);
    viewChongZhi = null;
  }
}
