/*
 * Common base for the app's screens. onCreate forces portrait, inflates getLayout, registers with
 * AppManager, binds ButterKnife views, builds the loading dialog and a light status bar, then
 * calls init, which wires the back button, applies getTitleString, binds the presenter and finally
 * calls initView. Subclasses supply these four hooks. onDestroy clears DisposableManager entries
 * under the class-name tag, destroys the presenter when there is one and unregisters from
 * AppManager. A static helper sends token-authenticated requests, and showLoddingDialog toggles
 * the shared dialog.
 */
package com.miberex.edu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.miberex.edu.R;
import com.miberex.edu.https.DisposableManager;
import com.miberex.edu.https.RetrofitUtils;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.AppManager;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public abstract class BaseActivity<T extends IBasePresenter> extends AppCompatActivity {

    // 全局变量
    public Activity mActivity;
    public Context mContext;
    public T mPresenter;
    public String mTAG;
    // 控件变量
    private TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕显示的方向：竖屏-PORTRAIT；横屏-LANDSCAPE
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //强制设置页面竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The content view must be set before ButterKnife.bind so the bound ids can be found;
        // binding also precedes init so initView can use the fields.
        setContentView(getLayout());
        AppManager.getInstance().registerObject(this);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // The full class name is the key passed to DisposableManager.clear in onDestroy, so two
        // open instances of one class share the same key.
        mTAG = getClass().getName();
        // Created before init so initView and WebView callbacks can show it.
        mLoadingDialog = new LoadingDialog(mContext);

        //黑色字体
        StatusBarUtils.setStatusBarLightMode(mActivity, true);
        init();
    }

    private void init() {
        View backLay = findViewById(R.id.back);
        if (backLay != null) {
            // Only layouts that contain a view with id back get this handler.
            backLay.setOnClickListener(v -> onBackPressed());
        }
        mTitleTv = findViewById(R.id.title_bar_title);
        setTitleString(getTitleString());
        // Bound before initView so initView can already use mPresenter; a null return is allowed
        // and skipped in onDestroy.
        mPresenter = bindPresenter();
        initView();
    }

    protected abstract int getLayout();

    protected abstract String getTitleString();

    protected abstract void initView();

    protected abstract T bindPresenter();

    public void setTitleString(String title) {
        // A null or empty title leaves the layout's text unchanged, and nothing happens when the
        // layout has no title bar view.
        if (mTitleTv != null && !TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空检测队列
        DisposableManager.getInstance().clear(mTAG);
        //空判断接口是否为空
        if (mPresenter != null) {
            mPresenter.destroyPresenter();
        }
        // 移除list中保存的当前Activity的实例
        AppManager.getInstance().unregisterObject(this);
    }

    /**
     * 先登录有token后使用
     **/
    public static void requestData_Token(String method, HashMap<String, String> map, Observer<String> mObserver) {
        // Copies the caller's map before serializing; HTML escaping is off, so characters such as
        // < or = are sent literally in the JSON.
        HashMap<String, String> paramsMap = new HashMap<>(map);
        // The token comes from the stored preference key user_token and travels as a separate
        // argument, not inside the JSON.
        String Token = SPUtils.getInstance().getString("user_token");

        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap);

        // The request runs on the IO scheduler and results reach the caller's observer on the main
        // thread; being static, it is not tied to any activity's lifecycle.
        RetrofitUtils.getInstance().getService().requestData_Token(Token, method, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    // 全局弹窗
    private LoadingDialog mLoadingDialog;

    protected void showLoddingDialog(boolean isShow) {
        DialogUtils.setPopupShowing(mLoadingDialog, isShow);
    }
}
