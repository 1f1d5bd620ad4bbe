/*
 * Shows one agreement or policy document in a WebView. start puts the name and address into the
 * intent. initData uses the name as the screen title and loads the address, enabling JavaScript,
 * wide-viewport fitting and zoom controls. The WebViewClient keeps every link inside this WebView
 * and shows the loading indicator from each page start until that page finishes.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;

/**
 * 协议，政策信息
 */

public class XieYiInfoActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Read in initData() from the launch Intent's extras, so each screen keeps its own values, also
     * after recreation.
     */
    private String treatyName;
    private String treatyUrl;


    /**
     * Name and url travel as Intent extras; initData() reads them once the new activity is created.
     */
    public static void start(Context context, String name, String url) {
        context.startActivity(new Intent(context,XieYiInfoActivity.class).putExtra("treatyName", name).putExtra("treatyUrl", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xie_yi_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        // Returns no fixed title, because initData sets the title later from the treatyName extra.
        return null;
    }

    @Override
    protected void initData() {
        treatyName = getIntent().getStringExtra("treatyName");
        treatyUrl = getIntent().getStringExtra("treatyUrl");
        setTitleText(treatyName);
        mWebView.loadUrl(treatyUrl);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setUseWideViewPort(true); //适应屏幕
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true(在当前的webView里跳转),返回false（调用系统浏览器或第三方浏览器）
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at the start of each page load, including links followed inside the view,
                // and hidden again in onPageFinished.
                setLoadingVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoadingVisible(false);
            }
        });

    }
}
