/*
 * Handles registration and login. Each method shows loading on its view, calls LoginModel under
 * the tag "register" or "login", and hides loading before passing the view the result or null. A
 * successful login that carries user data also stores the token and user through SPUtils. Each
 * constructor sets only one view, so only the matching method may be called.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.LoginBean;
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.mvp.model.LoginModel;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.mvp.view.RegisterView;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;
import com.miberex.edu.util.SPUtils;

/**
 * 登录管理器
 */
public class LoginPresenter extends IBasePresenter {

    private LoginModel  mLoginModel;
    private NormalObjView<LoginBean> mLoginView;
    private RegisterView mRegisterView;

    public LoginPresenter(NormalObjView<LoginBean> loginView) {
        this.mLoginView = loginView;
        mLoginModel = new LoginModel();
    }

    public LoginPresenter(RegisterView registerView) {
        this.mRegisterView = registerView;
        mLoginModel = new LoginModel();
    }

    /**
     * 注册接口
     */
    public void register(String phone, String password, String code) {
        // Requires the RegisterView constructor; with the other constructor mRegisterView is null.
        mRegisterView.showLoading(0,true);
        mLoginModel.register("register", phone, password, code, new RequestObjectCallBack<UserInfo>("register", UserInfo.class) {
            @Override
            public void onSuccess(String message, UserInfo info) {
                mRegisterView.showLoading(0,false);
                mRegisterView.onRegisterResult(message,info);
            }

            @Override
            public void onFail(int code, String message) {
                mRegisterView.showLoading(0,false);
                mRegisterView.onRegisterResult(message,null);
            }
        });
    }

    /**
     * 登录接口
     *
     * @param account  账号
     * @param password 密码
     */
    public void login(String account, String password) {
        // Requires the NormalObjView constructor; with the other constructor mLoginView is null.
        mLoginView.showLoading(0,true);
        mLoginModel.login("login", account, password, new RequestObjectCallBack<LoginBean>("login", LoginBean.class) {
            @Override
            public void onSuccess(String message, LoginBean userModel) {
                mLoginView.showLoading(0,false);
                mLoginView.onRequestObj(message, userModel);
                // Saving needs both a bean and its getCommonUsers(). A bean without common users
                // still reaches the view, but nothing is stored. The save runs after the view has
                // already handled the result.
                if (userModel != null&&userModel.getCommonUsers() != null) {
                    SPUtils.getInstance().saveUserInfo(userModel.getToken(), userModel.getCommonUsers());
                }
            }

            @Override
            public void onFail(int code, String message) {
                mLoginView.showLoading(0,false);
                mLoginView.onRequestObj(message,null);
            }
        });
    }

    @Override
    public void destroyPresenter() {
        // Both tags are cancelled whichever constructor built this instance.
        RequestManager.cancelTag("register");
        RequestManager.cancelTag("login");
    }
}
