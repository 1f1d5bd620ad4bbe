/*
 * Signs a user in with account and password or through WeChat authorization, then loads the user
 * profile and closes. initData sets up the status bar, the clickable agreement links, the WeChat
 * API and an RxBus2 subscription, and onViewClicked handles the buttons. Both login buttons
 * require the agreement box to be ticked. Password login saves the returned token and calls
 * getUserInfo. WeChat login sends an auth request whose code comes back as a JSONObject event;
 * wxLoginWithCode exchanges it and continues to getUserInfo, or to the bind-phone screen when the
 * token is empty.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.UserInfoBean;
import com.miberex.edu.bean.WeChatLoginBean;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ScreenUtils2;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.oldactivity.RegisterActivity;
import com.miberex.edu.widget.LoadingDialog;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class LoginAcivitys extends BaseActivity {
    @BindView(R.id.bannew)
    ImageView mBannew;

    @BindView(R.id.act_login_num_ev)
    EditText mActLoginNumEv;
    @BindView(R.id.act_login_pass_ev)
    EditText mActLoginPassEv;
    @BindView(R.id.act_login_right_tv)
    TextView mActLoginRightTv;
    @BindView(R.id.act_login_reg_sec_tv)
    TextView mTVXieYI;
    @BindView(R.id.act_login_submit_tv)
    TextView mActLoginSubmitTv;
    @BindView(R.id.login_password_hide_img)
    ImageView mPassHide;


    @BindView(R.id.unselect)
    ImageView IvSelect;
    @BindView(R.id.login_user_delete)
    ImageView mLoginUserDelete;
    @BindView(R.id.lay_wx_login)
    LinearLayout mWxLogin;

    /**
     * Refers to the live login screen; onDestroy clears it only while it still points at the
     * instance being destroyed, so an older screen cannot wipe a newer one.
     */
    static LoginAcivitys instance;

    static String TAG = LoginAcivitys.class.getName();

    /**
     * Starts false and is flipped by togglePasswordVisibility after each switch of the
     * transformation method.
     */
    private boolean passwordVisible;
    private LoadingDialog loadingDialog2;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginAcivitys.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @Override
    protected void initData() {


        StatusBarUtils.setStatusBarPadding(activity, mTitle);

        StatusBarUtils.setStatusBarLightMode(activity, true);
        loadingDialog2 = new LoadingDialog(context);

        instance = LoginAcivitys.this;
        // 用户服务协议
        final String xieYi = mTVXieYI.getText()
                .toString()
                .trim();
        SpannableString spannableString = new SpannableString(xieYi);
        // The spans assume the layout's agreement text: characters 7 up to 13 open the user
        // agreement page, and 14 to the end open the privacy page. A text shorter than these
        // offsets makes setSpan throw.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieYiInfoActivity.start(context, "用户服务协议", "http://www.learning-app.example/yhxy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link look with the fixed color 28, 209, 215 and no
                // underline.
                ds.setColor(Color.rgb(28, 209, 215));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieYiInfoActivity.start(context, "隐私协议", "http://www.learning-app.example/yszc.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.rgb(28, 209, 215));
                ds.setUnderlineText(false);
            }
        }, 14, xieYi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        mTVXieYI.setMovementMethod(LinkMovementMethod.getInstance());
        mTVXieYI.setHighlightColor(0x00000000);//设置点击后的颜色为透明
        mTVXieYI.setText(spannableString);
        // The API is registered here because wxLogin sends its request through it;
        // subscribeWxAuthEvent also starts here so that the auth result can be received.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        subscribeWxAuthEvent();
        addTextWatcher();
    }

    private void addTextWatcher() {
        mActLoginNumEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the phone field has text.
                if (StringUtils.isEmpty(s.toString())) {
                    mLoginUserDelete.setVisibility(View.GONE);
                } else {
                    mLoginUserDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void login() {
        String phone = mActLoginNumEv.getText().toString().trim();
        String password = mActLoginPassEv.getText().toString().trim();
        // The password is checked before the phone, so when both are empty only the password
        // message appears; trimming makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, "请输密码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return;
        }
        //准备工作完成发起登陆请求
        DialogUtils.setPopupShowing(loadingDialog2, true);
        HashMap map = new HashMap<>();
        map.put("account", phone);
        map.put("password", password);
        map.put("type", 2);


        HttpManager.requestData("https://api.learning-app.example/login_android", map, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String message, String data) {
                DialogUtils.setPopupShowing(loadingDialog2, false);
                LogUtils.logDebug(TAG, "onSuccess");
                // The token arrives in the message argument, not in data, and is saved as
                // user_token before getUserInfo runs.
                String token = message;
                SPUtils.getInstance().put("user_token", token);
                getUserInfo();
            }

            @Override
            public void onFailed(String message, int code) {
                // On failure the server's message is shown and the screen stays open for another
                // try.
                DialogUtils.setPopupShowing(loadingDialog2, false);
                ToastUtils.showToast(context, message);
                LogUtils.logDebug(TAG, "onFailed:" + message + ":code:" + code);
            }
        });
    }

    private boolean agreeChecked = false;

    private void updateCheckBox() {
        // The icon mirrors agreeChecked, which starts false and flips on each tap of unselect.
        if (agreeChecked) {
            IvSelect.setImageResource(R.mipmap.icon_pay_checked);
        } else {
            IvSelect.setImageResource(R.mipmap.icon_unchecked);
        }
    }


    /**
     * Static; it passes MobPush a new receiver that only logs messages and alias results.
     * getUserInfo calls it after each successful profile load.
     */
    public static void addPushReceiver() {
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                LogUtils.logDebug(TAG, "==>onCustomMessageReceive==>" + mobPushCustomMessage);
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                LogUtils.logDebug(TAG, "==>onNotifyMessageReceive==>" + mobPushNotifyMessage);
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                LogUtils.logDebug(TAG, "==>onNotifyMessageReceive==>" + mobPushNotifyMessage);
            }

            @Override
            public void onTagsCallback(Context context, String[] strings, int i, int i1) {
            }

            @Override
            public void onAliasCallback(Context context, String s, int i, int i1) {
                LogUtils.logDebug(TAG, "alias==>" + s + "operation==>" + i + "errorCode==>" + i1);
            }
        });
    }

    @OnClick({R.id.act_login_right_tv,
            R.id.act_login_submit_tv,
            R.id.unselect,
            R.id.login_password_hide_img,
            R.id.lay_wx_login,
            R.id.act_login_find_pass_tv,

            R.id.login_user_delete,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_user_delete:
                mActLoginNumEv.setText("");
                break;

            case R.id.act_login_right_tv:
                //注册
                startActivity(new Intent(LoginAcivitys.this, RegisterActivity.class));
                break;
            case R.id.act_login_find_pass_tv:
                //找回密码
                startActivity(new Intent(LoginAcivitys.this, ZhaoHuiPwdActivity.class));
                break;
            case R.id.act_login_submit_tv:
                //登录
                ScreenUtils2.hideKeyboard(mActLoginSubmitTv);

                if (!agreeChecked) {
                    ToastUtils.showToastAt(context, "请勾选下方的“同意《用户协议》和《隐私政策》”", Gravity.CENTER);
                    return;
                }
                login();
                break;
            case R.id.unselect:
                agreeChecked = !agreeChecked;
                updateCheckBox();
                break;
            case R.id.login_password_hide_img:
                togglePasswordVisibility();
                break;
            case R.id.lay_wx_login:   //wx登录
                if (!agreeChecked) {
                    ToastUtils.showToastAt(context, "请勾选下方的“同意《用户协议》和《隐私政策》”", Gravity.CENTER);
                    return;
                }
                wxLogin();
                break;

            default:
                break;
        }
    }

    private void togglePasswordVisibility() {
        // 禁用眼睛图标点击事件
        mPassHide.setEnabled(false);
        if (passwordVisible) {
            // 设置为密码类型
           mActLoginPassEv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPassHide.setImageResource(R.mipmap.login_pass_hide); // 设置闭眼图标
        } else {
            // 设置为明文类型
            mActLoginPassEv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPassHide.setImageResource(R.mipmap.login_pass_see); // 设置睁眼图标
        }

        // Flipped after the branch, so the branch acts on the state before this tap: a visible
        // password becomes masked, and a masked one becomes visible.
        passwordVisible = !passwordVisible;

        mActLoginPassEv.postInvalidate();

        // 设置光标位置到末尾
        String currentText = mActLoginPassEv.getText().toString();
        // Changing the transformation method moves the cursor, so it is placed after the last
        // character again.
        mActLoginPassEv.setSelection(currentText.length());

        // 重新启用眼睛图标点击事件
        mPassHide.setEnabled(true);
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    private void getUserInfo() {
        // Password login and WeChat login both reach here only after user_token has been saved.
        setLoadingVisible(true);
        requestMarketData("https://api.learning-app.example/api/personal/info", new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String message, String data) {
                setLoadingVisible(false);
                LogUtils.logDebug(TAG, "getUserInfo:" + data);
                Gson gson = new Gson();
                UserInfoBean bean = gson.fromJson(data, UserInfoBean.class);
                UserInfoBean.DataDTO userInfo = bean.getData();

                SPUtils.getInstance().saveUserInfo(userInfo);
                // is_do_login is set to 1 when the profile has no mobile phone, and to 0
                // otherwise.
                if (StringUtils.isEmpty(userInfo.getMobilePhone())) {
                    SPUtils.getInstance().put("is_do_login", "1");
                } else {
                    SPUtils.getInstance().put("is_do_login", "0");
                }
                // The push alias is the user id; it is set before the receiver is added and the
                // screen finishes.
                MobPush.setAlias(userInfo.getId());
                addPushReceiver();
                finish();
            }

            @Override
            public void onFailed(String message, int code) {
                // A failed profile load only hides the loading view and logs, so the screen stays
                // open.
                setLoadingVisible(false);
                LogUtils.logDebug(TAG, "getUserInfo:" + message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activityt_login;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private IWXAPI wxApi;

    //微信登录
    private void wxLogin() {
        // Stops here if the install check fails; that check has already shown a message.
        if (!checkWxInstalled()) {
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The result does not come back through this call; it arrives as the RxBus2 event handled
        // in subscribeWxAuthEvent.
        req.scope = "snsapi_userinfo";
        req.state = "yiyue_rose";
        wxApi.sendReq(req);
    }


    /**
     * 检查微信是否安装
     *
     * @return false:未安装 true:已安装
     */
    public boolean checkWxInstalled() {
        // Any exception from the install check counts as not installed, and a separate
        // install-or-upgrade message is shown.
        try {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(context, "请安装微信客户端再使用!");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context,"请安装或者升级微信版本!");
            return false;
        }

    }

    private void subscribeWxAuthEvent() {
        // Receives every JSONObject posted on RxBus2 for as long as the subscription lives. Only
        // events whose sign is 559 are used, and their code goes to wxLoginWithCode. A missing
        // sign makes the unboxing throw, and that exception is caught and printed.
        RxBus2.getInstance().toObservable(JSONObject.class).subscribe(new BaseObserver(TAG) {
            @Override
            public void onNext(Object o) {
                onWxAuthEvent((JSONObject) o);
            }

            public void onWxAuthEvent(JSONObject wxEvent) {
                try {
                    int sign = wxEvent.getInteger("sign");
                    if (sign == 559) {
                        String code = wxEvent.getString("code");
                        //用授权码登录
                        wxLoginWithCode(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /*
     *微信授权登陆
     */
    private void wxLoginWithCode(String code) {
        setLoadingVisible(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("client", "2");
        HttpManager.requestData("https://api.learning-app.example/api/free/thirdLogin/wechatLogin", map, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String message, String data) {
                setLoadingVisible(false);
                try {
                    Gson gson = new Gson();
                    WeChatLoginBean weChatUserBean = gson.fromJson(data, WeChatLoginBean.class);
                    WeChatLoginBean.DataBean weiXinInfo = weChatUserBean.getData();
                    // An empty token opens WeChatBindPhoneActivity with the unionid and closes
                    // this screen. Otherwise the token is saved and getUserInfo completes the
                    // login. A null data or token throws, the exception is printed, and the screen
                    // stays open.
                    if (weiXinInfo.getToken().equals("")) {
                        //说明是微信第一次登录 需要绑定手机号
                        startActivity(new Intent(activity, WeChatBindPhoneActivity.class).putExtra("unionid", weiXinInfo.getUnionid()));
                        finish();
                    } else {
                        //否则本地保存token 然后请求用户信息
                        SPUtils.getInstance().put("user_token", weiXinInfo.getToken());
                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String message, int code) {
                // Unlike password login, a failed WeChat exchange closes the login screen after
                // showing the message.
                ToastUtils.showToast(context, message);
                setLoadingVisible(false);
                finish();
            }
        });
    }

}
