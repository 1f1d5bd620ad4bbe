/*
 * Shows a fixed web page in a WebView with JavaScript, wide viewport, overview mode and zoom
 * controls enabled, and keeps link navigation inside the same view. A WebViewClient shows
 * BaseActivity's loading dialog when each page starts loading and hides it when loading finishes.
 * No presenter is bound, so BaseActivity's onDestroy skips presenter teardown.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.web_us)
    WebView mWebUs;

    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx,AboutUsActivity.class));
    }

    @Override
    protected void initView() {
        mWebUs.loadUrl("http://www.learning-app.example/about.html");

        WebSettings webSettings = mWebUs.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);

        mWebUs.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true tells WebView the app handled the link,
                // so it opens in this view rather than being passed elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is created in BaseActivity.onCreate before initView runs, so it
                // already exists for the first page.
                showLoddingDialog(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoddingDialog(false);
            }
        });
    }

    @Override
    protected IBasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTitleString() {
        return "关于我们";
    }
}
