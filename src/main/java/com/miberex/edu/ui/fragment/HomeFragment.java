/*
 * Builds the home screen: a banner carousel, a list of trial lessons and a two-column grid of VIP
 * courses, all loaded from the server and shown inside one NestedScrollView. initViews wires the
 * views and adapters, then starts the trial and banner requests. The VIP grid is paged: onStart,
 * pull-to-refresh and load-more share pageIndex and vipRound, and each request snapshots both so
 * that late replies can be matched to the state that sent them. Item and banner clicks send users
 * who are not logged in to the login screen before any course screen opens.
 */
package com.miberex.edu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.ShiXueKeAdapter;
import com.miberex.edu.adapter.VIPKeAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.BannerBean;
import com.miberex.edu.bean.ShiXueKeBean;
import com.miberex.edu.bean.VIPKeBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.PolyvCloudClassLauncher;
import com.miberex.edu.ui.activity.newActivity.BannerInfoActivity;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.widget.BadgeRadioButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.utils.WidgetUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The arguments Bundle is empty; the fragment reads no arguments back.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private BadgeRadioButton trialNav;
    private BadgeRadioButton hotNav;
    private Banner banner;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView classRv;
    private RecyclerView vipRv;
    private NestedScrollView scrollView;
    private TextView vipTitle;

    /**
     * Next VIP page to request. It is reset to 1 by onStart and by pull-to-refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /** Bumped whenever the VIP list restarts from page 1; replies from an older round are dropped. */
    private int vipRound = 0;
    /**
     * Kept from the latest banner reply so bannerListener can map a clicked position back to its
     * entry; it is null until the first reply arrives.
     */
    private BannerBean bannerBean;
    /**
     * Pages are appended here in arrival order, and the adapter is handed a copy after each page.
     */
    private List<VIPKeBean.DataBean> vipList;//数据
    private ShiXueKeAdapter trialAdapter;
    private VIPKeAdapter vipAdapter;
    private Drawable refreshIcon;
    private ClassicsHeader refreshHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        // The adapters are created and attached before the network calls at the end of this
        // method, so replies always find an adapter to fill.
        trialAdapter = new ShiXueKeAdapter();
        vipList = new ArrayList<>();
        vipAdapter = new VIPKeAdapter();

        classRv = view.findViewById(R.id.frag_study_class_rv);
        vipRv = view.findViewById(R.id.vip_ke);
        banner = view.findViewById(R.id.frag_study_banner);
        refreshLayout = view.findViewById(R.id.refresh);
        scrollView = view.findViewById(R.id.scroll_view);
        vipTitle = view.findViewById(R.id.vip_title);
        trialNav = view.findViewById(R.id.frag_study_nav_trial_lay);
        hotNav = view.findViewById(R.id.frag_study_nav_hot_lay);

        trialNav.setOnClickListener(this);
        hotNav.setOnClickListener(this);

        classRv.setLayoutManager(new LinearLayoutManager(context));
        classRv.setAdapter(trialAdapter);
        // Nested scrolling is off for both lists so that only the outer NestedScrollView scrolls,
        // which onClick relies on to jump to a section.
        classRv.setNestedScrollingEnabled(false);
        vipRv.setNestedScrollingEnabled(false);
        //设置列数
        vipRv.setLayoutManager(new GridLayoutManager(context, 2));
        vipRv.setAdapter(vipAdapter);

        loadTrialLessons();//请求网络试学课
        loadBanners();//请求轮播图
        setupTrialItemClicks();
        setupVipItemClicks();
        initRefresh();
    }

    private void loadTrialLessons() {
        HashMap<String, String> params = new HashMap<>();
        // Each reply replaces the trial list wholesale. A failure is only logged, so the previous
        // items stay on screen.
        HttpManager.requestData_Token("http://api.example/api/free/trialLesson/list", params, new BaseNetObserver(className) {

            @Override
            public void onSuccess(String msg, String data) {
                LogUtils.logDebug(className, "onSuccess试学课信息:" + data);
                ShiXueKeBean trialResponse = new Gson().fromJson(data, ShiXueKeBean.class);
                List<ShiXueKeBean.DataBean> trialList = trialResponse.getData();
                trialAdapter.setNewData(trialList);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "onFailed试学课信息:" + msg + "code" + code);
            }
        });
    }

    private void loadBanners() {
        HttpManager.requestData_get("http://api.example/api/free/banners", "3", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                LogUtils.logDebug(className, "getBannerRes:onSuccess:" + data);
                Gson gson = new Gson();
                bannerBean = gson.fromJson(data, BannerBean.class);
                //初始化轮播图
                ArrayList<String> bannerList = new ArrayList<>();
                // Only the picture URLs reach the carousel, in server order, so a click position
                // equals the index in bannerBean.
                for (int i = 0; i < bannerBean.getData().size(); i++) {
                    String id = bannerBean.getData().get(i).getId();
                    String title = bannerBean.getData().get(i).getTitle();
                    String url = bannerBean.getData().get(i).getUrl();
                    String type = bannerBean.getData().get(i).getType();
                    String bannerUrl = bannerBean.getData().get(i).getPicture();
                    bannerList.add(bannerUrl);
                }

                // The banner keeps a fixed aspect ratio of screen width to height 2.34; for
                // example, a width of 1080 px gives (int) 461.5 = 461 px.
                int height = (int) (ViewUtils.getScreenWidth() / 2.34f);
                banner.getLayoutParams().height = height;
                // The carousel swaps images every 2000 ms and loads each URL through
                // BannerImageLoader.
                banner.setBannerStyle(1).setOnBannerListener(bannerListener).setImageLoader(new BannerImageLoader()).setImages(bannerList).setDelayTime(2000).start();
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "getBannerRes:onFailed:" + msg + "code" + code);
            }
        });
    }

    //广告条监听
    com.youth.banner.listener.OnBannerListener bannerListener = new com.youth.banner.listener.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The banner url encodes a type and an id: its first character picks the action and
            // everything from index 2 on is the id, so "2_45" opens ClassDetaActivity with id
            // "45". A type other than 1, 2 or 3 does nothing.
            if (!SPUtils.isNotLogin()) {
                String url = bannerBean.getData().get(position).getUrl();
                String substring = url.substring(0, 1);
                String classId = url.substring(2, url.length());
                switch (substring) {
                    case "1":
                        openTrialDetail(classId);
                        break;
                    case "2":
                        ClassDetaActivity.launch(context, classId);
                        break;
                    case "3":
                        BannerInfoActivity.start(context, bannerBean.getData().get(position));
                        break;
                }
            } else {
                startActivity(new Intent(activity, LoginAcivitys.class));
            }

        }
    };

    @Override
    public void onClick(View view) {
        // Scrolls the outer view so the chosen section starts at the top, using the section's
        // offset inside the scroll content.
        switch (view.getId()) {
            case R.id.frag_study_nav_trial_lay:
                scrollView.smoothScrollTo(0, classRv.getTop());
                break;
            case R.id.frag_study_nav_hot_lay:
                scrollView.smoothScrollTo(0, vipTitle.getTop());
                break;
        }
    }

    private void loadVipCourses() {//请求vip课
        HashMap<String, String> params = new HashMap<>();
        // The page and round are captured now because pageIndex and vipRound can change before the
        // reply arrives.
        final int requestedPage = pageIndex;
        final int round = vipRound;
        params.put("page", String.valueOf(requestedPage));
        params.put("size", "10");
        HttpManager.requestData_Token("http://api.example/api/free/course/list", params, new BaseNetObserver(className) {

            @Override
            public void onSuccess(String msg, String data) {
                // A reply from an earlier round (one that started before a refresh or onStart) is
                // dropped, so an old page can't be mixed into a fresh list.
                if (round != vipRound) {
                    return;
                }
                VIPKeBean vipKeBean = new Gson().fromJson(data, VIPKeBean.class);
                List<VIPKeBean.DataBean> vipList1 = vipKeBean.getData();
                // Page 1 clears the list again here as well, so a refresh replaces the items
                // instead of appending duplicates.
                if (requestedPage == 1) {
                    vipList.clear();
                }
                //加载更多
                for (int i = 0; i < vipList1.size(); i++) {
                    VIPKeBean.DataBean list = vipList1.get(i);
                    vipList.add(list);
                }
                // The adapter gets a copy, so later changes to vipList don't alter the adapter's
                // data until the next setNewData call.
                vipAdapter.setNewData(new ArrayList<>(vipList));
            }

            @Override
            public void onFailed(String msg, int code) {
                // The page counter is rolled back only when this was the latest page of the
                // current round. For example, if pageIndex is 3 and page 3 fails, pageIndex goes
                // back to 2 and the next load-more asks for page 3 again. Page 1 is never rolled
                // back.
                if (round == vipRound && requestedPage > 1 && requestedPage == pageIndex) {
                    pageIndex--;
                }

                com.xuexiang.xui.widget.toast.XToast.error(context, msg).show();
                LogUtils.logDebug(className, "onFailedVip课信息:" + msg + "code" + code);
            }
        });
    }

    private void setupTrialItemClicks() {
        trialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are ignored before the login check, so a double tap can't open
                // two screens.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                ShiXueKeBean.DataBean dataBean = (ShiXueKeBean.DataBean) adapter.getItem(position);
                int itemId = view.getId();
                // Only taps on the web_ppt child react. Status "1" opens the live class, "0" and
                // "2" only show a toast, and any other status does nothing.
                if (itemId == R.id.web_ppt) {
                    switch (dataBean.getStatus()) {
                        case "0":
                            ToastUtils.showToast(context, "直播暂未开始");
                            break;
                        case "1": //直播中
                            openTrialDetail(String.valueOf(dataBean.getId()));
                            break;
                        case "2"://直播结束
                            ToastUtils.showToast(context, "直播已结束");
                            break;
                    }
                }

            }
        });

    }

    private void setupVipItemClicks() {
        vipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the trial list, this handler has no rapid-click guard.
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                VIPKeBean.DataBean dataBean = (VIPKeBean.DataBean) adapter.getItem(position);
                int itemId = dataBean.getId();
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.web_ppt:
                        ClassDetaActivity.launch(context, String.valueOf(itemId));
                        break;
                    case R.id.start:
                        // The clicked child is itself R.id.start, and findViewById returns the
                        // view itself when its id matches, so this is the tapped icon.
                        ImageView imageView = view.findViewById(R.id.start);
                        // "1" is passed as the collect type parameter of toggleCollect.
                        toggleCollect(String.valueOf(itemId), "1", imageView);
                        break;
                    default:
                        return;
                }

            }
        });

    }

    private void toggleCollect(String id, String course, ImageView imageView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", id);
        params.put("type", course);
        // One endpoint both adds and removes a collection. A msg of "1" shows the checked icon and
        // any other msg shows the normal icon. On failure the icon keeps its current state.
        HttpManager.requestData_Token("http://api.example/api/collect/addAndDel", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                LogUtils.logDebug(className, "delCollect:onSuccess" + msg);
                //获取响应数据
                boolean success = msg.equals("1");
                updateCollectIcon(success, imageView);//修改收藏状态
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "delCollect:onFailed" + msg);
            }
        });
    }

    private void updateCollectIcon(boolean isCollect, ImageView imageView) {
        Drawable drawable = isCollect ? getResources().getDrawable(R.mipmap.ic_collection_checked) : getResources().getDrawable(R.mipmap.ic_collection_normal);
        imageView.setImageDrawable(drawable);
    }

    /**
     * The channel details are read from msg, not data, as a JSON object with channelId and
     * classCode. The Polyv classroom is then launched with those values and the lesson id.
     */
    private void openTrialDetail(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestDataWithToken("http://api.example/api/trial/details", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String channelId = jsonObject.getString("channelId");
                    String classCode = jsonObject.getString("classCode");
                    PolyvCloudClassLauncher.getInstance().launch(activity, channelId, id, classCode, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.logDebug(className, "getChanneId:" + msg);//获取响应数据
            }

            @Override
            public void onFailed(String msg, int code) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the VIP grid restarts from page 1 and the round is
        // bumped, so replies still in flight from before are ignored.
        vipList.clear();
        pageIndex = 1;
        vipRound++;
        loadVipCourses();
    }

    /**
     * Every banner path is expected to be a String URL, since the value is cast before Glide loads
     * it.
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    private void initRefresh() {
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The header first shows the time the fragment was set up.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the SimpleDateFormat set on the line above, so the header shows the
        // relative form.
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // 3: id of the header's progress image
        refreshIcon = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        // If the header's image is layered, only its first layer is kept.
        if (refreshIcon instanceof LayerDrawable) {
            refreshIcon = ((LayerDrawable) refreshIcon).getDrawable(0);
        }
        WidgetUtils.initGridRecyclerView(vipRv, 2, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh resets paging and bumps the round the same way onStart does, then
                // reloads all three sections.
                vipList.clear();
                pageIndex = 1;
                vipRound++;
                loadVipCourses();
                loadBanners();
                loadTrialLessons();
                // The refresh indicator is closed right away, before any reply arrives, so it
                // doesn't show whether the data loaded.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page is raised before the request. A failed load lowers it again in
                // loadVipCourses.
                pageIndex++;
                loadVipCourses();
                // The load-more indicator is also closed immediately, without waiting for the page
                // to arrive.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
