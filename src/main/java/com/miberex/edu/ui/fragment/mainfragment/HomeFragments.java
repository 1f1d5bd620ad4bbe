/*
 * Builds the home screen: a rounded, auto-rotating banner carousel, a tab strip of course
 * categories tied to a ViewPager of child pages, a two-column paged course grid per category, and
 * a horizontal strip of trial lessons. initView starts the category and banner requests. A
 * successful category response builds the tabs, pages, per-category course lists, adapters and
 * page counters in one loop, so their indexes and id keys line up. tabListener, pull-to-refresh
 * and load-more then read the selected tab to pick the category id and fill the views of that
 * child page. Grid clicks record a course id and position, which onStart uses to refresh that
 * item's collection state when the screen returns.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.VIPKeAdapter;
import com.miberex.edu.adapter.ShiXueKeAdapter;
import com.miberex.edu.aliplay.NetworkMonitor;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.BannerBean;
import com.miberex.edu.bean.CategoryBean;
import com.miberex.edu.bean.ClassDataBean;
import com.miberex.edu.bean.HomePageBean;
import com.miberex.edu.bean.ShiXueKeBean;
import com.miberex.edu.bean.VIPKeBean;
import com.miberex.edu.utils.RefreshTextFormatter;
import com.miberex.edu.utils.ListMerger;
import com.miberex.edu.utils.PageParam;
import com.miberex.edu.utils.LogUtils;
import com.miberex.edu.utils.ClickUtils;
import com.miberex.edu.utils.ToastUtils;
import com.miberex.edu.utils.DisplayUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ChannelManager;
import com.miberex.edu.ui.activity.newActivity.BannerInfoActivity;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.ui.activity.newActivity.KeFuActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.widget.scrollrecycleview.CircleRecyclerPageIndicator;
import com.miberex.edu.widget.scrollrecycleview.PageSnapHelper;
import com.miberex.edu.widget.scrollrecycleview.PageScrollListener;
import com.miberex.edu.widget.scrollrecycleview.ScrollPageHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragments extends BaseFragment {
    @BindView(R.id.mEasyIndicator)
    TabSegment mEasyIndicator;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 标题
     */
    @BindView(R.id.mTitle_name)
    TextView mTitleName;
    /**
     * 最新作业、热点、课程表tab
     */
    @BindView(R.id.mLayWork)
    LinearLayout mLayWork;
    @BindView(R.id.mLayHot)
    LinearLayout mLayHot;
    @BindView(R.id.mLayTask)
    LinearLayout mLayTask;
    //轮播图
    @BindView(R.id.mBanner)
    Banner mBanner;
    //最新作业、热点、课程表控件点击事件监听
    OnViewClickListener viewClickListener;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    @BindView(R.id.mFolatball)
    ImageView mFolatball;
    @BindView(R.id.mFolatball2)
    ImageView mFolatball2;
    /**
     * Null until the category request succeeds. Its indexes match tab indexes, pageBeans indexes
     * and pager pages, because all of them are built in one pass in the same order.
     */
    private List<CategoryBean.DataBean> categories;
    /**
     * True from the start of loadCategories until its success or failure callback runs;
     * NetStateListener reads it together with categories to decide whether to retry.
     */
    private boolean categoriesLoading;
    private FragmentAdapter pagerAdapter;
    private Dialog kefuDialog;
    float offsetX = 0;
    float offsetY = 0;
    /**
     * Keyed by category id as a decimal string, so id 7 becomes "7". The same list object is
     * passed to loadCourseList and handed to the adapter, so clearing it and notifying the adapter
     * empties the visible grid.
     */
    private HashMap<String, List<VIPKeBean.DataBean>> courseListsByCategory = new HashMap<>();
    /**
     * One VIPKeAdapter per category, created in loadCategories; setupCourseGrid attaches the
     * adapter to the grid of the selected page.
     */
    private HashMap<String, VIPKeAdapter> adaptersByCategory = new HashMap<>();
    /**
     * Holds the latest trial list: loadShiXueKe replaces it, setupLiveList reorders it, and
     * pull-to-refresh clears it.
     */
    private List<ShiXueKeBean.DataBean> shixueList;
    /**
     * One HomePageBean per category in tab order, looked up by mViewpager.getCurrentItem(). It
     * holds the page number for the course request and starts at 1.
     */
    private List<HomePageBean> pageBeans;
    private BannerBean bannerData;
    /**
     * Static, so every instance shares it; it is written in newInstance and only logged.
     */
    private static String sArgName;
    private ClassicsHeader refreshHeader;
    private Drawable refreshIcon;
    /**
     * Stay 0 until a grid item is clicked; refreshCollectState reads both to find the item it
     * should update.
     */
    private int currentCourseId;
    private int clickedPosition;
    /**
     * Replaced by a new helper each time setupLiveList runs.
     */
    private ScrollPageHelper scrollHelper;
    /**
     * 创建实例
     */
    public static HomeFragments newInstance(Bundle args) {
        // args must not be null and should hold "name", because onStart reads that key again and
        // calls equals on it. Each call overwrites sArgName, so only the latest one is kept.
        HomeFragments instance = new HomeFragments();
        instance.setArguments(args);
        sArgName = args.getString("name");
        LogUtils.log("getArguments==>" + sArgName);
        return instance;
    }

    /**
     * Tabs and pages only appear after the category response arrives, so the listeners attached
     * here act on views that may still be empty.
     */
    @Override
    protected void initView(View mIndexView) {
        //监听下拉刷新，要在AppBarLayout监听器中控制开启或者关闭下拉刷新
        AppBarLayout appBarLayout = mIndexView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // mMaxOffset is only logged. AppBarLayout reports 0 when fully expanded and
                // negative values while collapsing, so pull-to-refresh is allowed only at the
                // fully expanded position and does not compete with the collapse gesture.
                int mMaxOffset = mEasyIndicator.getHeight() - appBarLayout.getHeight();
                LogUtils.log("onOffsetChanged==>height：" + mMaxOffset + "==>verticalOffset==>" + verticalOffset);
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        //处理banner 圆角效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the banner corners with a 30 pixel radius. The clipping below makes
                    // the images obey that shape, and it requires API 21 or later, hence the
                    // version check.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);
                }
            });
            mBanner.setClipToOutline(true);
        }
        //实例化ViewPager适配器
        pagerAdapter = new FragmentAdapter(getChildFragmentManager());
        // pagerAdapter must already exist here, because the category success callback adds a page
        // to it for each category.
        loadCategories();
        loadBanners();
        initRefresh();
        mEasyIndicator.addOnTabSelectedListener(tabListener);
        mEasyIndicator.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // tabListener is detached before the clicked tab is selected; onPageSelected
                // attaches it again once the pager reports the new page.
                mEasyIndicator.removeOnTabSelectedListener(tabListener);
                mEasyIndicator.selectTab(index);
            }
        });
        initPageListener();
        initNetworkMonitor();
    }
    private void initPageListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int k = 0; k < courseListsByCategory.size(); k++) {
                    List<VIPKeBean.DataBean> dataBeans = courseListsByCategory.get(currentCategoryId());
                    dataBeans.clear();
                }
                LogUtils.log("getCategoryonon==>onPageSelected==>" + position);
                // Restores the tabListener removed by the tab click handler.
                mEasyIndicator.addOnTabSelectedListener(tabListener);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 加载banner
     */
    private void loadBanners() {
        // On success the whole response is stored in bannerData, and the image list is built from
        // it in the same order. The click handler indexes bannerData by banner position, so the
        // two lists must stay aligned.
        HttpManager.requestData_get("https://api.learning.example/api/free/banners", "3", new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String result) {
                LogUtils.print(HomeFragments.this.TAG, "getBannerRes:onSuccess:" + result);
                Gson gson = new Gson();
                bannerData = gson.fromJson(result, BannerBean.class);
                //设置轮播图图片地址集合
                ArrayList<String> bannerUrl_s = new ArrayList<>();
                for (int i = 0; i < bannerData.getData().size(); i++) {
                    bannerData.getData().get(i).getId();
                    bannerData.getData().get(i).getTitle();
                    bannerData.getData().get(i).getUrl();
                    bannerData.getData().get(i).getType();
                    bannerUrl_s.add(bannerData.getData().get(i).getPicture());
                }
                //设置高宽自适应
                int height = (int) (DisplayUtils.getScreenWidth() / 2.34f);
                mBanner.getLayoutParams().height = height;
                // Slides change every 2000 ms; images load through BannerImageLoader, and taps go
                // to bannerListener.
                mBanner.setBannerStyle(1).setOnBannerListener(bannerListener)//点击事件
                        .setImageLoader(new BannerImageLoader())//Glide加载图片
                        .setImages(bannerUrl_s)//传入地址集合
                        .setDelayTime(2000)
                        .start();
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.print(HomeFragments.this.TAG, "getBannerRes:onFailed:" + msg + "code" + code);
            }
        });
    }

    TabSegment.OnTabSelectedListener tabListener = new TabSegment.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int index) {
            // The tab index is used as an index into categories, which holds because the tabs were
            // added in the same order as categories.
            String id = String.valueOf(categories.get(index).getId());
            for (int i = 0; i < courseListsByCategory.size(); i++) {
                List<VIPKeBean.DataBean> dataBeans = courseListsByCategory.get(id);
                dataBeans.clear();
            }
            // The page counter of the pager's current item is reset to 1, so the request below
            // fetches the first page again.
            HomePageBean homePageBean = pageBeans.get(mViewpager.getCurrentItem());
            homePageBean.setPage(1);
            LogUtils.log("getCategoryonon==>onTabSelected==>" + index);
            //点击之后需要重新设置适配器
            VIPKeAdapter listAdapter = adaptersByCategory.get(String.valueOf(id));
            List<VIPKeBean.DataBean> dataBeans = courseListsByCategory.get(id);
            // currentPageNumber returns 0 only while pageBeans is null; after categories load,
            // this is 1 here, because it was just reset.
            int currentPageNum = currentPageNumber();
            if (currentPageNum > 0) {
                loadCourseList(String.valueOf(id), currentPageNum, dataBeans, listAdapter);
            }
            loadShiXueKe(String.valueOf(id));
            // Each selection attaches the child-click handler to that category's adapter again.
            bindItemClicks(listAdapter);
            // The selected tab's text is set to 19 sp converted to pixels; onTabUnselected sets 16
            // sp. notifyDataChanged makes the new sizes show.
            int s = DensityUtil.sp2px(context, 19);
            mEasyIndicator.getTab(mViewpager.getCurrentItem()).setTextSize(s);//字体大小
            mEasyIndicator.notifyDataChanged();//将设置值 更新
        }

        @Override
        public void onTabUnselected(int index) {
            int s = DensityUtil.sp2px(context, 16);
            mEasyIndicator.getTab(index).setTextSize(s);//未选中字体大小
            mEasyIndicator.notifyDataChanged();//将设置值 更新
            LogUtils.log("getCategoryonon==>onTabUnselected" + index);
        }

        @Override
        public void onTabReselected(int index) {
            LogUtils.log("getCategoryonon==>TabReselected" + index);
        }

        @Override
        public void onDoubleTap(int index) {
            LogUtils.log("getCategoryon==>DoubleTap" + index);
        }
    };

    /**
     * 主要是 Banner添加的监听
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (SPUtils.isLogin()) {
                startActivity(new Intent(activity, LoginAcivitys.class));
            } else {
                // The first character of the banner url picks the action: "1" opens a trial
                // channel, "2" opens course details, "3" opens the banner info page, and any other
                // value does nothing.
                String url = bannerData.getData().get(position).getUrl();
                int type;
                String sUrl = url.substring(0, 1);
                switch (sUrl) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }
                // The target starts at index 2, skipping the character at index 1, so "2x45" gives
                // type 1 and opens course details for "45". The url needs at least two characters,
                // otherwise substring throws.
                String curUrl = url.substring(2, url.length());  //截取出要跳转的网址
                switch (type) {
                    case 0:
                        //试学
                        openTrialChannel(curUrl);
                        break;
                    case 1:
                        ClassDetaActivity.start(context, curUrl);
                        break;
                    case 2:
                        BannerInfoActivity.start(context, bannerData.getData().get(position));
                        break;
                    default:

                        break;
                }
            }

        }
    };

    /**
     * Both floating buttons open the same customer-service dialog.
     */
    @OnClick({R.id.mFolatball, R.id.mFolatball2})
    public void onFolatBallClick() {
        showKefuDialog();
    }
    /**
     * 将点击事件交给主页面处理。
     */
    @OnClick({R.id.mLayWork, R.id.mLayHot, R.id.mLayTask})
    public void onViewClicked(View view) {
        viewClickListener.onViewClick(view);
    }

    /**
     * 获取试学课channel并跳转播放页面
     */
    private void openTrialChannel(String curUrl) {
        // The loading indicator is hidden in both callbacks. On success it is hidden even when
        // JSON parsing fails, because that call comes after the try block.
        showLoading(true);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("id", curUrl);
        request("https://api.learning.example/api/trial/details", stringHashMap, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                try {
                    // The first callback argument is parsed as a JSON object, and its "channelId"
                    // is passed along with the trial id to open playback.
                    JSONObject jsonObject = new JSONObject(o);
                    String channelId = jsonObject.getString("channelId");
                    //跳转播放页面
                    ChannelManager.getInstance().openChannel(HomeFragments.this.activity, channelId, curUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading(false);
                LogUtils.print(HomeFragments.this.TAG, "getChanneId:" + o);
            }

            @Override
            public void onFailed(String s, int code) {
                showLoading(false);
                LogUtils.print(HomeFragments.this.TAG, "getChanneId:" + s + code);
            }
        });
    }

    /**
     * Each successful call appends tabs and pages without removing old ones, which is why the
     * reconnect handler calls it only while categories is still null.
     */
    private void loadCategories() {
        showLoading(true);
        categoriesLoading = true;
        request("https://api.learning.example/api/free/category/list", new HashMap<String, String>(), new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                showLoading(false);
                categoriesLoading = false;
                LogUtils.log("getCategory" + s);
                Gson gson = new Gson();
                CategoryBean categoryBean = gson.fromJson(s, CategoryBean.class);
                categories = categoryBean.getData();
                pageBeans = new ArrayList<>();
                // One pass creates, for each category, an adapter, an empty course list, a page
                // counter starting at 1, a tab, and a HomeChildFragment that receives the id in
                // its arguments.
                for (int i = 0; i < categories.size(); i++) {
                    VIPKeAdapter listAdapter = new VIPKeAdapter();
                    List<VIPKeBean.DataBean> dataBeans = new ArrayList<>();
                    HomePageBean homePageBean = new HomePageBean();
                    homePageBean.setPage(1);
                    pageBeans.add(homePageBean);
                    adaptersByCategory.put(String.valueOf(categories.get(i).getId()), listAdapter);
                    courseListsByCategory.put(String.valueOf(categories.get(i).getId()), dataBeans);
                    mEasyIndicator.addTab(new TabSegment.Tab(categories.get(i).getName()));
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(categories.get(i).getId()));
                    Fragment mFragments = HomeChildFragment.newInstance(bundle);
                    pagerAdapter.addFragment(mFragments, categories.get(i).getName());
                }
                // The adapter is set only after every page has been added, and the tab strip is
                // then tied to the pager.
                mViewpager.setAdapter(pagerAdapter);
                mEasyIndicator.setupWithViewPager(mViewpager, false);
                mEasyIndicator.setMode(0);
                // With an empty category list no tab is selected, and currentCategoryId then
                // returns "" for an index of -1.
                if (categories.size() > 0) {
                    mEasyIndicator.selectTab(0);
                    mEasyIndicator.notifyDataChanged();//将设置值 更新
                }
            }

            @Override
            public void onFailed(String s, int code) {
                showLoading(false);
                // Failure leaves categories null and clears the flag, so a later network reconnect
                // can request the categories again.
                categoriesLoading = false;
                com.xuexiang.xui.widget.toast.XToast.error(HomeFragments.this.context, s).show();
                LogUtils.log("getCategory" + s);
            }
        });
    }

    @Override
    public void onStart() {
        // The "name" argument must be present, since equals is called on it. The refresh runs only
        // when it equals this class's full name or "1". Before any grid click, the request uses
        // course id 0.
        String tip = getArguments().getString("name");
        if (tip.equals(this.getClass().getName())
                || tip.equals("1")) {
            refreshCollectState();
        }
        super.onStart();
    }

    /**
     * Created in initNetworkMonitor, registered in onResume and unregistered in onDestroy; the
     * null checks cover calls made before it exists.
     */
    private NetworkMonitor networkMonitor;

    public void initNetworkMonitor() {//实例化网络监听对象
        networkMonitor = new NetworkMonitor(context);
        //设置网络连接状态监听回调接口
        networkMonitor.setNetStateCallback(new NetStateListener(this));
    }

    /**
     * A static class holding only a WeakReference, so the monitor's callback does not keep the
     * fragment strongly reachable.
     */
    private static class NetStateListener implements NetworkMonitor.NetStateCallback {
        private WeakReference<HomeFragments> fragmentRef;

        NetStateListener(HomeFragments fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * 网络连接恢复时重新加载分类和轮播图
         */
        @Override
        public void onNetReconnected(boolean autoPlay) {
            HomeFragments fragment = this.fragmentRef.get();
            // When autoPlay is false, a reconnect triggers nothing.
            if (autoPlay) {
                // Categories are reloaded only if the first load never succeeded and no request is
                // pending. loadCategories adds tabs and child pages on every call, so calling it
                // again would duplicate them. Banners are reloaded on every reconnect.
                if (fragment.categories == null && !fragment.categoriesLoading) {
                    fragment.loadCategories();
                }
                fragment.loadBanners();
                Log.e("网络重连", "onReNetConnected......");

            }
        }

        @Override
        public void onNetDisconnected() {
            HomeFragments fragment = this.fragmentRef.get();
            Log.e("网络中断", "onNetUnConnected......");
        }
    }

    @Override
    public void onResume() {
        if (networkMonitor != null) {
            networkMonitor.register();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        super.onDestroy();
    }

    private void initRefresh() {
        // The cast requires the refresh layout's header to be a ClassicsHeader.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Of the two setTimeFormat calls, the later one, with RefreshTextFormatter, is the one
        // left in effect.
        refreshHeader.setTimeFormat(new RefreshTextFormatter("更新于 %s"));
        refreshIcon = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        // When the header icon is a LayerDrawable, only its first layer is kept.
        if (refreshIcon instanceof LayerDrawable) {
            refreshIcon =
                    ((LayerDrawable) refreshIcon).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the current page counter to 1, clears the trial list and the
                // current category's course list, and notifies the adapter so the grid empties at
                // once. It then requests page 1 and the trial list again.
                HomePageBean homePageBean;
                if (pageBeans != null) {
                    homePageBean = pageBeans.get(mViewpager.getCurrentItem());
                    homePageBean.setPage(1);
                }
                if (shixueList != null) {
                    shixueList.clear();
                }
                List<VIPKeBean.DataBean> dataBeans = courseListsByCategory.get(currentCategoryId());
                if (dataBeans != null) {
                    dataBeans.clear();
                    adaptersByCategory.get(currentCategoryId()).notifyDataSetChanged();
                }
                //下拉刷新的时候 重新获取当前页面 viewpager 显示的 数据,根据sub 做的区分
                int currentPage = currentPageNumber();
                if (currentPage > 0) {
                    loadCourseList(currentCategoryId(), currentPage, courseListsByCategory.get(currentCategoryId()), adaptersByCategory.get(currentCategoryId()));
                }
                // An empty id means no tab is selected, and in that case the trial request is
                // skipped.
                if (!currentCategoryId().equals("")) {
                    loadShiXueKe(currentCategoryId());
                }
                // Called right away, so the header closes without waiting for the responses.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before categories load there is nothing to page, so the spinner is simply
                // closed.
                if (pageBeans == null) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                String id = currentCategoryId();
                List<VIPKeBean.DataBean> dataBeans = courseListsByCategory.get(id);
                VIPKeAdapter listAdapter = adaptersByCategory.get(id);
                HomePageBean homePageBean = pageBeans.get(mViewpager.getCurrentItem());
                // The counter is advanced before the request. Page 1 becomes 2, and 2 is stored
                // and requested; if the request fails the counter stays at 2, so the next
                // load-more asks for 3.
                int page = homePageBean.getPage() + 1;
                homePageBean.setPage(page);
                loadCourseList(id, page, dataBeans, listAdapter);
                LogUtils.log(TAG, "homePageBean==>onLoadMore" + page);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void loadCourseList(String id, int page, List<VIPKeBean.DataBean> dataBeans, VIPKeAdapter listAdapter) {
        // A raw map mixes the Integer page with String values, and each request asks for 10 items.
        HashMap hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("page", page);
        hashMap.put("size", "10");
        LogUtils.print(TAG, "onSuccess:Vip课信息hashMap:" + hashMap);
        request("https://api.learning.example/api/free/course/listCategoryId", hashMap, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                showLoading(false);
                LogUtils.print(HomeFragments.this.TAG, "onSuccess:Vip课信息" + s);
                Gson gson = new Gson();
                VIPKeBean vipKeBean = gson.fromJson(s, VIPKeBean.class);
                List<VIPKeBean.DataBean> nList = vipKeBean.getData();
                // New items are appended to the caller's list, and that same list is given to the
                // adapter, so pages pile up: two full pages show 20 courses.
                dataBeans.addAll(nList);
                listAdapter.setNewData(dataBeans);
                // The grid is bound only while the requested category is still the selected tab.
                if (id.equals(currentCategoryId())) {
                    setupCourseGrid(listAdapter);
                }
            }

            @Override
            public void onFailed(String s, int code) {
                showLoading(false);
                com.xuexiang.xui.widget.toast.XToast.error(HomeFragments.this.context, s).show();
                LogUtils.print(HomeFragments.this.TAG, "onFailedVip课信息:" + s + "code" + code);
            }
        });
    }

    /**
     * 加载试学课
     *
     * @param id 分类id
     */
    public void loadShiXueKe(String id) {
        HttpManager.getShiXueKeList(id, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                LogUtils.print(HomeFragments.this.TAG, "onSuccess试学课信息:" + s);
                Gson gson = new Gson();
                ShiXueKeBean shiXueKeBean = gson.fromJson(s, ShiXueKeBean.class);
                shixueList = shiXueKeBean.getData();
                // An empty list hides the trial section of the selected page. Otherwise the span
                // count is capped at 3, so 2 lessons give 2 and 5 lessons give 3. The selected
                // page's view must already exist, or getView() is null.
                if (shixueList.size() == 0) {
                    int currentPagePostion = mEasyIndicator.getSelectedIndex();
                    View view = pagerAdapter.getItem(currentPagePostion).getView();
                    RelativeLayout mShixue = view.findViewById(R.id.ray_shixue);
                    mShixue.setVisibility(View.GONE);
                } else {
                    int rowCount = 1;
                    int spanCount = shixueList.size() < 3 ? shixueList.size() : 3;
                    setupLiveList(spanCount, rowCount);
                }
            }

            @Override
            public void onFailed(String s, int code) {
                LogUtils.print(HomeFragments.this.TAG, "onFailed试学课信息:" + s + "code" + code);
            }
        });
    }

    /**
     * Returns early until categories exist. Otherwise it puts the adapter into a two-column grid
     * in the selected page's view.
     */
    private void setupCourseGrid(VIPKeAdapter listAdapter) {
        if (categories == null) {
            return;
        }
        int currentPagePostion = mEasyIndicator.getSelectedIndex();
        View view = pagerAdapter.getItem(currentPagePostion).getView();
        RecyclerView rvCenter = view.findViewById(R.id.rvCenter);
        rvCenter.setLayoutManager(new GridLayoutManager(context, 2)); //控制单个taButton中item
        rvCenter.setAdapter(listAdapter);
    }


    /**
     * Returns "" when the selected index is -1. Otherwise it returns the selected category's id as
     * a string, so id 12 gives "12", which is the key used by both maps.
     */
    private String currentCategoryId() {
        String sub = "";
        int currentPagePostion = mEasyIndicator.getSelectedIndex();
        if (currentPagePostion > -1) {
            sub = String.valueOf(categories.get(currentPagePostion).getId());
        }
        return sub;
    }

    /**
     * Returns 0 until pageBeans exists, and callers skip the course request on 0. Otherwise it
     * returns the stored page of the pager's current item.
     */
    private int currentPageNumber() {
        int currentpage = 0;
        if (pageBeans != null) {
            HomePageBean homePageBean = pageBeans.get(mViewpager.getCurrentItem());
            currentpage = homePageBean.getPage();
            LogUtils.log(TAG, "homePageBean" + currentpage);
        }
        return currentpage;
    }

    private void bindItemClicks(VIPKeAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.isLogin()) {
                    //跳转登录页面
                    startActivity(new Intent(activity, LoginAcivitys.class));
                } else {
                    // currentCourseId and clickedPosition are stored for every child click so
                    // refreshCollectState can use them later.
                    VIPKeBean.DataBean dataBean = (VIPKeBean.DataBean) adapter.getItem(position);
                    currentCourseId = dataBean.getId();
                    clickedPosition = position;
                    //获取到当前item 对象数据
                    switch (view.getId()) {
                        // The course-detail button opens details for the clicked course id.
                        case R.id.web_ppt:
                            clickedPosition = position;
                            //跳转播放页面
                            ClassDetaActivity.start(context, String.valueOf(currentCourseId));
                            break;
                        case R.id.start:
                            // The clicked view is itself the star, and a View's findViewById
                            // returns the view itself when the id matches, so mStar is that view.
                            ImageView mStar = view.findViewById(R.id.start);  //获取到收藏按钮
                            //添加收藏
                            toggleCollect(String.valueOf(currentCourseId), "1", mStar);
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * 添加或取消收藏
     */
    private void toggleCollect(String courseId, String type, ImageView icon) {
        HashMap<String, String> myParams = new HashMap<>();
        myParams.put("courseId", courseId);
        myParams.put("type", type);
        HttpManager.requestData_Token("https://api.learning.example/api/collect/addAndDel", myParams, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                LogUtils.print(HomeFragments.this.TAG, "delCollect:onSuccess" + o);
                boolean isCollection = o.equals("1");
                updateCollectIcon(isCollection, icon);
            }

            @Override
            public void onFailed(String s, int code) {
                LogUtils.print(HomeFragments.this.TAG, "delCollect:onFailed" + s);
            }
        });
    }

    /**
     * Picks the checked or normal collection mipmap and sets it on the given icon.
     */
    private void updateCollectIcon(boolean isCollection, ImageView icon) {
        Drawable iconDrawable = getResources().getDrawable(isCollection ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal);
        icon.setImageDrawable(iconDrawable);
    }

    /**
     * 刷新课的收藏状态
     */
    private void refreshCollectState() {
        HashMap params = new HashMap<>();
        params.put("id", currentCourseId);
        HttpManager.requestData_Token("https://api.learning.example/api/course/details", params, new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String o, String s) {
                LogUtils.print(HomeFragments.this.TAG, "********** ***" + o);
                Gson gson = new Gson();
                ClassDataBean classDataBean = gson.fromJson(o, ClassDataBean.class);
                String isCollect = classDataBean.getIsCollect();

                VIPKeAdapter vipKeAdapter = adaptersByCategory.get(currentCategoryId());
                // The update is dropped when the position is out of range or now holds a different
                // course. For example, after a refresh, position 3 may hold another id.
                if (vipKeAdapter == null || clickedPosition < 0 || clickedPosition >= vipKeAdapter.getData().size()
                        || vipKeAdapter.getItem(clickedPosition).getId() != currentCourseId) {
                    return;
                }
                vipKeAdapter.getItem(clickedPosition).setIsCollect(isCollect);
                vipKeAdapter.notifyItemChanged(clickedPosition);
                int currentPagePostion = mEasyIndicator.getSelectedIndex();
                View view = pagerAdapter.getItem(currentPagePostion).getView();
                RecyclerView rvCenter = view.findViewById(R.id.rvCenter);
                ((SimpleItemAnimator) rvCenter.getItemAnimator()).setSupportsChangeAnimations(false);
            }

            @Override
            public void onFailed(String s, int code) {
                LogUtils.print(HomeFragments.this.TAG, "*********onFailed*" + s);
            }
        });
    }

    /**
     * @Notes: 显示在线客服dialog
     */
    private void showKefuDialog() {
        kefuDialog = new Dialog(context);
        View kefuView = LayoutInflater.from(context).inflate(R.layout.dialog_kefu, null);
        kefuDialog.setContentView(kefuView);
        WindowManager.LayoutParams layoutParams = kefuDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getWidth(context);
        layoutParams.height = ScreenUtils.getHeight(context) * 2 / 3;
        kefuDialog.getWindow().setAttributes(layoutParams);
        Window dialogWindow = kefuDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bot_top_anim_style);
        kefuView.findViewById(R.id.online_msg).setOnClickListener(kefuClickListener);
        kefuView.findViewById(R.id.tou_su).setOnClickListener(kefuClickListener);
        kefuView.findViewById(R.id.find_pwd).setOnClickListener(kefuClickListener);
        kefuDialog.show();
    }

    View.OnClickListener kefuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The dialog is dismissed before the support screen opens. Each of the three buttons
            // opens KeFuActivity with its own title.
            kefuDialog.dismiss();
            switch (v.getId()) {
                case R.id.online_msg:
                    KeFuActivity.start(context, "在线咨询");
                    break;
                case R.id.tou_su:
                    KeFuActivity.start(context, "建议与投诉");
                    break;
                case R.id.find_pwd:
                    KeFuActivity.start(context, "找回密码");
                    break;
            }
        }
    };

    /**
     * 试学课显示
     */
    private void setupLiveList(int spanCount, int rowCount) {
        if (categories == null) {
            return;
        }
        int currentPagePostion = mEasyIndicator.getSelectedIndex();
        View view = pagerAdapter.getItem(currentPagePostion).getView();

        RecyclerView rvCenter = view.findViewById(R.id.sRecycleView);
        CircleRecyclerPageIndicator crpiCenter = view.findViewById(R.id.crpiCenter);
        rvCenter.setLayoutManager(new GridLayoutManager(context, 2)); //控制单个taButton中item
        rvCenter.setHasFixedSize(true);
        // This horizontal manager replaces the one set just above. In horizontal orientation the
        // span count is the number of rows per column, so 3 lessons give 3 rows.
        rvCenter.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false));
        //使用PageParam保存行数和列数，使用ListMerger对实体类集合重新排列
        shixueList = ListMerger.merge(new PageParam<>(rowCount, spanCount), shixueList);

        ShiXueKeAdapter liveAdapter = new ShiXueKeAdapter(context);
        liveAdapter.setData(shixueList);
        // Each item is given the screen height divided by rowCount; with one row, that is the full
        // screen height.
        liveAdapter.setItemHeight(ScreenUtils.getHeight(context) / rowCount);  //高度设置
        liveAdapter.setOnItemClickListener(new ShiXueKeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShiXueKeBean.DataBean item) {//1、获取item点击事件
                /**
                 * 避免多次点击进入
                 */
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (SPUtils.isLogin()) {
                    //跳转登录页面
                    startActivity(new Intent(activity, LoginAcivitys.class));
                } else {
                    String status = item.getStatus();
                    // Status "0" shows a not-started toast, "1" opens the trial channel for the
                    // item's id, "2" shows an ended toast, and other values do nothing. A null
                    // status would throw in the switch.
                    switch (status) {
                        case "0":
                            ToastUtils.show(context, "直播暂未开始");
                            break;
                        case "1":
                            //跳转直播讲解页面 channelId
                            openTrialChannel(String.valueOf(item.getId()));
                            break;
                        case "2":
                            ToastUtils.show(context, "直播已结束");
                            break;
                        default:
                            break;
                    }
                    Log.e("MainActivity", "itemClick" + item.getId());
                }
            }
        });
        rvCenter.setAdapter(liveAdapter);
        // Snaps pages to the center using the same row count, and the indicator follows rvCenter
        // starting at item 0. The scroll listener only logs.
        PageSnapHelper pageSnapHelper = new PageSnapHelper(Gravity.CENTER);
        pageSnapHelper.setRowCount(rowCount);
        pageSnapHelper.attachToRecyclerView(rvCenter);
        pageSnapHelper.setScrollEnabled(true);
        crpiCenter.setRecyclerView(rvCenter);
        crpiCenter.setPageColumn(rowCount);  //设置每页显示一行 还是两行
        crpiCenter.setCurrentItem(0);
        scrollHelper = new ScrollPageHelper();
        scrollHelper.setRowCount(rowCount);
        scrollHelper.setRecyclerView(rvCenter);
        scrollHelper.setPageScrollListener(new PageScrollListener() {
            @Override
            public void onPageSelected(int page) {
            }

            @Override
            public void onScrolled(int dx, int dy, int page) {
                Log.e("MainActivity", dy + "/" + page + "==/" + dx);
            }
        });
    }


    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String because the carousel was given a list of picture url strings;
            // Glide loads each one into its view.
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every view bound by @BindView in this class.
        return R.layout.fragment_new_home;
    }

    /**
     * 点击回调
     */
    public interface OnViewClickListener {
        /**
         * Lets the host screen handle clicks on the three shortcut views.
         */
        void onViewClick(View view);
    }

    /**
     * 设置点击回调
     */
    public void setViewClickListener(OnViewClickListener viewClickListener) {
        // Must be called before the shortcut views can be clicked safely, since onViewClicked uses
        // this listener without a null check.
        this.viewClickListener = viewClickListener;
    }
}
