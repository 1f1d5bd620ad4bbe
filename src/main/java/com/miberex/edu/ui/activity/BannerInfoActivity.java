package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.bean.BannerBean;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.LogUtils;

public class BannerInfoActivity extends BaseActivity {

    @BindView(R.id.web_banner)
    WebView mWebBanner;

    /**
     * This is static and is set only by launch, so the activity must be started through launch.
     * initView reads the title and url from the intent extras that launch adds.
     */
    private static BannerBean.DataBean mData;

    private static final String EXTRA_TITLE = "banner_title";
    private static final String EXTRA_URL = "banner_url";

    public static void launch(Context ctx, BannerBean.DataBean mData) {
        BannerInfoActivity.mData = mData;
        ctx.startActivity(new Intent(ctx,BannerInfoActivity.class)
                .putExtra(EXTRA_TITLE, mData.getTitle())
                .putExtra(EXTRA_URL, mData.getUrl()));
    }

    @Override
    protected void initView() {
        setTitleString(getIntent().getStringExtra(EXTRA_TITLE));

        String url = getIntent().getStringExtra(EXTRA_URL);
        // This drops the first two characters of the url. A url shorter than 2 characters throws,
        // and one of exactly 2 characters loads an empty string.
        String substring = url.substring(2, url.length());
        LogUtils.logDebug(mTAG,"substring:"+substring);
        mWebBanner.loadUrl(substring);

        mWebBanner.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected IBasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_banner_info;
    }

    /**
     * Returns null, so BaseActivity sets no title. The title comes from the launch intent in initView instead.
     */
    @Override
    protected String getTitleString() {
        return null;
    }

    @OnClick(R.id.web_banner)
    public void onViewClicked() {
    }
}
