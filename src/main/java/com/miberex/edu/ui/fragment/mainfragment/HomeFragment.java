/*
 * Shows the home screen: a tab strip linked to a ViewPager of category pages, inside a
 * pull-to-refresh layout. initViews creates the pager adapter, adds a fixed first tab backed by
 * HomeChildFragment, and requests the category list. That request appends one
 * HomeChileVipLessonFragment per category, each given its category id. Refresh and load-more
 * gestures go to two static listener slots that child pages fill. A network monitor, registered in
 * onResume and unregistered in onDestroy, retries the category request on a Wi-Fi reconnect while
 * no list has loaded.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.aliplay.NetMonitor;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.CategoryBean;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.ui.activity.newActivity.KeFuActivity;
import com.miberex.edu.ui.activity.newActivity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseFragment {
    /**
     * newInstance overwrites this static, so it holds the name from the most recent call only.
     */
    private static String categoryName;
    @BindView(R.id.ray_search)
    RelativeLayout mRaySearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.easy_indicator)
    TabSegment mTabSegment;
    @BindView(R.id.view_pager)
    ViewPager mViewpager;

    private FragmentAdapter pagerAdapter;
    private ClassicsHeader header;
    private Drawable headerDrawable;
    private NetMonitor netMonitor;
    /**
     * Stays null until the first successful category response; NetStateListener uses null to
     * decide whether to retry.
     */
    private List<CategoryBean.DataBean> categories;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True from the start of a category request until either its success or its failure callback
     * runs, so a reconnect does not start a second request.
     */
    private boolean categoriesLoading;
    /**
     * Two static single-slot listeners, filled by setRefreshListener and addDisposable; each new
     * registration replaces the old one, and the slots are shared across instances.
     */
    static RefreshListener refreshListener;
    static RefreshCallback secondRefreshListener;


    /**
     * The bundle must be non-null, since its "name" entry is read into the static categoryName.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment instance = new HomeFragment();
        instance.setArguments(bundle);
        categoryName = bundle.getString("name");
        LogUtils.logLong("getArguments==>" + categoryName);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }


    @Override
    protected void initViews(View view) {
        CrashReport.setUserSceneTag(context, 165779);
        // The adapter must exist before loadCategories, which counts its pages and adds the fixed
        // first page.
        pagerAdapter = new FragmentAdapter<Fragment>(getChildFragmentManager());
        loadCategories();
        initNetMonitor();
        setupRefreshLayout();
        setupTabs();
        setupChildFragments();

    }

    private void setupTabs() {
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
        // Keeps up to 6 pages on each side of the current one alive, so category pages keep their
        // loaded lists while swiping.
        mViewpager.setOffscreenPageLimit(6);
        mTabSegment.setupWithViewPager(mViewpager, false);
        mTabSegment.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

    }


    /**
     * Both child types get a listener that moves to pager index 1. That is the first category
     * page, because index 0 is the fixed tab added in loadCategories.
     */
    private void setupChildFragments() {
        HomeChildFragment.setListener(new HomeChildFragment.HomeChildListener() {
            @Override
            public void onCallback() {
                mViewpager.setCurrentItem(1);


            }
        });
        HomeChileVipLessonFragment.setSwitchListener(new HomeChildFragment.HomeChildListener() {
            @Override
            public void onCallback() {
                mViewpager.setCurrentItem(1);
            }
        });
    }


    @OnClick(R.id.ray_search)
    public void onViewClicked() {
        startActivity(new Intent(activity, SearchActivity.class));


    }

    @OnClick(R.id.customerService)
    public void onKeFuClicked() {

        KeFuActivity.launch(context, "我的客服");
    }


    /**
     * Adds the fixed first tab only while the adapter is empty, so a retry does not add it twice.
     * It then requests the categories and, on success, appends one tab and one page for each
     * category.
     */
    private void loadCategories() {
        setLoadingVisible(true);
        categoriesLoading = true;
        if (pagerAdapter.getCount() == 0) {
            TabSegment.Tab itemUnSelect = new TabSegment.Tab("推荐");
            mTabSegment.addTab(itemUnSelect);
            HomeChildFragment fragment = HomeChildFragment.newInstance(new Bundle());
            pagerAdapter.addFragment(fragment, "推荐");
        }

        requestMarketData("https://api.lessons.example/api/free/curriculum/tag", new BaseNetObserver(className) {

            @Override
            public void onSuccess(String o, String s) {
                setLoadingVisible(false);
                categoriesLoading = false;
                LogUtils.logLong("getCategory" + s);

                Gson gson = new Gson();
                CategoryBean categoryBean = gson.fromJson(s, CategoryBean.class);
                categories = categoryBean.getData();
                // For example, categories A (id 5) and B (id 8) give the pages fixed, A("5"),
                // B("8"), so index 1 is A.
                for (int i = 0; i < categories.size(); i++) {

                    TabSegment.Tab itemUnSelect = new TabSegment.Tab(categories.get(i).getName());
                    mTabSegment.addTab(itemUnSelect);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", String.valueOf(categories.get(i).getId()));
                    HomeChileVipLessonFragment instance = HomeChileVipLessonFragment.newInstance(bundle1);
                    pagerAdapter.addFragment(instance, categories.get(i).getName());
                    fragments.add(instance);

                }
                // The adapter is attached only after every page has been added, and the tabs are
                // linked to the pager again afterwards.
                mViewpager.setAdapter(pagerAdapter);


                mTabSegment.setupWithViewPager(mViewpager, false);
                mTabSegment.setMode(0);
                // Selects the fixed first tab, but only when at least one category arrived.
                if (categories.size() > 0) {
                    mTabSegment.selectTab(0);
                    mTabSegment.notifyDataChanged();
                }
            }

            @Override
            public void onFailed(String error, int errorCode) {
                setLoadingVisible(false);
                // A failure leaves categories null and clears the loading flag, so a later Wi-Fi
                // reconnect can retry the request.
                categoriesLoading = false;
                com.xuexiang.xui.widget.toast.XToast.error(context, error).show();
                LogUtils.logLong("getCategory" + error);

            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The callback holds the fragment only through a WeakReference, so the monitor does not keep
     * the fragment alive.
     */
    public void initNetMonitor() {
        netMonitor = new NetMonitor(context);
        netMonitor.setNetStateCallback(new NetStateListener(this));
    }

    @Override
    public void onResume() {
        // Registers on each resume and unregisters only in onDestroy.
        if (netMonitor != null) {
            netMonitor.register();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (netMonitor != null) {
            netMonitor.unregister();
        }
        super.onDestroy();
    }

    private static class NetStateListener implements NetMonitor.NetStateCallback {
        private WeakReference<HomeFragment> fragmentRef;

        NetStateListener(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onNetReconnected(boolean isWifi) {

            HomeFragment fragment = fragmentRef.get();
            // Categories are reloaded only on Wi-Fi, and only when no category list has loaded
            // yet and no request is pending.
            if (isWifi) {
                if (fragment.categories == null && !fragment.categoriesLoading) {
                    fragment.loadCategories();
                }
                Log.e("网络重连", "onReNetConnected......");
            }
        }

        @Override
        public void onNetDisconnected() {
            HomeFragment fragment = fragmentRef.get();
            // Only logs; nothing is reset when the network drops.
            Log.e("网络中断", "onNetUnConnected......");

        }
    }

    private void setupRefreshLayout() {
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView mHeaderImage = (ImageView) header.findViewById(3);
        headerDrawable = mHeaderImage.getDrawable();
        // When the header icon is a LayerDrawable, only its first layer is kept.
        if (headerDrawable instanceof LayerDrawable) {
            headerDrawable = ((LayerDrawable) headerDrawable).getDrawable(0);
        }
        // Both listeners are notified, and finishRefresh() is called right after they are notified, without
        // waiting for any request they start.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                if (secondRefreshListener != null) {
                    secondRefreshListener.onRefresh();
                }
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }

                if (secondRefreshListener != null) {
                    secondRefreshListener.onLoadMore();
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Replaces the single primary slot; passing null stops forwarding to it.
     */
    public static void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Has the same shape as RefreshListener but fills a separate slot, so one listener of each
     * kind can be registered at the same time.
     */
    public interface RefreshCallback {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Stores the callback in secondRefreshListener and replaces any callback already there, so
     * only the most recent caller receives refresh and load-more.
     */
    public static void addDisposable(RefreshCallback refreshCallback) {
        secondRefreshListener = refreshCallback;

    }

}
