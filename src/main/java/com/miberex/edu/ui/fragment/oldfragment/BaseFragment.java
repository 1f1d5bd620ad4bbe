/*
 * Base for presenter-backed fragments. onAttach caches the host activity, the context and a self
 * reference, then asks the subclass for a presenter. onCreateView inflates the subclass layout,
 * binds its views with ButterKnife and runs initView. onDestroy detaches the presenter and
 * releases the bindings. The presenter is built in onAttach, so it already exists when initView
 * runs.
 */
package com.miberex.edu.ui.fragment.oldfragment;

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

import com.miberex.edu.presenter.BasePresenter;

/**
 * 基础fragment
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public Activity activity;
    public Context context;
    public T presenter;

    public View rootView;

    public Unbinder unbinder;
    public Fragment fragment;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        fragment=this;
        this.context=context;
        presenter = createPresenter();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // the root view is inflated and bound only once and reused afterwards
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        // Cleanup waits for onDestroy rather than onDestroyView because rootView and its bindings
        // are reused when the view is recreated. The null check lets createPresenter return null.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract T createPresenter();
}
