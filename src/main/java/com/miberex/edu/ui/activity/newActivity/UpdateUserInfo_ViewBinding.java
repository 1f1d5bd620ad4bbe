/*
 * Finds UpdateUserInfo's nine views by id and sends clicks on get_code, next, submit_updata and
 * submit_save to its single onViewClicked method through debouncing listeners. The four clickable
 * views are also kept here so unbind can remove their listeners, while the other five are only
 * assigned into the activity's fields. unbind nulls every field and can run only once, because a
 * second call throws.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.CountDownButton;

public class UpdateUserInfo_ViewBinding implements Unbinder {
  private UpdateUserInfo target;

  /**
   * Used only by unbind. The activity's fields are nulled first, so these references are the only
   * remaining way to reach the views and remove their listeners.
   */
  private View getCodeView;
  private View nextView;
  private View submitUpdataView;
  private View submitSaveView;

  @UiThread
  public UpdateUserInfo_ViewBinding(UpdateUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfo_ViewBinding(final UpdateUserInfo target, View source) {
    this.target = target;

    target.mEdUpdata = Utils.findRequiredViewAsType(source, R.id.ed_updata, "field 'mEdUpdata'", EditText.class);
    target.mUpdataOther = Utils.findRequiredViewAsType(source, R.id.updata_other, "field 'mUpdataOther'", RelativeLayout.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    View view;
    // findRequiredView returns the plain view for attaching the listener, and castView gives the
    // typed field. Both refer to the same view object.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", CountDownButton.class);
    getCodeView = view;
    // The debouncing listener drops a quick second click, so one tap cannot, for example, send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked switches on the id of v, so all four listeners can share one method.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This layout only changes visibility and takes no clicks, so it gets a field but no listener.
    target.mUpdataPhoneLay = Utils.findRequiredViewAsType(source, R.id.updata_phone_lay, "field 'mUpdataPhoneLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_updata, "field 'mSubmitUpdata' and method 'onViewClicked'");
    target.mSubmitUpdata = Utils.castView(view, R.id.submit_updata, "field 'mSubmitUpdata'", TextView.class);
    submitUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_save, "field 'mSubmitSave' and method 'onViewClicked'");
    target.mSubmitSave = Utils.castView(view, R.id.submit_save, "field 'mSubmitSave'", TextView.class);
    submitSaveView = view;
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
    UpdateUserInfo target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here instead of
    // running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdUpdata = null;
    target.mUpdataOther = null;
    target.mPhoneNum = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mNext = null;
    target.mUpdataPhoneLay = null;
    target.mSubmitUpdata = null;
    target.mSubmitSave = null;

    // Each anonymous listener holds the target activity, so removing the listeners ends the
    // references from the views back to it.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    submitUpdataView.setOnClickListener(null);
    submitUpdataView = null;
    submitSaveView.setOnClickListener(null);
    submitSaveView = null;
  }
}
