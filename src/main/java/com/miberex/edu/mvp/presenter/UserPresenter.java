/*
 * Loads and edits the current user's profile and looks up other users, forwarding results to a
 * UserView or a NormalSubmitView. Before each request its tag is recorded once in tagList, so
 * destroyPresenter can cancel it through RequestManager. Profile loads report through
 * onLoginResult, passing the tag on success and the error message on failure; a null UserInfo
 * marks failure. A successful getUserInfo also stores the user through SPUtils. A successful edit
 * posts an UpdateUserInfoEvent on the default EventBus.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.mvp.model.LoginModel;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.mvp.view.UserView;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息相关的presenter
 */
public class UserPresenter extends IBasePresenter {

    private UserView mUserView;
    private NormalSubmitView mSubmitView;
    private LoginModel mLoginModel;
    /**
     * Holds the tag of every request this presenter has started, each kept once because of the
     * contains check before add. For example, calling getUserInfo() twice and then getUserInfoById
     * leaves ["getUserInfo", "getUserInfoById"]. Tags are never removed, so the list grows only
     * with distinct tags.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Leaves mSubmitView null, so editUserInfo can only be called on a presenter built with the
     * two-argument constructor.
     */
    public UserPresenter(UserView view){
        this.mUserView = view;
        mLoginModel = new LoginModel();

    }

    public UserPresenter(UserView view, NormalSubmitView submitView){
        this.mUserView = view;
        this.mSubmitView = submitView;
        mLoginModel = new LoginModel();


    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        // The no-argument form always uses the "getUserInfo" tag.
        getUserInfo(true);
    }

    /**
     * 获取用户资料
     * @param self true使用getUserInfo请求标签    false使用getUserInfoDetails请求标签
     */
    public void getUserInfo(boolean self){
        // Loading code 0 is shared with editUserInfo, while getUserInfoById uses 5.
        mUserView.showLoading(0, true);
        String tag;
        if(self){
            tag = "getUserInfo";
        }else{
            tag = "getUserInfoDetails";
        }
        // The tag is recorded before the request starts, so a destroy that happens while the
        // request is pending can cancel it.
        if(!tagList.contains(tag)){
            tagList.add(tag);
        }
        // Both tags go through the same model call; only the tag differs, and the callback hands
        // it back in onSuccess.
        mLoginModel.getUserInfo(tag, new RequestObjectCallBack<UserInfo>(tag, UserInfo.class) {
            @Override
            public void onSuccess(String tag, UserInfo userInfo) {
                mUserView.showLoading(0, false);
                // The view gets the result before it is saved. A null UserInfo on success is still
                // forwarded, but only a non-null one is written through SPUtils, and this happens
                // under either tag.
                mUserView.onLoginResult(tag, userInfo);
                if(userInfo != null){
                    SPUtils.getInstance().saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mUserView.showLoading(0, false);
                // On failure the first argument is the error message instead of the tag, so the
                // view must go by the null UserInfo to recognise the failure.
                mUserView.onLoginResult(errMsg, null);
            }
        });
    }

    /**
     * 更新用户信息
     * @param params 要提交的用户信息
     */
    public void editUserInfo(Map<String, String> params){
        mSubmitView.showLoading(0, true);
        if(!tagList.contains("editUserInfo")){
            tagList.add("editUserInfo");
        }
        // The returned UserInfo is not saved or passed on here, unlike in getUserInfo.
        mLoginModel.editUserInfo(params, "editUserInfo", new RequestObjectCallBack<UserInfo>("editUserInfo", UserInfo.class) {
            @Override
            public void onSuccess(String tag, UserInfo userInfo) {
                mSubmitView.showLoading(0, false);
                // On success the message argument is the tag "editUserInfo", and on failure it is
                // the error message.
                mSubmitView.onSubmitResult(0, tag, true);
                // The event is built with no arguments and is posted only after a successful edit.
                EventBus.getDefault().post(new BusEvent.UpdateUserInfoEvent());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mSubmitView.showLoading(0, false);
                mSubmitView.onSubmitResult(0, errMsg, false);
            }
        });
    }

    /**
     * 根据id获取用户
     * @param id 用户id
     */
    public void getUserInfoById(String id){
        // Uses loading code 5, unlike the profile loads, which use 0.
        mUserView.showLoading(5, true);
        if(!tagList.contains("getUserInfoById")){
            tagList.add("getUserInfoById");
        }
        mLoginModel.getUserInfoById(id, "getUserInfoById", new RequestObjectCallBack<UserInfo>("getUserInfoById", UserInfo.class) {
            @Override
            public void onSuccess(String tag, UserInfo userInfo) {
                mUserView.showLoading(5, false);
                // The looked-up user is passed to the view but never written through SPUtils.
                mUserView.onLoginResult(tag, userInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mUserView.showLoading(5, false);
                mUserView.onLoginResult(errMsg, null);
            }
        });
    }


    /**
     * Cancels every tag recorded during the presenter's life, including those of requests that
     * have already finished, since tags stay in the list.
     */
    @Override
    public void destroyPresenter() {
        for(String str : tagList){
            RequestManager.cancelTag(str);
        }
    }
}
