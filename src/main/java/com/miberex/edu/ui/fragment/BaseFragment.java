/*
 * Base for the fragments here. onAttach records the host activity, the context and the fragment
 * itself, then asks the subclass for its presenter. onCreateView inflates the subclass layout,
 * binds its @BindView fields with ButterKnife and passes the root to initView. onDestroy destroys
 * the presenter and clears the bindings. Because onAttach runs before onCreateView, the presenter
 * already exists when initView runs, so subclasses can use it there.
 */
package com.miberex.edu.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miberex.edu.mvp.presenter.IBasePresenter;

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment {

    public T mPresenter;

    public Context mContext;

    public Activity mActivity;

    public Fragment mFragment;

    public View mRootView;

    public Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mActivity = getActivity();
        mFragment = this;
        mContext = context;
        // Runs on every onAttach, so a fragment that is attached again gets a new presenter.
        mPresenter = getPresenter();

    }

    protected abstract T getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and binds. Later calls return the kept root view, so
        // binding and initView run once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayout(), container, false);
            mUnBinder = ButterKnife.bind(this, mRootView);
            initView(mRootView);
        }
        return mRootView;
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroyPresenter();
        }

        if (mUnBinder != null) {
            mUnBinder.unbind();
        }

    }
}
