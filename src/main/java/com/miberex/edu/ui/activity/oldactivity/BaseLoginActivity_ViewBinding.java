/*
 * Fills every view field declared in BaseLoginActivity by looking up each id in the source view,
 * which is the window's decor view by default. The activity's initData can then use them. This
 * binding attaches no click listeners. unbind only sets the fields back to null and refuses to run
 * twice.
 */
package com.miberex.edu.ui.activity.oldactivity;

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
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
        this.target = target;
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.act_login_right_tv, "field 'mRightTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.act_login_type_tv, "field 'mTypeTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.act_login_num_tv, "field 'mNumTv'", TextView.class);
        target.mNumEv = Utils.findRequiredViewAsType(source, R.id.act_login_num_ev, "field 'mNumEv'", EditText.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mPhoneEv'", EditText.class);
        target.mPassTv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_tv, "field 'mPassTv'", TextView.class);
        target.mPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mPassEv'", EditText.class);
        // mPassDv, mCodeLay and mBotLay are declared as plain View, so they need no type check or
        // cast.
        target.mPassDv = Utils.findRequiredView(source, R.id.act_login_pass_dv, "field 'mPassDv'");
        target.mRePassTv = Utils.findRequiredViewAsType(source, R.id.act_login_repass_tv, "field 'mRePassTv'", TextView.class);
        target.mRePassEv = Utils.findRequiredViewAsType(source, R.id.act_login_repass_ev, "field 'mRePassEv'", EditText.class);
        target.mCodeLay = Utils.findRequiredView(source, R.id.act_login_code_lay, "field 'mCodeLay'");
        target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.act_login_code_tv, "field 'mCodeTv'", TextView.class);
        target.mCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mCodeEv'", EditText.class);
        // The code button is bound only as a TextView here, so any TextView subclass in the layout
        // satisfies it.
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
        // A null target means unbind already ran. Calling it again is treated as a programming
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so even a failure below leaves the binding
        // marked as used.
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
