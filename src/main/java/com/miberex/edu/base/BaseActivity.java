/*
 * Base screen for activities that bind a layout, a presenter and a title bar, and that send
 * requests carrying the stored token. onCreate registers the activity, locks portrait, inflates
 * getLayoutId() and binds views. initView then wires the back arrow and title and calls
 * createPresenter() before initData(), so initData can use presenter. onDestroy clears requests
 * filed under className, detaches the presenter and unregisters the activity. Both request helpers
 * read "user_token", run the call on the io scheduler and deliver results to the observer on the
 * main thread.
 */
package com.miberex.edu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.AppManager;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.DisposableManager;
import com.miberex.edu.https.RetrofitService;
import com.miberex.edu.https.RetrofitUtils;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.widget.LoadingDialog;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.yhao.floatwindow.FloatWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * activity and context both point at this instance; they are assigned in onCreate after
     * ButterKnife.bind, so they are null before that.
     */
    public Activity activity;
    public Context context;
    /**
     * Fully qualified class name, used as the key for DisposableManager.clear in onDestroy and as
     * the log tag in installApk.
     */
    public String className;
    public T presenter; //视图控制器,用于控制视图的展示内容
    // 资源布局ID
    protected abstract int getLayoutId();
    // 标题文字
    protected abstract String getTitleText();
    // 建立视图和模型的关联关系
    protected abstract T createPresenter();
    // 数据初始化
    protected abstract void initData();

    private LoadingDialog loadingDialog;
    private TextView titleBarTitle;

    /**
     * The what code that marks a message as a progress update for progressHandler; messages with
     * any other what are ignored.
     */
    private int progressMessageWhat = 125;
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == progressMessageWhat) {
                int progress = msg.arg1;
                SeekBar Seekbar = FloatWindow.get().getView().findViewById(R.id.Seekbar);
                Seekbar.setProgress(progress);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        // Portrait is requested only when another orientation is set, which avoids a redundant
        // call.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The content view must exist before ButterKnife.bind and initView, which look up views in
        // it.
        setContentView(getLayoutId());
        AppManager.getInstance().registerObject(this);
        ButterKnife.bind(this);
        activity = this;
        context = this;
        className = getClass().getName();
        // The dialog is created here, so setLoadingVisible only works after onCreate.
        loadingDialog = new LoadingDialog(context);
        StatusBarUtils.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        //返回箭头
        View view = findViewById(R.id.back);
        // Layouts without a view with id back get no handler; a click behaves like the system back
        // key.
        if (view != null) view.setOnClickListener(this::onBackClick);
        //标题
        titleBarTitle = findViewById(R.id.title_bar_title);
        setTitleText(getTitleText());
        //数据初始化
        presenter = createPresenter();
        initData();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Null or empty titles, and layouts without title_bar_title, leave the current text unchanged.
     */
    public void setTitleText(String title) {
        if (titleBarTitle != null && !TextUtils.isEmpty(title))
            titleBarTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the requests registered under this activity's class name before the presenter is
        // detached from the view.
        DisposableManager.getInstance().clear(className);
        if (presenter != null)  presenter.detachView();
        AppManager.getInstance().unregisterObject(this);
    }

    /**
     * Fetches market data for mark using the stored token; the observer receives the Disposable in
     * onSubscribe and must handle it.
     */
    protected void requestMarketData(String mark, Observer<String> observer) {
        String Token = SPUtils.getInstance().getString("user_token");
        RetrofitService service = RetrofitUtils.getInstance().getService();
        service.requestData_Market(Token, mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //用于请求数据
    public static void requestDataWithToken(String mark, Map<String, ?> map, Observer<String> observer) {
        // Copies the map and serializes it to one JSON string with HTML escaping off, so
        // characters such as < > & = stay literal; for example, name -> "a&b" becomes
        // {"name":"a&b"}.
        HashMap<String, String> params = new HashMap(map);
        String Token = SPUtils.getInstance().getString("user_token");
        // Logs only whether a token is stored, printing *** or an empty string, and never its
        // value.
        LogUtils.logDebug("**Token", ":" + (TextUtils.isEmpty(Token) ? "" : "***"));
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String requestStr = gson.toJson(params);
        RetrofitService service = RetrofitUtils.getInstance().getService();
        service.requestData_Token(Token, mark, requestStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    protected void setLoadingVisible(boolean isLoading) { //显示刷新动画
        DialogUtils.setPopupShowing(loadingDialog, isLoading);
    }


    /**
     * Opens the system installer for the APK at path. Any exception, such as a path outside the
     * FileProvider configuration, is logged under className and swallowed.
     */
    public void installApk(String path, Context mContext) {
        try {
            // 跳转到安装页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 the file is shared as a content URI from FileProvider with the authority
            // packageName + ".fileprovider", because file URIs passed to other apps are rejected
            // there. Older versions use a file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError(className, "================跳转安装页面失败=================\n" + e.toString());
            e.printStackTrace();
        }
    }
}
