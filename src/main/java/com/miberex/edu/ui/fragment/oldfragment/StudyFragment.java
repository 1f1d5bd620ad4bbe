/*
 * Drives a study home screen made of four parts: a banner carousel with hand-built indicator bars,
 * a horizontal category strip, a two-column course grid and a two-column video grid. Loading runs
 * as a chain that starts with banners; each load callback picks the next request (categories, then
 * courses for the selected category, then videos) and skips stages that already hold data unless a
 * pull-to-refresh is running. The refreshing flag lasts across the whole chain and is cleared only
 * by onTabStatusChanged(4, false), which also drives the loading dialog and the course
 * placeholder. onHiddenChanged restarts the chain at the first empty stage.
 */
package com.miberex.edu.ui.fragment.oldfragment;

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
import com.miberex.edu.adapter.CourseCategoryAdapter;
import com.miberex.edu.adapter.CourseListAdapter;
import com.miberex.edu.adapter.VideoAdapter;
import com.miberex.edu.mvp.presenter.BannerPresenter;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.StudyPresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.BannerListView;
import com.miberex.edu.mvp.view.CourseListView;
import com.miberex.edu.mvp.view.LoadStateView;
import com.miberex.edu.mvp.view.VideoListView;
import com.miberex.edu.bean.BannerInfo;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.utils.ClickUtils;
import com.miberex.edu.utils.CornerTransformer;
import com.miberex.edu.utils.DialogHelper;
import com.miberex.edu.utils.DisplayUtils;
import com.miberex.edu.utils.LogUtils;
import com.miberex.edu.utils.LoginUtils;
import com.miberex.edu.utils.StatusBarUtils;
import com.miberex.edu.ui.activity.oldactivity.ClassListActivity;
import com.miberex.edu.ui.activity.oldactivity.LoginActivity;
import com.miberex.edu.ui.activity.oldactivity.MessageListActivity;
import com.miberex.edu.widget.CategoryFilterDialog;
import com.miberex.edu.widget.DividerItemDecoration;
import com.miberex.edu.widget.LoadingDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment implements LoadStateView, BannerListView<BannerInfo>
        , CourseListView<CourseListBean>, VideoListView {

    @BindView(R.id.frag_study_top_msg_tips_iv)
    public View mMsgTipsIv;
    @BindView(R.id.frag_study_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;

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
    @BindView(R.id.frag_study_class_loading_lay)
    public View mLoadingLay;
    @BindView(R.id.frag_study_class_loading_pb)
    public View mLoadingPb;
    @BindView(R.id.frag_study_class_loading_tv)
    public View mLoadingTv;

    //Banner
    private List<BannerInfo> banners = new ArrayList<>();
    /**
     * Number of indicator views in mBannerIndicatorLay, set each time refreshBannerIndicators
     * rebuilds them; selectBannerIndicator uses it to keep getChildAt inside range.
     */
    private int bannerCount;
    /**
     * Stays -1 until the first selection. It is not reset when the indicators are rebuilt, so the
     * old index is only restored to normal width if it is still below the new bannerCount.
     */
    private int selectedIndicator = -1;    //选择的指示器
    /**
     * Zero means the dp sizes have not been computed yet; updateBanner fills it (8dp) and
     * indicatorSelectedWidth (12dp) before any indicator is built.
     */
    private int indicatorWidth;
    private int indicatorSelectedWidth;

    //课程类别
    private List<CourseCategory> categories = new ArrayList<>();
    /**
     * The one category whose selected flag is true; loadClassList dereferences it, so every caller
     * runs only after a non-empty category list has set it.
     */
    private CourseCategory selectedCategory;
    private CourseCategoryAdapter categoryAdapter;

    //课程
    private List<CourseList> classList = new ArrayList<>();
    private CourseListAdapter classAdapter;

    private boolean hasMoreVideos = true;
    private List<VideoList> videoList = new ArrayList<>();
    private VideoAdapter videoAdapter;

    private CategoryFilterDialog categoryDialog;
    private LoadingDialog loadingDialog;

    //其他标志
    private boolean refreshing = false;
    /**
     * Last enter value passed to onTabStatusChanged; onHiddenChanged does not start a reload while
     * it is true.
     */
    private boolean tabVisible = false;

    /**
     * Both side presenters are assigned only in createStudyPresenter, so they stay null until it
     * runs.
     */
    private BannerPresenter bannerPresenter;
    private VideoPresenter videoPresenter ;

    @Override
    protected BasePresenter createPresenter() {
        return createStudyPresenter();

    }

    /**
     * Builds all three presenters; only the StudyPresenter is returned as the base presenter, and
     * later calls cast it back from the presenter field. The (VideoListView) cast picks the
     * VideoPresenter constructor that takes that interface.
     */
    protected StudyPresenter createStudyPresenter() {
        bannerPresenter = new BannerPresenter(this);
        videoPresenter = new VideoPresenter((VideoListView) this) ;
        return new StudyPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViews(View rootView) {
        loadingDialog = new LoadingDialog(context);

        View statusBarView = rootView.findViewById(R.id.frag_status_bar_view);
        // Sizes the spacer to the system status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);

        DisplayUtils.setupRefreshLayout(mRefreshLay);
        mRefreshLay.setOnRefreshListener(this::refreshData);

        // Banner height is screen width / 2.34, truncated; e.g. 1080 px wide gives 1080 / 2.34 =
        // 461.5, stored as 461.
        mBanner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() / 2.34f);
        // 指示器放在内部，自定义实现
        mBanner.setBannerStyle(0);
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new CornerTransformer(10));
        mBanner.isAutoPlay(true);
        // Only onPageSelected matters: it moves the custom indicator to the new page.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectBannerIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setOnBannerListener(StudyFragment::onBannerClick);

        //分类列表
        mCategoryRv.setFocusable(false);
        mCategoryRv.setNestedScrollingEnabled(false);
        categoryAdapter = new CourseCategoryAdapter(context, categories, this::onCategorySelected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRv.setLayoutManager(layoutManager);
        // Adds 5dp gaps between the horizontal category items; setOrientation(0) matches the
        // horizontal layout manager.
        DividerItemDecoration divider = new DividerItemDecoration(
                context, DisplayUtils.dp2px(5.0f), getResources().getDrawable(R.drawable.drawable_white_trans));
        divider.setOrientation(0);
        mCategoryRv.addItemDecoration(divider);
        mCategoryRv.setAdapter(categoryAdapter);

        //课程
        mClassRv.setFocusable(false);
        mClassRv.setNestedScrollingEnabled(false);
        classAdapter = new CourseListAdapter(context, classList, this::onClassItemClicked);
        mClassRv.setLayoutManager(new GridLayoutManager(context, 2));
        mClassRv.setAdapter(classAdapter);

        //视频列表
        videoAdapter = new VideoAdapter(context, videoList, this::onVideoItemClicked);
        mVideoRv.setLayoutManager(new GridLayoutManager(context, 2));
        mVideoRv.setAdapter(videoAdapter);
        mVideoRv.setFocusable(false);
        mVideoRv.setNestedScrollingEnabled(false);

        // Starts the load chain; onBannerLoaded carries it on to the later stages.
        bannerPresenter.loadBanners();
    }

    private void refreshData() {
        // Set before the request so that each callback in the chain reloads its stage instead of
        // skipping it.
        refreshing = true;
        bannerPresenter.loadBanners();
    }

    private void onCategorySelected(int action, int pos) {
        // Positions out of range and any action other than 0 are ignored, so the selection only
        // changes on a valid action-0 event.
        if (pos < 0 || pos >= categories.size()) {
            return;
        }
        if (action != 0) {
            return;
        }
        if (selectedCategory != null) {
            // Clears the old flag first so that only one category is marked; a full notify then
            // redraws both the old row and the new row.
            selectedCategory.setSelected(false);
        }

        selectedCategory = categories.get(pos);
        selectedCategory.setSelected(true);
        categoryAdapter.notifyDataSetChanged();    //刷新分类列表

        // Reloads courses for the new category; onClassListLoaded then reloads videos only if
        // refreshing or the video list is empty.
        loadClassList();
    }

    private void onClassItemClicked(int action, int pos) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (pos < 0 || pos >= classList.size()) {
            return;
        }
    }

    private void onVideoItemClicked(int action, int pos) {
        if (LoginUtils.needLogin()) {
            LoginActivity.start(context);
        }
    }

    @OnClick({R.id.frag_study_top_search_iv, R.id.frag_study_top_msg_lay,
            R.id.frag_study_nav_trial_lay, R.id.frag_study_nav_formal_lay, R.id.frag_study_nav_hot_lay, R.id.frag_study_nav_video_lay,
            R.id.frag_study_category_filter_lay})
    public void onViewClicked(View view) {
        // A second guard on top of the debouncing listener set up in StudyFragment_ViewBinding.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        // The search icon and the filter entry both open the same category filter dialog.
        if (R.id.frag_study_top_search_iv == id) {
            showCategoryFilter();

        } else if (R.id.frag_study_top_msg_lay == id) {
            if (!LoginUtils.needLogin()) {
                MessageListActivity.start(context);
            } else {
                // Request code 1001 is the one onActivityResult handles: a RESULT_OK return opens
                // the message list that the user tapped for.
                LoginActivity.startForResult(activity, 1001);
            }

        } else if (R.id.frag_study_nav_trial_lay == id) {
            // The three nav entries open the same activity and differ only by the int passed to
            // it.
            ClassListActivity.start(context, 1);

        } else if (R.id.frag_study_nav_formal_lay == id) {
            ClassListActivity.start(context, 2);

        } else if (R.id.frag_study_nav_hot_lay == id) {
            ClassListActivity.start(context, 3);

        } else if (R.id.frag_study_nav_video_lay == id) {
            // Logged-in users return here with no action; otherwise the login screen opens with
            // request code 1002.
            if (!LoginUtils.needLogin()) {
                return ;
            } else {
                LoginActivity.startForResult(activity, 1002);
            }


        } else if (R.id.frag_study_category_filter_lay == id) {
            showCategoryFilter();
        }
    }

    private void showCategoryFilter() {
        // The dialog is created once with the categories list and reused on each later show.
        if (categoryDialog == null) {
            categoryDialog = new CategoryFilterDialog(context, categories);
        }
        categoryDialog.show();
    }

    private static void onBannerClick(int pos) {
    }

    private void updateBanner() {
        // The sizes must be ready before refreshBannerIndicators, because each new indicator view
        // takes indicatorWidth as its width.
        if (indicatorWidth == 0) {
            indicatorWidth = DisplayUtils.dp2px(8f);
            indicatorSelectedWidth = DisplayUtils.dp2px(12f);
        }

        // Keeps banner order, so page i, banners[i] and indicator i all refer to the same banner.
        List<String> imgList = new ArrayList<>();
        for (BannerInfo banner : banners) {
            imgList.add(banner.getPic());
        }
        mBanner.update(imgList);
        refreshBannerIndicators();
    }

    //刷新Banner的指示器
    private void refreshBannerIndicators() {
        //移除之前的指示器
        mBannerIndicatorLay.removeAllViews();

        bannerCount = banners.size();
        // With no banners the layout stays empty and selectedIndicator keeps its old value.
        if (bannerCount > 0) {
            int height = DisplayUtils.dp2px(3f);
            int margin = DisplayUtils.dp2px(3f);

            View indicator;
            LinearLayout.LayoutParams layoutParams;
            for (int i = 0; i < bannerCount; i++) {
                indicator = new View(context);
                // Each bar is 8dp wide and 3dp tall with 3dp of margin on each side; the selected
                // one widens to 12dp.
                layoutParams = new LinearLayout.LayoutParams(indicatorWidth, height);
                layoutParams.setMargins(margin, 0, margin, 0);
                indicator.setLayoutParams(layoutParams);
                indicator.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_normal));
                mBannerIndicatorLay.addView(indicator);
            }
            // Always marks the first bar after a rebuild, matching the carousel's first page.
            selectBannerIndicator(0);
        }
    }

    //切换Banner指示器
    private void selectBannerIndicator(int pos) {
        //原先选择的
        int lastIndex = selectedIndicator;    //记录上一次的
        View indicator;
        LinearLayout.LayoutParams layoutParams;
        // Example: with 3 banners, moving from page 0 to page 1 first sets child 0 back to 8dp
        // with the normal background, then the block below widens child 1 to 12dp and stores 1.
        if (lastIndex >= 0 && bannerCount > lastIndex) {
            indicator = mBannerIndicatorLay.getChildAt(lastIndex);
            indicator.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_normal));

            layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            indicator.setLayoutParams(layoutParams);
        }

        //当前选择的
        if (bannerCount > pos) {
            indicator = mBannerIndicatorLay.getChildAt(pos);
            indicator.setBackground(getResources().getDrawable(R.drawable.bg_index_banner_selected));

            layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            layoutParams.width = indicatorSelectedWidth;
            indicator.setLayoutParams(layoutParams);

            selectedIndicator = pos;
        }
    }

    /**
     * Always asks for page 1 of the selected category; the result replaces classList in
     * onClassListLoaded.
     */
    private void loadClassList() {
        ((StudyPresenter)presenter).loadCourseList(selectedCategory.getCategoryName(), 1);
    }

    private void loadVideoList() {
        // Always page 1; onVideoListLoaded replaces the whole list with the result.
        videoPresenter.loadVideos(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // StudyFragment_ViewBinding.unbind sets mBanner to null, so autoplay is toggled only while
        // the views are bound.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onBannerLoaded(String msg, List<BannerInfo> list) {
        // A null list keeps the old banners, but the chain below still continues.
        if (list != null) {
            banners.clear();
            banners.addAll(list);
            updateBanner();
        }

        // Picks one next request: categories on refresh or when none are loaded, otherwise the
        // first empty stage. E.g. if categories and courses are loaded but videos are not, only
        // videos are requested.
        if (refreshing || categories.size() == 0) {
            ((StudyPresenter)presenter).loadCategories();

        } else if (classList.size() == 0) {
            loadClassList();

        } else if (videoList.size() == 0) {
            LogUtils.log("testVideoGet", "BannerInfo");
            loadVideoList();

        }
    }

    @Override
    public void onCategoriesLoaded(String msg, List<CourseCategory> list) {
        // A non-null list replaces the categories and marks the first as selected; an empty list
        // leaves no selection and skips straight to videos. A null list keeps the old categories
        // and goes to videos only if refreshing or none are loaded.
        if (list != null ){
            selectedCategory = null;
            categories.clear();
            categories.addAll(list);
            if (categories.size() > 0) {
                selectedCategory = categories.get(0);
                selectedCategory.setSelected(true);
            }
            categoryAdapter.notifyDataSetChanged();

            if (selectedCategory != null) {
                loadClassList();

            } else if (refreshing || videoList.size() == 0) {
                loadVideoList();
                LogUtils.log("testVideoGet", "CourseCategory checknull");
            }
        } else if (refreshing || videoList.size() == 0) {
            loadVideoList();
            LogUtils.log("testVideoGet", "CourseCategory is empty");
        }
    }

    /**
     * A null bean or null records keep the previous courses; either way the placeholder and the
     * video step below still run.
     */
    public void onClassListLoaded(String msg, CourseListBean classListBean) {
        if (classListBean != null ) {
            if (classListBean.getRecords() != null) {
                classList.clear();
                classList.addAll(classListBean.getRecords());
                classAdapter.notifyDataSetChanged();
            }
        }
        //显示加载
        boolean isEmpty = classList.size() == 0;
        DisplayUtils.setVisible(mLoadingLay, isEmpty);
        DisplayUtils.setVisible(mLoadingPb, false);
        DisplayUtils.setVisible(mLoadingTv, isEmpty);
        DisplayUtils.setVisible(mClassRv, !isEmpty);

        if (refreshing || videoList.size() == 0) {
            LogUtils.log("testVideoGet", "CourseListBean");
            loadVideoList();
        }
    }

    @Override
    public void onVideoListLoaded(String msg, VideoListBean videoListBean) {
        // Last stage of the chain; it replaces the videos and stores the response's hasMore value.
        if (videoListBean != null) {
            videoList.clear();
            videoList.addAll(videoListBean.getRecords());
            videoAdapter.notifyDataSetChanged();
            hasMoreVideos = videoListBean.hasMore();
        }
    }

    @Override
    public void onTabStatusChanged(int status, boolean enter) {
        this.tabVisible = enter;
        if (refreshing) {
            if (4 == status) {
                if (!enter) {
                    refreshing = false;
                    mRefreshLay.setRefreshing(false);
                }
            }

        } else {
            if (1 == status) {
                if (enter) {
                    DialogHelper.setShowing(loadingDialog, true);
                }
            } else if (3 == status) {
                if (enter) {
                    DisplayUtils.setVisible(mClassRv, false);
                    DisplayUtils.setVisible(mLoadingLay, true);
                    DisplayUtils.setVisible(mLoadingPb, true);
                    DisplayUtils.setVisible(mLoadingTv, false);
                }
            } else if (4 == status) {
                if (!enter) {
                    DialogHelper.setShowing(loadingDialog, false);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again and no refresh or tab load is running, this issues a
        // single request for the first empty stage, and the callbacks carry the chain on from
        // there.
        if (!hidden && !refreshing && !tabVisible) {
            if (banners.size() == 0) {
                bannerPresenter.loadBanners();

            } else if (categories.size() == 0) {
                ((StudyPresenter)presenter).loadCategories();

            } else if (classList.size() == 0) {
                loadClassList();

            } else if (videoList.size() == 0) {
                LogUtils.log("testVideoGet", "onHiddenChanged");
                loadVideoList();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message-list login (1001) is handled here.
        if (1001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                //登录成功，跳转到消息列表
                MessageListActivity.start(context);
            }
        }
    }
}
