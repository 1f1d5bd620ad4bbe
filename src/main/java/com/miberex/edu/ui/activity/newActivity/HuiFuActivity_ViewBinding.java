/*
 * Binds four views of HuiFuActivity into its fields by id and adds no click handling. Each lookup
 * throws when the view is missing or has the wrong type. unbind nulls the fields and the target,
 * and it throws if called again.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;

public class HuiFuActivity_ViewBinding implements Unbinder {
  private HuiFuActivity target;

  @UiThread
  public HuiFuActivity_ViewBinding(HuiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiFuActivity_ViewBinding(HuiFuActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mShuru = Utils.findRequiredViewAsType(source, R.id.shuru, "field 'mShuru'", EditText.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", ButtonView.class);
    // This refresh layout is looked up by the swiperefresh id, a different id from the one used by
    // the reply screen's binder.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mShuru = null;
    target.mBtSubmit = null;
    target.mRefreshLayout = null;
  }
}
