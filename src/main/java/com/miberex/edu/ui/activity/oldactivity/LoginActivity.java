/*
 * Login screen built on BaseLoginActivity, which supplies the account and password inputs mNumEv
 * and mPassEv. createPresenter delegates to createPresenter2, which builds a LoginPresenter with
 * this activity as its DataView. initLoginData creates the loading dialog and clears UserSession,
 * so opening the screen drops any stored session. Submit checks that both inputs are non-empty,
 * then calls presenter.login. onLoginResult handles the outcome: on success it posts
 * VisibleFlag(true), sets RESULT_OK and finishes. Backing out posts VisibleFlag(false). The
 * find-password, register and QQ controls open CheckPhoneActivity with the codes 3, 5 and 2.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.bean.LoginBean;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.LoginPresenter;
import com.miberex.edu.view.DataView;
import com.miberex.edu.ui.activity.newActivity.AliyunPlayerSkinActivity;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ToggleStates;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseLoginActivity implements DataView<LoginBean> {

    /**
     * true means code login. The mode passed to updateViewsForType is 0 for code login and 1 for
     * password login.
     */
    private boolean isCodeLogin = true;
    private LoadingDialog loadingDialog5;

    @Override
    protected int initView() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    /**
     * The requestCode overloads let the caller receive RESULT_OK in onActivityResult. The Context
     * overload starts the screen without a result.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * Returns the typed LoginPresenter. submitLogin casts presenter to LoginPresenter, so any
     * override must still return one.
     */
    protected LoginPresenter createPresenter2() {
        return new LoginPresenter(this);
    }


    @Override
    protected void initLoginData() {
        // showLoading toggles this single instance, so it must exist before any request is made.
        loadingDialog5 = new LoadingDialog(context);
        loadingDialog5.setDismissible(false);

        // Runs on every initialization, so a stored session is cleared even if the user then backs
        // out.
        UserSession.getInstance()
                .clear();
    }

    @OnClick({R.id.act_login_right_tv, R.id.act_login_change_type_tv,
            R.id.act_login_third_qq_lay,
            R.id.act_login_find_pass_tv, R.id.act_login_submit_tv})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (R.id.act_login_change_type_tv == vId) {
            isCodeLogin = !isCodeLogin;
            // Starting from true, the first tap sets false and passes 1, and the second tap sets
            // true and passes 0.
            updateViewsForType(!isCodeLogin ? 1 : 0);
        } else if (R.id.act_login_find_pass_tv == vId) {
            //找回密码
            CheckPhoneActivity.start(context, 3);
        } else if (R.id.act_login_right_tv == vId) {
            //注册账号
            CheckPhoneActivity.start(context, 5);
        } else if (R.id.act_login_third_qq_lay == vId) {
            //qq第三方登录
            CheckPhoneActivity.start(context, 2);
        } else if (R.id.act_login_submit_tv == vId) {
            submitLogin();
        }
    }

    private void submitLogin() {
        String account = mNumEv.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so input made of spaces still goes
        // to login.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(context,"请输入账号");
            mNumEv.requestFocus();
            return;
        }
        String pass = mPassEv.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast(context,"请输入密码");
            mPassEv.requestFocus();
            return;
        }
        // This cast holds because createPresenter always returns the LoginPresenter from
        // createPresenter2.
        LoginPresenter presenter1 = (LoginPresenter) presenter;
        presenter1.login(account, pass);

    }

    private void onLoginSuccess() {
        // Posted before finish so that subscribers hear of the success. The back path posts false
        // instead.
        EventBus.getDefault().post(new ToggleStates.VisibleFlag(true));
        setResult(RESULT_OK);
        finish();
    }

    public void onLoginResult(String errorMsg, LoginBean data) {
        // Any non-null data counts as success, whatever errorMsg says. With null data and an empty
        // message, the warning shows the generic failure text.
        if (data != null) {
            onLoginSuccess();
        } else {
            if (TextUtils.isEmpty(errorMsg)) errorMsg = "登录失败";
            DialogUtils.showWarning(context, errorMsg);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(int type, boolean show) {
        // The same dialog is shown or hidden whatever the type value.
        DialogUtils.setPopupShowing(loadingDialog5, show);
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, which finishes the activity.
        EventBus.getDefault().post(new ToggleStates.VisibleFlag(false));
        super.onBackPressed();
    }
}
