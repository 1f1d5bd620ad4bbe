/*
 * Drives a course search screen: on start it loads recommended courses and the stored search
 * history into wrapping tag lists. A term that is typed, picked from history or taken from a
 * recommendation goes through search, which posts the term with a page number and a page size of
 * 10. Results collect in searchResults and extend on load-more, with the loadingMore flag telling
 * search whether to start again from page 1. The search layout and the result list swap with a 500
 * ms animation. Back, or the back icon, either returns from the results to the search layout or
 * closes the activity.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.RecommendListAdapter;
import com.miberex.edu.adapter.SearchHistoryAdapter;
import com.miberex.edu.adapter.SearchResultAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.RecommendListBean;
import com.miberex.edu.bean.SearchResultBean;
import com.miberex.edu.util.ViewAnimUtil;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.widget.SpaceItemDecoration2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.ic_back)
    ImageView mBack;
    @BindView(R.id.tv_search)
    TextView mIcSearch;
    @BindView(R.id.history)
    RelativeLayout mHistory;
    @BindView(R.id.lay_search)
    LinearLayout mRaySearch;
    @BindView(R.id.search_result)
    RecyclerView mSearchResult;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.delete_history)
    ImageView mDeleteHistory;

    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    private RecommendListAdapter recommendAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter searchResultAdapter;


    private ClassicsHeader header;
    private Drawable headerArrow;
    /**
     * Page sent with the next search request. It is set to 1 for every new search and refresh,
     * raised by load-more, and lowered again when that page fails.
     */
    private int page = 1;
    /**
     * Set by load-more just before it calls search, which reads the flag once and clears it, so
     * only that one call keeps the page and the collected results.
     */
    private boolean loadingMore = false;
    /**
     * Last term sent, reused by pull-to-refresh and load-more.
     */
    private String keyword = "";
    /**
     * Results collected from responses. It is cleared at the start of every new search (not on
     * load-more) and in resetSearch, and it is handed to the result adapter as its data list.
     */
    private List<SearchResultBean.DataBean> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initData() {
        // Each RecyclerView gets its own layout manager, since one instance cannot be attached to
        // two RecyclerViews.
        mRecyclerView.setLayoutManager(createFlexLayoutManager(context));
        recommendAdapter = new RecommendListAdapter();
        mRecyclerView.setAdapter(recommendAdapter);
        // The two decorations differ only in their second argument and both use 15 dp spacing in
        // white; the same two instances are added to the history list below as well.
        SpaceItemDecoration2 decoration1 = new SpaceItemDecoration2(context, 0,
                DensityUtils.dp2px(context, 15.0F), getResources().getColor(R.color.white));
        SpaceItemDecoration2 decoration2 = new SpaceItemDecoration2(context, 1,
                DensityUtils.dp2px(context, 15.0F), getResources().getColor(R.color.white));
        mRecyclerView.addItemDecoration(decoration1);
        mRecyclerView.addItemDecoration(decoration2);
        // Starts the recommended-course request; its callback fills recommendAdapter, which is
        // already attached at this point.
        initView();


        mSearchResult.setLayoutManager(new LinearLayoutManager(context));
        searchResultAdapter = new SearchResultAdapter();
        mSearchResult.setAdapter(searchResultAdapter);

        mRecyclerViewHistory.setLayoutManager(createFlexLayoutManager(context));
        historyAdapter = new SearchHistoryAdapter();
        mRecyclerViewHistory.setAdapter(historyAdapter);
        List<String> searchHistory = SPUtils.getInstance().getSearchHistory();
        // Shows the stored history as it is at start-up; later searches insert into this adapter
        // directly.
        historyAdapter.setNewData(searchHistory);

        mRecyclerViewHistory.addItemDecoration(decoration1);
        mRecyclerViewHistory.addItemDecoration(decoration2);
        // Pull-to-refresh and load-more stay off until a search returns rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        setupItemClicks();
        initSearchInput();
        initRefresh();
    }

    /**
     * Lays items out left to right in rows that wrap to the next line, packed at the start, so
     * short terms sit side by side like tags.
     */
    private FlexboxLayoutManager createFlexLayoutManager(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void initView() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map. On success the whole recommended list is replaced; on
        // failure the list stays as it is and the error is only logged.
        requestDataWithToken("https://api.example/api/free/course/getRecommendCourseList", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String s) {
                RecommendListBean recommendListBean = new Gson().fromJson(s, RecommendListBean.class);
                recommendAdapter.setNewData(recommendListBean.getData());
                LogUtils.logLongWithTag(className, "getRecommendCourseList" + s);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logLongWithTag(className, "getRecommendCourseList" + msg + code);
            }
        });

    }

    /**
     * Runs one page of a search for s. A call made by load-more keeps page and the collected rows,
     * and any other call starts over at page 1 with an empty list. New terms also go into the
     * history.
     */
    private void search(String s) {
        if (loadingMore) {
            loadingMore = false;
        } else {
            page = 1;
            searchResults.clear();
            searchResultAdapter.notifyDataSetChanged();
        }
        // The check reads the stored history, not the adapter, so a term already saved is neither
        // moved to the front nor stored twice. Example: with five saved terms, a new sixth term
        // goes to position 0, the adapter list grows to 6, and the last entry is removed.
        if (!SPUtils.getInstance().getSearchHistory().contains(s)) {
            historyAdapter.addData(0, s);
            // keep at most five history entries
            if (historyAdapter.getData().size() > 5)
                historyAdapter.remove(historyAdapter.getData().size() - 1);
            historyAdapter.notifyItemChanged(0);
            SPUtils.getInstance().saveSearchHistory(s);
        }
        keyword = s;
        HashMap map = new HashMap<>();
        map.put("couseName", s);
        // page is the value set above or by load-more. Each request asks for 10 rows, which is
        // also the threshold used below to decide whether more pages may exist.
        map.put("page", page);
        map.put("size", 10);
        setLoadingVisible(true);
        requestDataWithToken("https://api.example/api/free/course/search", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String s) {
                setLoadingVisible(false);
                // Both finish calls run on every success, whichever gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                SearchResultBean searchResultBean = new Gson().fromJson(s, SearchResultBean.class);
                List<SearchResultBean.DataBean> data = searchResultBean.getData();
                // Appends to searchResults, which was cleared when this new search started (not on
                // load-more), so results of an earlier term do not carry over.
                searchResults.addAll(data);
                searchResultAdapter.setNewData(searchResults);
                LogUtils.logLongWithTag(className, "doSearch==>" + s);
                // Any page with rows swaps in the result list if it is not already showing.
                if (data.size() > 0) {
                    if (mRaySearch.getVisibility() != View.GONE && mSearchResult.getVisibility() != View.VISIBLE) {
                        ViewAnimUtil.setVisibilityAnimated(mRaySearch, ViewAnimUtil.VisibilityState.GONE, 500L);
                        ViewAnimUtil.setVisibilityAnimated(mSearchResult, ViewAnimUtil.VisibilityState.STATE_SHOW, 500L);
                    }

                    // A short page marks the end: for example, 7 rows on page 2 turn load-more
                    // off, while a full page of 10 leaves it on for page 3.
                    if (data.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else if (page > 1) {
                    // A later page came back empty: the rows already shown stay, only load-more stops.
                    mRefreshLayout.setEnableLoadMore(false);
                } else if (mSearchResult.getVisibility() == View.GONE && mRaySearch.getVisibility() == View.VISIBLE) {
                    // Page 1 came back empty while the search layout is still showing, so there is
                    // nothing to hide and only a toast is shown.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    ToastUtils.showToast(context, "什么也没搜到*_*");
                } else {
                    // Page 1 came back empty while results from an earlier search are on screen;
                    // searchResults was cleared at the start, so the view goes back to the search
                    // layout.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    ViewAnimUtil.setVisibilityAnimated(mRaySearch, ViewAnimUtil.VisibilityState.STATE_SHOW, 500L);
                    ViewAnimUtil.setVisibilityAnimated(mSearchResult, ViewAnimUtil.VisibilityState.GONE, 500L);
                    ToastUtils.showToast(context, "什么也没搜到*_*");
                }

            }

            @Override
            public void onFailed(String msg, int code) {
                // A failure leaves the current lists and views as they are. Only the loading state
                // and the refresh layout are reset, a failed later page steps back, and the error is logged.
                setLoadingVisible(false);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                LogUtils.logLongWithTag(className, "doSearch==>" + msg + code);
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    @OnClick({R.id.ic_back, R.id.tv_search, R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                resetSearch();
                break;
            case R.id.tv_search:
                String trim = mEdSearch.getText().toString().trim();
                // Input that is blank after trimming never reaches search; a toast asks for a
                // course name instead.
                if (!trim.equals("") && trim.length() > 0) {
                    search(trim);
                } else {
                    ToastUtils.showToast(context, "请输入您想要搜索的课程");
                }
                break;
            case R.id.delete_history:
                // Reloads from storage after clearing, so the adapter shows whatever the store now
                // returns rather than being emptied directly.
                SPUtils.getInstance().clearSearchHistory();
                List<String> searchHistory = SPUtils.getInstance().getSearchHistory();
                historyAdapter.setNewData(searchHistory);
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initSearchInput() {
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the key-event test reads as one unit: the IME send
                // or done action, or a non-null Enter key-down event, starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mEdSearch.getText().toString().trim();
                    if (!trim.equals("") && trim.length() > 0) {
                        search(trim);
                    } else {
                        ToastUtils.showToast(context, "请输入您想要搜索的课程");
                    }
                }
                // Returning true consumes every editor action, including ones that do not trigger
                // a search.
                return true;
            }
        });
    }

    private void setupItemClicks() {
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendListBean.DataBean item = (RecommendListBean.DataBean) adapter.getItem(position);
                String courseName = item.getCourseName();
                mEdSearch.setText(courseName);
                // The recommendation's course name is searched as an ordinary term, so it also
                // goes into the history if it is not already stored.
                search(courseName);
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                mEdSearch.setText(item);
                search(item);
            }
        });

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultBean.DataBean item = (SearchResultBean.DataBean) adapter.getItem(position);
                int courseId = item.getId();
                // Opening a course needs a login; a user who is not logged in goes to the login
                // screen, and the course id is not passed on.
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(context);
                } else {
                    ClassDetaActivity.launch(context, String.valueOf(courseId));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here and handed to resetSearch, which decides between
        // leaving the results and closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resetSearch();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    // Back from the result list returns to the search page; otherwise the activity closes
    private void resetSearch() {
        page = 1;
        searchResults.clear();
        searchResultAdapter.notifyDataSetChanged();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mEdSearch.setText("");
        // Visibility is read after the list is cleared but before any animation, so it reflects
        // whether results were on screen when back was pressed.
        boolean searchData = mSearchResult.getVisibility() == View.VISIBLE;
        if (searchData) {
            ViewAnimUtil.setVisibilityAnimated(mRaySearch, ViewAnimUtil.VisibilityState.STATE_SHOW, 500L);
            ViewAnimUtil.setVisibilityAnimated(mSearchResult, ViewAnimUtil.VisibilityState.GONE, 500L);
        } else {
            finish();
        }
    }

    private void initRefresh() {
        // The cast assumes the refresh layout's header is a ClassicsHeader; any other header type
        // would throw here.
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // If the arrow image holds a LayerDrawable, only its first layer is kept.
        headerArrow = ((ImageView) header.findViewById(3)).getDrawable();
        if (headerArrow instanceof LayerDrawable) {
            headerArrow = ((LayerDrawable) headerArrow).getDrawable(0);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // keyword is the term last searched; with loadingMore false this restarts at page
                // 1 and clears the list.
                search(keyword);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the flag is set and search is called; a failed request
                // lowers it again.
                page++;
                loadingMore = true;
                search(keyword);
            }
        });
    }
}
