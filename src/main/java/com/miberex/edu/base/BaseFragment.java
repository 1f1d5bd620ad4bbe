/*
 * Base fragment that inflates getLayoutId(), binds views and loads data lazily: loadData() runs
 * once per created view, and only while the view exists and the fragment is visible. Visibility
 * comes from setUserVisibleHint for pager pages and from onHiddenChanged for show/hide
 * transactions, and both route into tryLoadData through onFragmentVisible. Each created view gets
 * a fresh className key, addDisposable files subscriptions under it, and onDestroyView clears them
 * along with the view bindings.
 */
package com.miberex.edu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.https.DisposableManager;
import com.miberex.edu.https.RetrofitService;
import com.miberex.edu.https.RetrofitUtils;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.widget.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView builds the loading dialog with it.
     */
    protected Context context;   // 上下文环境
    protected Activity activity;
    protected RetrofitService retrofitService;
    private Unbinder unbinder;
    protected Fragment currentFragment;
    private LoadingDialog loadingDialog;

    protected abstract void initViews(View rootView);  //初始化方法，必须重写
    public String className;


    protected abstract int getLayoutId(); //返回当前fragment的layoutId

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preInit();
        // Each new view asks for one load again, so a view recreated after onDestroyView reloads
        // its data.
        needLoadData = true; // 声明需要加载数据
        currentFragment = this; // 当前的Fragment
        // One key per instance: requests filed under className are cleared with this view only.
        className = this.getClass().getName() + "@" + UUID.randomUUID();
        loadingDialog = new LoadingDialog(context);
        retrofitService = RetrofitUtils.getInstance().getService();

        View inflate = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // tryLoadData runs before initViews, so loadData can run while views set up in initViews
        // are not ready yet. For example, if setUserVisibleHint(true) arrived earlier, nothing
        // loaded then because viewCreated was false; now viewCreated turns true and the load
        // starts here.
        viewCreated = true;
        //再次埋下一个需要加载数据的引子  当页面已经被创建好了，这里来加载这个数据
        tryLoadData();
        //执行页面 初始化操作
        initViews(inflate);
        return inflate;
    }

    /**
     * Runs first in onCreateView, before className, the dialog and the view exist.
     */
    protected void preInit() {  //留给实现类重写，可以用于在这里面进行一些预初始化

    }

    //用于控制fargment懒加载
    private boolean userVisible; // 标识当前fragment是否对用户可见，这个状态是我们自己维护的
    private boolean viewCreated; // 标识当前的fragment的视图是否已经被创建
    /**
     * tryLoadData clears this flag once loading starts, so later visibility changes do not reload
     * until onCreateView sets it again.
     */
    private boolean needLoadData = true; // 用于标识当前的这个fragment是否需要进行数据的加载

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {   //用户是否可见
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {  //显示启动
            userVisible = true; //当页面展示在用于面前的时候
            onFragmentVisible(); //进行数据的加载
        } else {   //显示停止
            userVisible = false;  //当我们不可见的时候,仅仅只是标记这个状态
            onFragmentInvisible(); //不可见状态的回调
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {  //隐藏切换的时候会调用
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment counts as becoming visible and can start the pending load.
        if (!hidden) {
            userVisible = true; //当页面展示在用户面前的时候
            onFragmentVisible(); //进行数据的加载
        } else {
            userVisible = false; //当页面不可见的时候，仅仅只是标记了这个状态
            onFragmentInvisible();//不可见状态的回调
        }
    }

    /**
     * An override that does not call super skips tryLoadData, and the lazy load then never starts
     * from visibility changes.
     */
    protected void onFragmentVisible() {
        //再次埋下一个需要加载数据的引子  当页面已经被创建好了，这里来加载这个数据
        tryLoadData();
    }

    protected void onFragmentInvisible() {

    }

    /**
     * Call only after onCreateView has assigned className; these subscriptions are cleared in
     * onDestroyView.
     */
    protected void addDisposable(Disposable disposable) {
        DisposableManager.getInstance().add(className, disposable);
    }

    protected void tryLoadData() {
        // All three flags must hold. For example, a view created while on another pager page has
        // viewCreated true and userVisible false, so nothing loads until the page is shown.
        if (viewCreated && userVisible && needLoadData) {
            //调用我们的加载数据的方法 并且置成false  代表不再需要加载
            needLoadData = false;
            loadData();
        }
    }

    protected void loadData() { // 用于重写fragment的数据加载

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Marks the view as gone, so visibility changes before the next onCreateView do not load.
        viewCreated = false;
        DisposableManager.getInstance().clear(className);
    }

    public boolean isUserVisible() { //用户是否可见的方法
        return userVisible;
    }

    protected void setLoadingVisible(boolean isLoading) { //显示刷新动画
        DialogUtils.setPopupShowing(loadingDialog, isLoading);
    }

    /**
     * Same request path as BaseActivity.requestDataWithToken, without the token log line. The
     * subscription is filed under className only if the observer passes it to addDisposable.
     */
    protected void requestDataWithToken(String mark, Map<String, ?> map, Observer<String> observer) {
        HashMap<String, String> params = new HashMap(map);
        String Token = SPUtils.getInstance().getString("user_token");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String requestStr = gson.toJson(params);
        RetrofitService service = RetrofitUtils.getInstance().getService();
        service.requestData_Token(Token, mark, requestStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests market data with the stored token; results arrive on the main thread.
     */
    protected void requestMarketData(String mark, Observer<String> observer) {
        String Token = SPUtils.getInstance().getString("user_token");
        RetrofitService service = RetrofitUtils.getInstance().getService();
        service.requestData_Market(Token, mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
