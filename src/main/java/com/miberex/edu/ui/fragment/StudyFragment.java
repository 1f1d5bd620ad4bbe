/*
 * Drives the study home screen: a banner carousel with its own indicator row, a horizontal
 * category strip, a two-column course grid for the selected category, and a two-column video grid.
 * Data loads as a chain in which each presenter callback requests the next piece: banners, then
 * categories, then courses for the checked category, then videos. A later step runs when
 * mIsRefreshing is set or when its list is still empty, so the same chain serves the first load,
 * pull-to-refresh and the reload in onHiddenChanged. showLoading is the shared point where the
 * loading flags change, and the refresh ends there. The top bar and nav clicks open the search
 * dialog, the message list (after login) or class lists.
 */
package com.miberex.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterClassList;
import com.miberex.edu.adapter.AdapterIndexCategory;
import com.miberex.edu.adapter.AdapterVideoList;
import com.miberex.edu.bean.BannerInfo;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.mvp.presenter.BannerPresenter;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.CourseCategoryView;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.mvp.view.VideoLvView;
import com.miberex.edu.ui.activity.ClassListActivity;
import com.miberex.edu.ui.activity.LoginActivity;
import com.miberex.edu.ui.activity.MessageListActivity;
import com.miberex.edu.util.BannerImageLoader;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StatusBarUtil;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.DialogSearch;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.RvLinearManagerItemDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 在学习模块
 */
public class StudyFragment extends BaseFragment<CoursePresenter> implements NormalObjView<CourseListBean>,
        CourseCategoryView, NormalListView<BannerInfo>, VideoLvView {
    // region 字段
    private static final int REQUEST_CODE_MESSAGE = 1001;
    /**
     * Passed to LoginActivity when the video nav is tapped while logged out; onActivityResult acts
     * only on REQUEST_CODE_MESSAGE.
     */
    private static final int REQUEST_CODE_VIDEO = 1002;
    @BindView(R.id.frag_study_banner)
    public Banner mBanner;
    @BindView(R.id.frag_study_banner_indicator_lay)
    public LinearLayout mBannerIndicatorLay;
    @BindView(R.id.frag_study_category_rv)
    public RecyclerView mCategoryRv;
    @BindView(R.id.frag_study_class_rv)
    public RecyclerView mClassRv;
    @BindView(R.id.frag_study_video_rv)
    public RecyclerView mVideoRv;
    @BindView(R.id.frag_study_top_msg_tips_iv)
    public View mMsgTipsIv;
    @BindView(R.id.frag_study_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_study_class_loading_lay)
    public View mLoadingLay;
    @BindView(R.id.frag_study_class_loading_pb)
    public View mLoadingPb;
    @BindView(R.id.frag_study_class_loading_tv)
    public View mLoadingTv;
    private LoadingDialog mDialog;
    private DialogSearch mSearchDialog;
    private BannerPresenter mBannerPresenter;
    private List<BannerInfo> mBannerList = new ArrayList<>();
    /**
     * Indicator widths in pixels for unselected and selected items; they stay zero until
     * initBanner first sets them from 8dp and 12dp.
     */
    private int mIndicatorWidNor;
    private int mIndicatorWidSel;
    /**
     * Count of indicator children built by the last initBannerIndicator; changeBannerIndictor
     * checks indexes against this value, not against the layout's child count.
     */
    private int mBannerCount;
    /**
     * Index of the indicator currently widened, or -1 before any is selected; it is kept across
     * rebuilds, where restoring it only resets a view that is already at normal width.
     */
    private int mLastIndex = -1;
    /**
     * Category whose courses are shown; its selected flag is moved together with this reference,
     * so at most one category is marked.
     */
    private CourseCategory mCheckedCategory;
    private AdapterIndexCategory mCategoryAdapter;
    private List<CourseCategory> mCategoryList = new ArrayList<>();
    private AdapterClassList mCourseAdapter;
    private List<CourseList> mCourseList = new ArrayList<>();
    private AdapterVideoList mVideoAdapter;
    private VideoPresenter mVideoPresenter;
    private boolean mIsVideoMore = true;
    private List<VideoList> mVideoList = new ArrayList<>();

    /*是否下拉刷新的标志*/
    private boolean mIsRefreshing = false;
    /**
     * Mirrors the isLoading argument of the latest showLoading call of any type; onHiddenChanged
     * starts nothing while it is true.
     */
    private boolean mIsLoading = false;
    // endregion

    // region 生命周期
    public static StudyFragment getInstance() {
        return new StudyFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_study;
    }

    /**
     * Besides returning the course presenter, builds the banner and video presenters that initView
     * and the callbacks use; the fragment is passed as both views the course presenter takes.
     */
    @Override
    protected CoursePresenter getPresenter() {
        mBannerPresenter = new BannerPresenter(this);
        // The explicit cast fixes which view interface the fragment is passed as, since it
        // implements several.
        mVideoPresenter = new VideoPresenter((VideoLvView) this);
        return new CoursePresenter(this, this);
    }

    // 初始化视图
    @Override
    protected void initView(View v) {
        mDialog = new LoadingDialog(mContext);
        //状态栏高度
        View statusBar = v.findViewById(R.id.frag_status_bar_view);
        // Sizes the placeholder view to the status bar height, so the content below starts under
        // the bar.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);

        // 下拉刷新
        WidgetUtils.setRefreshStyle(mRefreshLay);
        // A pull restarts the chain at the banner request; mIsRefreshing makes every later
        // callback reload its list even when that list is not empty.
        mRefreshLay.setOnRefreshListener(() -> {
            mIsRefreshing = true;
            mBannerPresenter.getBannerList();
        });

        // Banner
        //根据屏幕宽度和宽高比计算高度
        mBanner.getLayoutParams().height = (int) (WidgetUtils.getScreenWidth() / 2.34f);
        // 设置banner显示样式
        mBanner.setBannerStyle(0);
        // 设置轮播时间
        mBanner.setDelayTime(5000);
        // 设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader(10));
        // 设置自动轮播
        mBanner.isAutoPlay(true);
        // Keeps the custom indicator row in step with the page the banner shows.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeBannerIndictor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setOnBannerListener(position -> {

        });

        // These lists neither take focus nor run their own nested scrolling inside the page; the
        // video list gets the same settings further down.
        mCategoryRv.setFocusable(false);
        mCategoryRv.setNestedScrollingEnabled(false);
        mClassRv.setFocusable(false);
        mClassRv.setNestedScrollingEnabled(false);
        // Only type 0 with an in-range position counts: the selected flag moves from the old
        // category to the tapped one, the strip redraws, and the course grid reloads for the new
        // category.
        mCategoryAdapter = new AdapterIndexCategory(mContext, mCategoryList, (type, position) -> {
            if (position >= 0 && position < mCategoryList.size() && type == 0) {
                if (mCheckedCategory != null) {
                    mCheckedCategory.setSelected(false);
                }
                mCheckedCategory = mCategoryList.get(position);
                mCheckedCategory.setSelected(true);
                // A full refresh so both the old and the new item redraw their selection state.
                mCategoryAdapter.notifyDataSetChanged();

                getClassList();
            }
        });
        LinearLayoutManager categoryManager = new LinearLayoutManager(mContext);
        // 设置RecyclerView 布局
        categoryManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRv.setLayoutManager(categoryManager);
        // Adds 5dp gaps between the horizontal category items, drawn with the given drawable.
        RvLinearManagerItemDecoration categoryItemDecoration = new RvLinearManagerItemDecoration(mContext,
                WidgetUtils.dip2px(5), getResources().getDrawable(R.drawable.drawable_white_trans));
        categoryItemDecoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRv.addItemDecoration(categoryItemDecoration);
        mCategoryRv.setAdapter(mCategoryAdapter);

        mCourseAdapter = new AdapterClassList(mContext, mCourseList, (type, position) -> {
            if (RAUtils.isNotLegal()) {
                return;
            }
            if (position >= 0 && position < mCourseList.size()) {
            }
        });
        // Two columns; the video grid uses the same span count.
        GridLayoutManager courseLayoutManager = new GridLayoutManager(mContext, 2);
        mClassRv.setLayoutManager(courseLayoutManager);
        mClassRv.setAdapter(mCourseAdapter);

        // A tapped video only leads somewhere when logged out, where it opens login.
        mVideoAdapter = new AdapterVideoList(mContext, mVideoList, (type, position) -> {
            if (SPUtils.isNotLogin()) {
                LoginActivity.launch(mContext);
            }
        });
        GridLayoutManager videoLayoutManager = new GridLayoutManager(mContext, 2);
        mVideoRv.setLayoutManager(videoLayoutManager);
        mVideoRv.setAdapter(mVideoAdapter);
        mVideoRv.setFocusable(false);
        mVideoRv.setNestedScrollingEnabled(false);

        // First request of the load chain; the other lists are requested from the callbacks that
        // follow.
        mBannerPresenter.getBannerList();
    }

    @OnClick({R.id.frag_study_top_search_iv, R.id.frag_study_top_msg_lay, R.id.frag_study_nav_trial_lay,
            R.id.frag_study_nav_formal_lay, R.id.frag_study_nav_hot_lay, R.id.frag_study_nav_video_lay,
            R.id.frag_study_category_filter_lay})
    public void onViewClicked(View view) {
        // Every click is dropped while RAUtils.isNotLegal() returns true.
        if (RAUtils.isNotLegal()) {
            return;
        }
        int viewId = view.getId();
        if (R.id.frag_study_top_search_iv == viewId) {
            showSearchDialog();
        } else if (R.id.frag_study_top_msg_lay == viewId) {
            if (SPUtils.isNotLogin()) {
                // Launched through the fragment with a request code, so onActivityResult can open
                // the message list after a successful login.
                LoginActivity.launch(mFragment, REQUEST_CODE_MESSAGE);
            } else {
                MessageListActivity.launch(mContext);
            }
        } else if (R.id.frag_study_nav_trial_lay == viewId) {// 试听
            // The integer tells ClassListActivity which list to open: trial 1, formal 2, hot 3.
            ClassListActivity.launch(mContext, 1);
        } else if (R.id.frag_study_nav_formal_lay == viewId) {//正式
            ClassListActivity.launch(mContext, 2);
        } else if (R.id.frag_study_nav_hot_lay == viewId) {//热门
            ClassListActivity.launch(mContext, 3);
        } else if (R.id.frag_study_nav_video_lay == viewId) {//视频直播
            if (SPUtils.isNotLogin()) {
                LoginActivity.launch(mFragment, REQUEST_CODE_VIDEO);
            }
        } else if (R.id.frag_study_category_filter_lay == viewId) {// 分类筛选
            showSearchDialog();
        }
    }

    /**
     * The dialog is built on first use with the current category list and is reused after that.
     */
    private void showSearchDialog() {
        if (mSearchDialog == null) {
            mSearchDialog = new DialogSearch(mContext, mCategoryList);
        }
        mSearchDialog.show();
    }
    // endregion

    private void initBanner() {
        // Zero means the widths were never set, so the dp conversion runs only once.
        if (mIndicatorWidNor == 0) {
            mIndicatorWidNor = WidgetUtils.dip2px(8);
            mIndicatorWidSel = WidgetUtils.dip2px(12);
        }
        // Only each BannerInfo's picture URL goes to the banner, in list order.
        List<String> urlList = new ArrayList<>();
        for (BannerInfo info : mBannerList) {
            urlList.add(info.getPic());
        }
        mBanner.update(urlList);
        initBannerIndicator();
    }

    /**
     * Rebuilds one indicator per banner item at normal width, then selects the first. For example,
     * 3 items give three 8dp by 3dp views with 3dp side margins, and the first is widened to 12dp.
     * With an empty list the row stays empty and mBannerCount becomes 0.
     */
    private void initBannerIndicator() {
        mBannerIndicatorLay.removeAllViews();
        mBannerCount = mBannerList.size();
        if (mBannerCount > 0) {
            int indiHei = WidgetUtils.dip2px(3);
            int indiMgn = WidgetUtils.dip2px(3);
            for (int i = 0; i < mBannerCount; i++) {
                View indicatorView = new View(mContext);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(mIndicatorWidNor, indiHei);
                llp.setMargins(indiMgn, 0, indiMgn, 0);
                indicatorView.setLayoutParams(llp);
                indicatorView.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_normal));
                mBannerIndicatorLay.addView(indicatorView);
            }
            changeBannerIndictor(0);
        }
    }

    /**
     * Returns the previous indicator to normal width and background, then widens the one at index.
     * Both steps check the index against mBannerCount, so an index past the built children does
     * nothing, and mLastIndex moves only when the new index is in range.
     */
    private void changeBannerIndictor(int index) {
        // 前一个指示器恢复默认
        if (mLastIndex >= 0 && mBannerCount > mLastIndex) {
            View lastIndictor = mBannerIndicatorLay.getChildAt(mLastIndex);
            lastIndictor.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_normal));
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lastIndictor.getLayoutParams();
            llp.width = mIndicatorWidNor;
            lastIndictor.setLayoutParams(llp);
        }
        if (mBannerCount > index) {
            View indictor = mBannerIndicatorLay.getChildAt(index);
            indictor.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_selected));
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) indictor.getLayoutParams();
            llp.width = mIndicatorWidSel;
            indictor.setLayoutParams(llp);
            mLastIndex = index;
        }
    }

    // region 获取课程列表
    // 按选中的分类获取课程列表
    private void getClassList() {
        // Requests page 1 of courses by the checked category's name, so mCheckedCategory must be
        // set before this is called.
        mPresenter.getSearchCourseList(mCheckedCategory.getCategoryName(), 1);
    }
    // endregion

    // region 获取视频列表
    // 获取视频列表
    private void getVideoList() {
        // Always requests page 1; the response replaces the whole video list.
        mVideoPresenter.getVideoList(1);
    }
    // endregion

    // region 生命周期重写
    @Override
    public void onResume() {
        // Autoplay runs only between onResume and onStop; the null check covers calls made while
        // the views are not bound.
        super.onResume();
        // 开始轮播
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 休眠轮播
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }
    // endregion

    // region 接口实现
    @Override
    public void showMessage(String msg) {

    }

    /**
     * banner list获取的回调
     *
     * @param msg
     * @param list List<BannerInfo>
     */
    @Override
    public void onRequestList(String msg, List<BannerInfo> list) {
        // A null list keeps the old banners, and the chain below still continues.
        if (list != null) {
            mBannerList.clear();
            mBannerList.addAll(list);
            initBanner();
        }

        // Picks the first step that is still needed: categories when refreshing or when none are
        // loaded, otherwise courses if the grid is empty, otherwise videos if none are loaded. For
        // example, with categories and courses loaded but no videos, only getVideoList runs.
        if (mIsRefreshing || mCategoryList.size() == 0) {
            mPresenter.getCourseCategory();
        } else if (mCourseList.size() == 0) {
            getClassList();
        } else if (mVideoList.size() == 0) {
            LogUtils.showLog("testVideoGet", "BannerInfo");
            getVideoList();
        }
    }

    /**
     * 课程分类获取的回调
     *
     * @param msg  String
     * @param list List<CourseCategory>
     */
    @Override
    public void onRequestCategory(String msg, List<CourseCategory> list) {
        // A non-null list resets the selection to its first entry and loads that category's
        // courses. An empty list, or a null one, skips courses and goes on to videos when
        // refreshing or when no videos are loaded.
        if (list != null) {
            mCheckedCategory = null;
            mCategoryList.clear();
            mCategoryList.addAll(list);
            // 默认选中第一个
            if (mCategoryList.size() > 0) {
                mCheckedCategory = mCategoryList.get(0);
                mCheckedCategory.setSelected(true);
            }
            mCategoryAdapter.notifyDataSetChanged();
            if (mCheckedCategory != null) {
                getClassList();
            } else if (mIsRefreshing || mVideoList.size() == 0) {
                getVideoList();
                LogUtils.showLog("testVideoGet", "CourseCategory checknull");
            }
        } else if (mIsRefreshing || mVideoList.size() == 0) {
            getVideoList();
            LogUtils.showLog("testVideoGet", "CourseCategory is empty");
        }
    }

    /**
     * 课程列表获取的回调
     *
     * @param msg
     * @param data CourseListBean
     */
    @Override
    public void onRequestObj(String msg, CourseListBean data) {
        // A null body or null records keeps the old courses shown.
        if (data != null && data.getRecords() != null) {
            mCourseList.clear();
            mCourseList.addAll(data.getRecords());
            mCourseAdapter.notifyDataSetChanged();
        }
        // With no courses, the loading area stays visible with its text and no spinner, and the
        // grid is hidden; otherwise only the grid shows.
        boolean emptyCourse = mCourseList.size() == 0;
        WidgetUtils.setViewVisible(mLoadingLay, emptyCourse);
        WidgetUtils.setViewVisible(mLoadingPb, false);
        WidgetUtils.setViewVisible(mLoadingTv, emptyCourse);
        WidgetUtils.setViewVisible(mClassRv, !emptyCourse);


        // Last link of the chain; on a refresh the videos are always reloaded.
        if (mIsRefreshing || mVideoList.size()==0){
            LogUtils.showLog("testVideoGet","CourseListBean");
            getVideoList();
        }
    }

    /**
     * 视频列表获取的回调
     *
     * @param msg
     * @param data VideoListBean
     */
    @Override
    public void onRequestList(String msg, VideoListBean data) {
        // A null response keeps the current videos.
        if (data != null) {
            mVideoList.clear();
            mVideoList.addAll(data.getRecords());
            mVideoAdapter.notifyDataSetChanged();
            mIsVideoMore = data.hasMore();
        }
    }


    /**
     * Outside a refresh: type 1 shows the dialog when loading starts, type 3 swaps the course grid
     * for the spinner, and type 4 closes the dialog when loading ends. During a refresh all of
     * these are skipped, and only the end of type 4 clears mIsRefreshing and stops the refresh
     * spinner.
     */
    @Override
    public void showLoading(int type, boolean isLoading) {
        mIsLoading = isLoading;
        if (!mIsRefreshing) {
            if (1 == type) {
                if (isLoading) {
                    DialogUtils.showLoadingDialog(mDialog, true);
                }
            } else if (3 == type) {
                if (isLoading) {
                    WidgetUtils.setViewVisible(mClassRv, false);
                    WidgetUtils.setViewVisible(mLoadingLay, true);
                    WidgetUtils.setViewVisible(mLoadingPb, true);
                    WidgetUtils.setViewVisible(mLoadingTv, false);
                }
            } else if (4 == type) {
                if (!isLoading) {
                    DialogUtils.showLoadingDialog(mDialog, false);
                }
            }
        } else {
            if (4 == type) {
                if (!isLoading) {
                    mIsRefreshing = false;
                    mRefreshLay.setRefreshing(false);
                }
            }
        }
    }
    // endregion


    // 切换页面的时候
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible with no refresh or request running, restarts the chain
        // at the first list that is still empty: banners, then categories, then courses, then
        // videos.
        if (!hidden && !mIsRefreshing && !mIsLoading) {
            if (mBannerList.size() == 0) {
                mBannerPresenter.getBannerList();
            } else if (mCategoryList.size() == 0) {
                mPresenter.getCourseCategory();
            } else if (mCourseList.size() == 0) {
                getClassList();
            } else if (mVideoList.size() == 0) {
                LogUtils.showLog("testVideoGet","onHiddenChanged");
                getVideoList();
            }
        }
    }

    // 登录返回回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message request code is handled: a RESULT_OK from login opens the message list.
        if (REQUEST_CODE_MESSAGE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                MessageListActivity.launch(mContext);
            }
        }
    }
}
