/*
 * Hosts the work square tabs. It fetches the category menu, then builds one WorkChildFragment per
 * category, each given the category id, inside a ViewPager linked to a scrollable TabLayout. A
 * subscription on RxBus2 Integer events switches pages: 101 selects the tab whose category id is
 * 5, and 102 selects the first tab. pendingSetup ensures the tabs are built when the menu response
 * arrives.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.SquareMenuBean;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.RxBus2;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.adapter.FragmentAdapter;

import java.util.List;

/**
 * 作品广场
 */
public class WorkFragment extends BaseFragment {


    @BindView(R.id.frag_works_vp)
    ViewPager mViewPager;
    @BindView(R.id.tabSegment)
    TabLayout mTabSegment;
    /**
     * Stays true until setupTabs completes, so tabs are built from the first successful menu
     * response.
     */
    private boolean pendingSetup = true;
    private List<SquareMenuBean.DataBean> menuList;

    public static WorkFragment newInstance(Bundle args) {
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        // Requires a non-null args Bundle; getString is called on it directly.
        LogUtils.logDebug("MyselfFragment", "getArguments:" + args.getString("name"));
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initViews(View view) {
        CrashReport.setUserSceneTag(context, 165781);
        LogUtils.logLong("getArguments==>" + getArguments().getString("name"));
        // Looks up the same id that Butter Knife already bound, so the field keeps the same pager.
        mViewPager = view.findViewById(R.id.frag_works_vp);
        StatusBarUtils.setStatusBarPadding(activity, mTabSegment);
        loadMenu();
        subscribeEvents();
    }

    private void loadMenu() {
        requestMarketData("http://api.example/api/free/square/menu", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String msg) {
                SquareMenuBean data = (SquareMenuBean) GsonUtil.fromJson2(msg, SquareMenuBean.class);
                menuList = data.getData();
                LogUtils.logLong("===========getTitle:" + msg);
                // The menu must be stored in menuList before setupTabs runs, because setupTabs
                // reads it.
                if (pendingSetup) {
                    setupTabs();
                }
            }

            @Override
            public void onFailed(String msg, int statusCode) {
            }
        });

    }

    private void setupTabs() {
        pendingSetup = true;
        FragmentAdapter<WorkChildFragment> adapter = new FragmentAdapter<>(getChildFragmentManager());
        for (int i = 0; i < menuList.size(); i++) {
             mTabSegment.newTab().setText(menuList.get(i).getName());
            Bundle bundle = new Bundle();
            bundle.putInt("id", menuList.get(i).getId());
            // The title passed here becomes the page title that setupWithViewPager shows on the
            // tab.
            adapter.addFragment(WorkChildFragment.newInstance(bundle), menuList.get(i).getName());
        }
        mViewPager.setAdapter(adapter);
        // The off-screen limit equals the number of categories, so every child page stays alive
        // with its loaded list. Four categories give a limit of 4.
        mViewPager.setOffscreenPageLimit(menuList.size());
        // false turns off automatic tab refresh; the tabs are built once from the adapter's page
        // titles.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Cleared only after the pager and tabs are fully set up.
        pendingSetup = false;
    }

    private void subscribeEvents() {
        RxBus2.getInstance().toObservable(Integer.class)
                .subscribe(new BaseObserver<Integer>(className) {
                    @Override
                    public void onNext(Integer id) {
                        // Ignored until the menu has loaded. If several entries had id 5, the last
                        // match would be the final selection.
                        if (id == 101) {
                            if (null != menuList) {
                                for (int i = 0; i < menuList.size(); i++) {
                                    if (menuList.get(i).getId() == 5) {
                                        mViewPager.setCurrentItem(i, true);
                                    }
                                }
                            }
                        }
                        // Selects the first page with smooth scrolling.
                        if (id == 102) {
                            mViewPager.setCurrentItem(0, true );
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
