/*
 * Base for list screens sharing one layout: a RecyclerView inside a SwipeRefreshLayout, an
 * empty-or-loading indicator, a top-bar divider and a content container. initView styles the
 * refresh layout and then hands off to the subclass's init. The public helpers toggle the
 * indicator, divider and background and can be called at any time after binding.
 */
package com.miberex.edu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

public abstract class BaseRefreshActivity<T extends IBasePresenter> extends BaseActivity<T> {

    @BindView(R.id.act_normal_rv_refresh_rv)
    public RecyclerView mRv;
    @BindView(R.id.act_normal_rv_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.lv_null_tips_lay)
    public NormalLvLoadingView mLoadingLay;
    @BindView(R.id.act_normal_refresh_top_bar_dv)
    public View mTopBarDv;
    @BindView(R.id.act_normal_refresh_content_lay)
    public View mContentLay;

    protected abstract void init();

    @Override
    protected int getLayout() {
        return R.layout.activity_normal_refresh_lay;
    }

    @Override
    protected void initView() {
        WidgetUtils.setRefreshStyle(mRefreshLay);
        init();
    }

    public void setLvNullTips(String tips) {
        if (mLoadingLay != null) {
            mLoadingLay.setNullTipsString(tips);
        }
    }

    public void showLvNull(boolean showLoading) {
        // The one-argument form never shows the empty tips; it only shows or hides the loading
        // state.
        showLvNull(false, showLoading);
    }


    public void showLvNull(boolean showTips, boolean showLoading) {
        if (mLoadingLay != null) {
            // The indicator view is visible when either flag is true and is then told which part
            // to show; for example (false, false) hides it entirely.
            WidgetUtils.setViewVisible(mLoadingLay, showTips || showLoading);
            mLoadingLay.updateVisibility(showLoading, showTips);
        }
    }

    public void showTopBarDv(boolean isShow) {
        WidgetUtils.setViewVisible(mTopBarDv, isShow);
    }

    public void setRefreshLayBgColor(int resId) {
        // resId must be a color resource id, which is resolved to a color value before being
        // applied to the content container.
        mContentLay.setBackgroundColor(getResources().getColor(resId));
    }
}
