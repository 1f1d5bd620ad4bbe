/*
 * Serves as the base for list screens with pull-to-refresh. initData applies the refresh colour
 * scheme and then calls the subclass initView. The helpers toggle the loading/empty overlay, the
 * top bar and the content background on views filled by the companion binding class.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

public abstract class BaseRefreshActivity<T extends BasePresenter> extends BaseActivity<T> {
    @BindView(R.id.act_normal_refresh_content_lay)
    public View mContentLay;
    @BindView(R.id.lv_null_tips_lay)
    public NormalLvLoadingView mLoadingLay;
    @BindView(R.id.act_normal_rv_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.act_normal_rv_refresh_rv)
    public RecyclerView mRv;
    @BindView(R.id.act_normal_refresh_top_bar_dv)
    public View mTopBarDv;

    protected abstract void initView();

    @Override
    protected void initData() {
        ViewUtils.setRefreshColorScheme(this.mRefreshLay);
        initView();
    }

    /**
     * The null check lets this be called before binding or after unbind without failing.
     */
    public void setEmptyTips(String tips) {
        if (this.mLoadingLay != null) {
            this.mLoadingLay.setNullTipsString(tips);
        }
    }

    /**
     * Always passes isEmpty false, so this only shows or hides the loading state.
     */
    public void showLoading(boolean loading) {
        showLoadingState(false, loading);
    }

    /**
     * The overlay is visible when either flag is true; both false hides it entirely.
     */
    public void showLoadingState(boolean isEmpty, boolean isLoading) {
        if (this.mLoadingLay != null) {
            ViewUtils.setVisibleOrGone(this.mLoadingLay, isEmpty || isLoading);
            this.mLoadingLay.updateVisibility(isEmpty, isLoading);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_refresh_lay;
    }

    public void setTopBarVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(this.mTopBarDv, visible);
    }

    /**
     * colorId is a colour resource id, resolved through the activity's resources.
     */
    public void setContentBackground(int colorId) {
        this.mContentLay.setBackgroundColor(getResources().getColor(colorId));
    }
}
