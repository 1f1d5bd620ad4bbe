/*
 * Looks up each of the nineteen login views by id in the source view and assigns it to the
 * matching public field of BaseLoginActivity; unbind sets each field back to null. No click
 * listeners are attached here, so unbind only clears fields. Every view is required, so a layout
 * missing any id fails at bind time rather than later in changeType or initView.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // message names the field to point at the failing binding.
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.act_login_right_tv, "field 'mRightTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.act_login_type_tv, "field 'mTypeTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.act_login_num_tv, "field 'mNumTv'", TextView.class);
    target.mNumEv = Utils.findRequiredViewAsType(source, R.id.act_login_num_ev, "field 'mNumEv'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mPhoneEv'", EditText.class);
    target.mPassTv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_tv, "field 'mPassTv'", TextView.class);
    target.mPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mPassEv'", EditText.class);
    // Fields declared as plain View are found without a type check, since any view can be assigned
    // to them.
    target.mPassDv = Utils.findRequiredView(source, R.id.act_login_pass_dv, "field 'mPassDv'");
    target.mRePassTv = Utils.findRequiredViewAsType(source, R.id.act_login_repass_tv, "field 'mRePassTv'", TextView.class);
    target.mRePassEv = Utils.findRequiredViewAsType(source, R.id.act_login_repass_ev, "field 'mRePassEv'", EditText.class);
    target.mCodeLay = Utils.findRequiredView(source, R.id.act_login_code_lay, "field 'mCodeLay'");
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.act_login_code_tv, "field 'mCodeTv'", TextView.class);
    target.mCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mCodeEv'", EditText.class);
    // The get-code text is bound here although changeType does not change its visibility; it
    // follows the code layout it sits with in the activity's fields.
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.act_get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.act_login_submit_tv, "field 'mSubmitTv'", TextView.class);
    target.mBotLay = Utils.findRequiredView(source, R.id.act_login_bot_lay, "field 'mBotLay'");
    target.mRegTipsTv = Utils.findRequiredViewAsType(source, R.id.act_login_reg_tips_tv, "field 'mRegTipsTv'", TextView.class);
    target.mRegSecTv = Utils.findRequiredViewAsType(source, R.id.act_login_reg_sec_tv, "field 'mRegSecTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the state reads as unbound even while the fields are
    // being nulled.
    this.target = null;

    target.mRightTv = null;
    target.mTypeTv = null;
    target.mNumTv = null;
    target.mNumEv = null;
    target.mPhoneTv = null;
    target.mPhoneEv = null;
    target.mPassTv = null;
    target.mPassEv = null;
    target.mPassDv = null;
    target.mRePassTv = null;
    target.mRePassEv = null;
    target.mCodeLay = null;
    target.mCodeTv = null;
    target.mCodeEv = null;
    target.mGetCodeTv = null;
    target.mSubmitTv = null;
    target.mBotLay = null;
    target.mRegTipsTv = null;
    target.mRegSecTv = null;
  }
}
