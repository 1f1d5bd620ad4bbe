/*
 * Shows one lesson category as a page with a banner carousel and a two-column lesson grid, for the
 * category id passed as the "id" argument. The grid is built once, on the first moment the page is
 * both visible and has a bound view. setupRecycler then starts the banner request and the first
 * lesson request. Each time the page becomes visible it takes over HomeFragment's single refresh
 * slot: pull-to-refresh clears the list and reloads page 1, and load-more asks for the next page.
 * Banner taps are routed by the url prefix, grid taps open the class detail, and the header
 * buttons switch tabs or open screens that require a login.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.VipLessonAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.BannerBean;
import com.miberex.edu.bean.VipListBean;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.PolyvCloudClassLauncher;
import com.miberex.edu.ui.activity.BannerInfoActivity;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.ui.activity.newActivity.EventsDetailActivity;
import com.miberex.edu.ui.activity.newActivity.LatestEventsActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.ui.activity.newActivity.TrialLessonActivity;
import com.miberex.edu.widget.SpaceItemDecoration;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeChileVipLessonFragment extends BaseFragment {


    /**
     * Static, so every instance shares one listener and the last setSwitchListener call wins;
     * HomeFragment fills it, and a design_class click calls it.
     */
    public static HomeChildFragment.HomeChildListener switchListener;
    private BannerPagerAdapter bannerAdapter;
    /**
     * The last value given to setUserVisibleHint; the refresh callbacks read it at call time to
     * decide whether to act.
     */
    private boolean visibleToUser;
    @BindView(R.id.frag_study_banner)
    BannerLayout mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * A 1-based page number sent with every lesson request; onRefresh resets it to 1 and
     * onLoadMore raises it by one before requesting.
     */
    private int page = 1;
    /**
     * Accumulates the rows of every page loaded since the last refresh, and is handed whole to the
     * adapter.
     */
    private List<VipListBean.DataBean> lessons = new ArrayList<>();
    private List<BannerBean.DataBean> banners;
    private VipLessonAdapter adapter;
    /**
     * Stays true until setupRecycler finishes, so the list is set up only once, on the first time
     * the page is shown.
     */
    private boolean needsInit = true;
    @BindView(R.id.free)
    TextView mFree;

    /**
     * The bundle is expected to carry the category id as a String under "id", which setupRecycler
     * and both refresh callbacks read back.
     */
    public static HomeChileVipLessonFragment newInstance(Bundle bundle) {
        HomeChileVipLessonFragment fragment = new HomeChileVipLessonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A page marked visible before its view existed sets up its list once the view is bound.
     */
    @Override
    protected void initViews(View view) {
        if (visibleToUser && needsInit) {
            setupRecycler();
        }
    }

    /**
     * Builds the grid and adapter, then starts the banner and first-page lesson requests; callers
     * gate it on needsInit so it runs once per instance.
     */
    private void setupRecycler() {
        needsInit = true;
        String categoryId = getArguments().getString("id");
        // Two columns, with horizontal scrolling turned off so the grid only scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(layoutManager);
        // Adds a spacing of 10 dp converted to pixels; a second run would stack another
        // decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(10.0F)));
        adapter = new VipLessonAdapter();
        mRecyclerView.setAdapter(adapter);
        // Both requests run at the same time, and each success or failure callback hides the
        // loading state on its own.
        loadBanners();
        loadLessons(categoryId);
        setupItemClick();
        needsInit = false;
    }

    /**
     * Registers through HomeFragment.addDisposable, which keeps a single callback, so this
     * replaces whichever page registered before. A page that is later hidden stays registered but
     * ignores gestures because visibleToUser is false.
     */
    private void setupRefresh() {
        HomeFragment.addDisposable(new HomeFragment.RefreshCallback() {
            @Override
            public void onLoadMore() {

                if (visibleToUser) {
                    String categoryId = getArguments().getString("id");
                    // For example, after page 1 has loaded, one load-more raises page to 2 and
                    // asks for rows 11 to 20 with the size of 10.
                    page++;
                    loadLessons(categoryId);
                    LogUtils.logLong("setVipReAndLodListener:onload");

                }
            }

            @Override
            public void onRefresh() {

                if (visibleToUser) {
                    page = 1;
                    // The old rows are cleared and the grid redrawn before the request, so the
                    // page-1 reply is appended to an empty list and old rows are not repeated.
                    lessons.clear();
                    adapter.notifyDataSetChanged();
                    String categoryId = getArguments().getString("id");
                    LogUtils.logLong("setVipReAndLodListener:onRefer");
                    loadLessons(categoryId);
                }
            }
        });


    }


    /**
     * Posts the category id, the current page and a page size of 10 with the user's token. On
     * success it parses the reply and appends its rows to lessons. Two loaded pages of 10 leave 20
     * rows in the list.
     */
    private void loadLessons(String categoryId) {
        setLoadingVisible(true);
        HashMap map = new HashMap<>();
        map.put("id", categoryId);
        map.put("page", page);
        map.put("size", 10);
        requestDataWithToken("https://api.lessons.example/api/free/curriculum/list", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String s) {
                LogUtils.logLong("mainActivitygetVipLessonList" + categoryId);
                setLoadingVisible(false);
                VipListBean vipListBean = GsonUtil.fromJson2(s, VipListBean.class);
                List<VipListBean.DataBean> data = vipListBean.getData();
                lessons.addAll(data);
                // The adapter is given the same list instance each time, so it always holds every
                // page loaded so far.
                adapter.setNewData(lessons);
                data.size();
            }

            @Override
            public void onFailed(String error, int errorCode) {
                setLoadingVisible(false);

            }
        });


    }

    /**
     * Fetches the banner list with a GET and shows it in the carousel. Each success builds a new
     * BannerPagerAdapter and attaches a click listener that routes by the banner's url. A failure
     * only hides loading and logs.
     */
    private void loadBanners() {

        setLoadingVisible(true);
        HttpManager.requestData_get("https://api.lessons.example/api/free/banners", "3", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String s) {
                setLoadingVisible(false);

                LogUtils.logDebug(className, "getBannerRes:onSuccess:" + s);
                Gson gson = new Gson();
                BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
                banners = bannerBean.getData();
                // The adapter is kept in a field so the click listener can look up the banner at
                // the tapped position.
                mBanner.setAdapter(bannerAdapter = new BannerPagerAdapter(banners));
                bannerAdapter.setOnItemClickListener(new BannerLayout.OnBannerItemClickListener() {

                    @Override
                    public void onItemClick(int position) {

                        BannerBean.DataBean dataBean = bannerAdapter.getItem(position);

                        // The first character selects the target, the payload starts at index 2
                        String url = dataBean.getUrl();
                        if (url == null || url.length() < 2) {
                            return;
                        }
                        // For example, the url "2x57" gives the type "2" and the payload "57",
                        // which opens ClassDetaActivity for "57"; the character at index 1 is
                        // skipped.
                        String stype = url.substring(0, 1);
                        String str = url.substring(2, url.length());
                        switch (stype) {
                            case "1":
                                enterTrialChannel(str);
                                break;
                            case "2":
                                ClassDetaActivity.launch(context, str);
                                break;
                            case "3":
                                BannerInfoActivity.launch(context, dataBean);
                                break;
                            case "4":
                                // The payload must be a decimal integer here, because it goes
                                // through Integer.parseInt.
                                EventsDetailActivity.start(context, Integer.parseInt(str));
                                break;
                            // Any other leading character leaves the tap with no effect.
                            default:
                                break;


                        }


                    }


                });
            }

            @Override
            public void onFailed(String error, int errorCode) {
                setLoadingVisible(false);

                LogUtils.logDebug(className, "getBannerRes:onFailed:" + error + "code" + errorCode);


            }


        });


    }

    /**
     * Requests the trial details for the given id. It reads channelId and classCode from the first
     * callback argument and starts the Polyv cloud class with that channel, the id and the code.
     */
    private void enterTrialChannel(String id) {

        setLoadingVisible(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        requestDataWithToken("https://api.lessons.example/api/trial/details", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String s) {

                try {
                    // The first callback argument is parsed here, while the lesson and banner
                    // loaders parse the second.
                    JSONObject jsonObject = new JSONObject(o);
                    String channelId = jsonObject.getString("channelId");
                    String token = jsonObject.getString("classCode");
                    PolyvCloudClassLauncher.getInstance().launch(activity, channelId, id, token, null, null);

                } catch (JSONException e) {
                    // If a key is missing or the JSON is malformed, the stack trace is printed and
                    // no class is launched.
                    e.printStackTrace();
                }

                // This runs after the try block, so loading is hidden whether or not parsing
                // succeeded.
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getChanneId:" + o);


            }

            @Override
            public void onFailed(String error, int errorCode) {

                setLoadingVisible(false);
                LogUtils.logDebug(className, "getChanneId:" + error + errorCode);

            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_viplesson;
    }

    /**
     * Opens the class detail for the tapped lesson, passing its id converted to a String.
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipListBean.DataBean item = (VipListBean.DataBean) adapter.getItem(position);
                ClassDetaActivity.launch(context, String.valueOf(item.getId()));

            }
        });
    }


    /**
     * The flag is stored before anything else so the refresh callbacks see the current visibility.
     * The list is set up on the first visible call once the view is bound (else initViews does
     * it); the refresh hooks are taken over on every visible call, since HomeFragment keeps one
     * slot.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (visibleToUser && needsInit && mRecyclerView != null) {
            setupRecycler();
        }
        // Runs on every visible call, not only the first, so the page currently shown always owns
        // the refresh slot.
        if (visibleToUser) {
            setupRefresh();
        }
    }

    @OnClick({R.id.design_class, R.id.lates_events, R.id.topic_square, R.id.free, R.id.fine_work})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fine_work:
                ((MainActivity) activity).selectTab(1, "优秀作业");
                break;
            case R.id.free:
                // A login check: users who are not logged in get LoginAcivitys, and logged-in
                // users get the target screen; lates_events follows the same rule.
                if (SPUtils.isNotLogin()) {
                    Intent intent = new Intent(activity, LoginAcivitys.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, TrialLessonActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lates_events:
                if (SPUtils.isNotLogin()) {
                    Intent intent = new Intent(activity, LoginAcivitys.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LatestEventsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.topic_square:
                ((MainActivity) activity).selectTab(1, "");

                break;
            case R.id.design_class:
                // switchListener must be set before this click, because it is called without a
                // null check; HomeFragment sets it to move its pager to index 1.
                switchListener.onCallback();
        }
    }


    /**
     * Overwrites the shared static listener for all instances.
     */
    public static void setSwitchListener(HomeChildFragment.HomeChildListener switchListener) {
        HomeChileVipLessonFragment.switchListener = switchListener;
    }

    public interface SwitchListener {
        void switchTab();
    }
}
