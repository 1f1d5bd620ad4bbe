/*
 * One login layout serves seven flows: subclasses return a type code from getType, and changeType
 * shows only the fields that flow needs and sets the heading and submit text. initView runs after
 * BaseActivity has bound the views, underlines two tip texts, applies the type and then calls the
 * subclass's own init. getTitleString returns null, so the title bar keeps its layout text.
 * Subclasses can call changeType again to switch flows on the same screen.
 */
package com.miberex.edu.ui.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.WidgetUtils;

public abstract class BaseLoginActivity<T extends IBasePresenter> extends BaseActivity<T> {

    @BindView(R.id.act_login_right_tv)
    public TextView mRightTv;
    @BindView(R.id.act_login_type_tv)
    public TextView mTypeTv;

    @BindView(R.id.act_login_num_tv)
    public TextView mNumTv;
    @BindView(R.id.act_login_num_ev)
    public EditText mNumEv;
    @BindView(R.id.act_login_phone_tv)
    public TextView mPhoneTv;
    @BindView(R.id.act_login_phone_ev)
    public EditText mPhoneEv;
    @BindView(R.id.act_login_pass_tv)
    public TextView mPassTv;
    @BindView(R.id.act_login_pass_ev)
    public EditText mPassEv;
    @BindView(R.id.act_login_pass_dv)
    public View mPassDv;
    @BindView(R.id.act_login_repass_tv)
    public TextView mRePassTv;
    @BindView(R.id.act_login_repass_ev)
    public EditText mRePassEv;
    @BindView(R.id.act_login_code_lay)
    public View mCodeLay;
    @BindView(R.id.act_login_code_tv)
    public TextView mCodeTv;
    @BindView(R.id.act_login_code_ev)
    public EditText mCodeEv;
    @BindView(R.id.act_get_code_tv)
    public TextView mGetCodeTv;
    @BindView(R.id.act_login_submit_tv)
    public TextView mSubmitTv;
    @BindView(R.id.act_login_bot_lay)
    public View mBotLay;
    @BindView(R.id.act_login_reg_tips_tv)
    public TextView mRegTipsTv;
    @BindView(R.id.act_login_reg_sec_tv)
    public TextView mRegSecTv;

    /**
     * Codes 0 to 6 are the values getType is expected to return; changeType compares against them.
     */
    protected final int LOGIN_TYPE_LOGIN = 0; // 正常登录：id pass
    protected final int LOGIN_TYPE_LOGIN_YZM = 1; // 验证码登录：手机号 验证码
    protected final int LOGIN_TYPE_BIND = 2; // 绑定手机号流程：手机号 验证码
    protected final int LOGIN_TYPE_FIND_PASS = 3; // 找回密码流程：手机号 验证码
    protected final int LOGIN_TYPE_FIND_PASS_SET = 4; // 重置密码流程：密码 确认密码
    protected final int LOGIN_TYPE_REGIST = 5; // 注册流程：手机号 验证码
    protected final int LOGIN_TYPE_REGIST_PASS = 6; // 注册设置密码流程：密码 确认密码

    /**
     * 0 正常登录：id pass
     * 1 验证码登录：手机号 验证码
     * 2 绑定手机号流程：手机号 验证码
     * 3 找回密码流程：手机号 验证码
     * 4 重置密码流程：密码 确认密码
     * 5 注册流程：手机号 验证码
     * 6 注册设置密码流程：密码 确认密码
     */
    protected abstract int getType();

    protected abstract void init();

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected void initView() {
        // setFlags replaces the whole flag set with underline only, so anti-aliasing is switched
        // back on right after.
        mRegTipsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mRegTipsTv.getPaint().setAntiAlias(true);//抗锯齿
        mRegSecTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mRegSecTv.getPaint().setAntiAlias(true);//抗锯齿

        // The type is applied before the subclass init, so init sees the views already configured
        // for its flow.
        changeType(getType());
        init();
    }

    protected void changeType(int type) {
        // For codes 0 to 6 exactly one flag is true; any other code leaves all false, hiding every
        // field row and setting empty heading and button text. Example: code 2 shows the phone and
        // code rows, hides number and password rows and the right text, and makes the bottom
        // layout invisible.
        boolean isLogin = LOGIN_TYPE_LOGIN == type,
                isLoginYzm = LOGIN_TYPE_LOGIN_YZM == type,
                isBind = LOGIN_TYPE_BIND == type,
                isFindPass = LOGIN_TYPE_FIND_PASS == type,
                isFindPassSet = LOGIN_TYPE_FIND_PASS_SET == type,
                isRegist = LOGIN_TYPE_REGIST == type,
                isRegistSet = LOGIN_TYPE_REGIST_PASS == type;

        // The right text appears only in the two login modes.
        WidgetUtils.setViewVisible(mRightTv, isLogin || isLoginYzm);

        WidgetUtils.setViewVisible(mNumTv, isLogin);
        WidgetUtils.setViewVisible(mNumEv, isLogin);
        // Phone number input is used by every flow that verifies with a code: code login, bind,
        // find password and register.
        WidgetUtils.setViewVisible(mPhoneTv, isLoginYzm || isBind || isFindPass || isRegist);
        WidgetUtils.setViewVisible(mPhoneEv, isLoginYzm || isBind || isFindPass || isRegist);
        WidgetUtils.setViewVisible(mPassTv, isLogin || isFindPassSet || isRegistSet);
        WidgetUtils.setViewVisible(mPassEv, isLogin || isFindPassSet || isRegistSet);
        // Divider and confirm-password row appear only in the two set-password flows, where the
        // password field is shown too.
        WidgetUtils.setViewVisible(mPassDv, isFindPassSet || isRegistSet);
        WidgetUtils.setViewVisible(mRePassTv, isFindPassSet || isRegistSet);
        WidgetUtils.setViewVisible(mRePassEv, isFindPassSet || isRegistSet);
        WidgetUtils.setViewVisible(mCodeTv, isLoginYzm || isBind || isFindPass || isRegist);
        WidgetUtils.setViewVisible(mCodeLay, isLoginYzm || isBind || isFindPass || isRegist);

        // INVISIBLE keeps the bottom layout's space in the layout in non-login flows.
        WidgetUtils.setViewVisibility(mBotLay, isLogin || isLoginYzm ? View.VISIBLE : View.INVISIBLE);

        // Empty defaults remain when the type matches none of the codes.
        String type_txt = "", submit_txt = "";
        if (isLogin) {
            type_txt = "欢迎登录星学";
            submit_txt = "立即登录";
        } else if (isLoginYzm) {
            type_txt = "验证码登录";
            submit_txt = "立即登录";
        } else if (isBind) {
            type_txt = "绑定手机号";
            submit_txt = "立即绑定";
        } else if (isFindPass) {
            type_txt = "找回密码";
            submit_txt = "下一步";
        } else if (isFindPassSet) {
            type_txt = "重置密码";
            submit_txt = "确定";
        } else if (isRegist) {
            type_txt = "账号注册";
            submit_txt = "下一步";
        } else if (isRegistSet) {
            type_txt = "设置密码";
            submit_txt = "完成注册";
        }

        mTypeTv.setText(type_txt);
        mSubmitTv.setText(submit_txt);
    }
}
