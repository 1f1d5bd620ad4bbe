/*
 * Serves as the shared base for login-family screens that use one layout. initData underlines two
 * tip texts and then asks the subclass for a screen type through initView. It passes that type to
 * updateViewsForType, which shows or hides fields and sets the heading and submit label, and then
 * calls initLoginData. Subclasses can call updateViewsForType again later to switch modes on the
 * same views.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ViewUtils;

public abstract class BaseLoginActivity<T extends BasePresenter> extends BaseActivity<T> {
    @BindView(R.id.act_login_bot_lay)
    public View mBotLay;
    @BindView(R.id.act_login_code_ev)
    public EditText mCodeEv;
    @BindView(R.id.act_login_code_lay)
    public View mCodeLay;
    @BindView(R.id.act_login_code_tv)
    public TextView mCodeTv;
    @BindView(R.id.act_get_code_tv)
    public TextView mGetCodeTv;
    @BindView(R.id.act_login_num_ev)
    public EditText mNumEv;
    @BindView(R.id.act_login_num_tv)
    public TextView mNumTv;
    @BindView(R.id.act_login_pass_dv)
    public View mPassDv;
    @BindView(R.id.act_login_pass_ev)
    public EditText mPassEv;
    @BindView(R.id.act_login_pass_tv)
    public TextView mPassTv;
    @BindView(R.id.act_login_phone_ev)
    public EditText mPhoneEv;
    @BindView(R.id.act_login_phone_tv)
    public TextView mPhoneTv;
    @BindView(R.id.act_login_repass_ev)
    public EditText mRePassEv;
    @BindView(R.id.act_login_repass_tv)
    public TextView mRePassTv;
    @BindView(R.id.act_login_reg_sec_tv)
    public TextView mRegSecTv;
    @BindView(R.id.act_login_reg_tips_tv)
    public TextView mRegTipsTv;
    @BindView(R.id.act_login_right_tv)
    public TextView mRightTv;
    @BindView(R.id.act_login_submit_tv)
    public TextView mSubmitTv;
    @BindView(R.id.act_login_type_tv)
    public TextView mTypeTv;
    /**
     * These values must match the literal numbers compared in updateViewsForType.
     */
    protected final int typeLogin = 0;
    protected final int typeCodeLogin = 1;
    protected final int typeBindPhone = 2;
    protected final int typeFindPassword = 3;
    protected final int typeResetPassword = 4;
    protected final int typeRegister = 5;
    protected final int typeSetPassword = 6;

    /**
     * Must return one of the type constants. It is called before initLoginData, so views are
     * already configured when subclass data setup runs.
     */
    protected abstract int initView();

    protected abstract void initLoginData();

    @Override
    protected void initData() {
        // flag 8: underlined text
        this.mRegTipsTv.getPaint().setFlags(8);
        // Paint.setFlags replaces all paint flags, so anti-aliasing has to be re-enabled after the
        // underline flag is set.
        this.mRegTipsTv.getPaint().setAntiAlias(true);
        this.mRegSecTv.getPaint().setFlags(8);
        this.mRegSecTv.getPaint().setAntiAlias(true);
        updateViewsForType(initView());
        initLoginData();
    }

    /**
     * Each view's visibility is a fixed function of the type. For example, type 3 (find password)
     * shows phone and code, hides number and both password rows, makes the bottom layout
     * invisible, and sets heading "找回密码" with submit "下一步". A type outside 0–6 hides every toggled
     * view and leaves both texts empty.
     */
    protected void updateViewsForType(int type) {
        String title = "";
        String subTitle = "";
        int i = 0;
        boolean isLogin = 0 == type;
        boolean isCodeLogin = 1 == type;
        boolean isBindPhone = 2 == type;
        boolean isFindPassword = 3 == type;
        boolean isResetPassword = 4 == type;
        boolean isRegister = 5 == type;
        boolean isSetPassword = 6 == type;
        ViewUtils.setVisibleOrGone(this.mRightTv, isLogin || isCodeLogin);
        ViewUtils.setVisibleOrGone(this.mNumTv, isLogin);
        ViewUtils.setVisibleOrGone(this.mNumEv, isLogin);
        // The pattern "a ? true : b" is the same as "a || b".
        ViewUtils.setVisibleOrGone(this.mPhoneTv, (isCodeLogin || isBindPhone || isFindPassword) ? true : isRegister);
        ViewUtils.setVisibleOrGone(this.mPhoneEv, (isCodeLogin || isBindPhone || isFindPassword) ? true : isRegister);
        ViewUtils.setVisibleOrGone(this.mPassTv, (isLogin || isResetPassword) ? true : isSetPassword);
        ViewUtils.setVisibleOrGone(this.mPassEv, (isLogin || isResetPassword) ? true : isSetPassword);
        // The divider and the repeat-password row appear only for the two types that set a new
        // password.
        ViewUtils.setVisibleOrGone(this.mPassDv, isResetPassword || isSetPassword);
        ViewUtils.setVisibleOrGone(this.mRePassTv, isResetPassword || isSetPassword);
        ViewUtils.setVisibleOrGone(this.mRePassEv, isResetPassword || isSetPassword);
        ViewUtils.setVisibleOrGone(this.mCodeTv, (isCodeLogin || isBindPhone || isFindPassword) ? true : isRegister);
        ViewUtils.setVisibleOrGone(this.mCodeLay, (isCodeLogin || isBindPhone || isFindPassword) ? true : isRegister);
        View view = this.mBotLay;
        // The values 0 and 4 equal View.VISIBLE and View.INVISIBLE. Outside the two login types
        // the bottom layout is hidden but still takes its space.
        if (!isLogin && !isCodeLogin) {
            i = 4;
        }
        ViewUtils.setVisibility(view, i);
        if (isLogin) {
            title = "欢迎登录示例";
            subTitle = "立即登录";
        } else if (isCodeLogin) {
            title = "验证码登录";
            subTitle = "立即登录";
        } else if (isBindPhone) {
            title = "绑定手机号";
            subTitle = "立即绑定";
        } else if (isFindPassword) {
            title = "找回密码";
            subTitle = "下一步";
        } else if (isResetPassword) {
            title = "重置密码";
            subTitle = "确定";
        } else if (isRegister) {
            title = "账号注册";
            subTitle = "下一步";
        } else if (isSetPassword) {
            title = "设置密码";
            subTitle = "完成注册";
        }
        this.mTypeTv.setText(title);
        this.mSubmitTv.setText(subTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
