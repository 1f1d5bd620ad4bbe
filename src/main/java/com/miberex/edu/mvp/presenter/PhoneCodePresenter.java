/*
 * Sends and checks phone verification codes for one PhoneCodeView. sendPhoneCode posts the phone
 * number and a type directly through HttpManager. checkPhoneCode goes through PhoneCodeModel under
 * the tag "checkPhoneCode". Both show loading first and report a boolean result. destroyPresenter
 * cancels tags and then clears mCodeView, and every callback returns early when the view is null,
 * so a reply arriving after destruction touches nothing.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RetrofitUtils;
import com.miberex.edu.mvp.model.PhoneCodeModel;
import com.miberex.edu.mvp.view.PhoneCodeView;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;
import com.miberex.edu.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 手机验证码
 */

public class PhoneCodePresenter extends IBasePresenter {

    private PhoneCodeView mCodeView;
    private PhoneCodeModel mCodeModel;

    public PhoneCodePresenter(PhoneCodeView codeView) {
        this.mCodeView = codeView;
        mCodeModel = new PhoneCodeModel();
    }

    /**
     * 发送验证码
     *
     * @param request 1 对应 type "0"，2 对应 type "1"
     * @param phone   手机号
     */
    public void sendPhoneCode(int request, String phone) {
        mCodeView.showLoading(0,true);
        // Any request other than 1 or 2 keeps the default "0", the same type as 1; for example,
        // request 5 sends type "0".
        String type = "0";
        if (1 == request) {
            type = "0";
        } else if (2 == request) {
            type = "1";
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type",type);
        // This request bypasses PhoneCodeModel and goes straight to HttpManager, with the observer
        // created under the name "PhoneCodePresenter".
        HttpManager.requestData("https://app.api.sample-school.example/api/free/sendCode", map, new BaseNetObserver("PhoneCodePresenter") {
            @Override
            public void onSuccess(String message, String data) {
                if (mCodeView == null) {
                    return;
                }
                mCodeView.showLoading(0,false);
                // The view gets a fixed success text; the server's message is not passed on.
                mCodeView.onSendResult("发送成功",true);
                LogUtils.showLog("发送成功");
            }

            @Override
            public void onFailed(String msg, int statusCode) {
                if (mCodeView == null) {
                    return;
                }
                mCodeView.showLoading(0,false);
                mCodeView.onSendResult(msg,false);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param request 1 对应 type "0"，2 对应 type "1"
     * @param code    验证码
     */
    public void checkPhoneCode(int request, String phone, String code) {
        mCodeView.showLoading(0,true);
        // Same mapping as sendPhoneCode: only request 2 yields type "1".
        String type = "0";
        if (1 == request) {
            type = "0";
        } else if (2 == request) {
            type = "1";
        }
        mCodeModel.checkPhoneCode(type, phone, code, "checkPhoneCode", new RequestObjectCallBack<String>("checkPhoneCode", String.class) {
            @Override
            public void onSuccess(String message, String bean) {
                if (mCodeView == null) {
                    return;
                }
                mCodeView.showLoading(0,false);
                // Success reports the server message with true. Failure reports its message with
                // false, and the numeric code is dropped.
                mCodeView.onCheckResult(message, true);
            }

            @Override
            public void onFail(int code, String message) {
                if (mCodeView == null) {
                    return;
                }
                mCodeView.showLoading(0,false);
                mCodeView.onCheckResult(message, false);
            }
        });
    }

    @Override
    public void destroyPresenter() {
        RequestManager.cancelTag("sendPhoneCode");
        RequestManager.cancelTag("checkPhoneCode");
        mCodeView = null;
    }

    protected void requestData(String url, RequestBody body, Observer<String> subscriber) {
        RetrofitUtils.getInstance().getService().update(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
