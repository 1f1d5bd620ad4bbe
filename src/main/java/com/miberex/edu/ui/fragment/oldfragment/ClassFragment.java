/*
 * Shows courses in a two-column grid and loads them one page at a time through a ChapterPresenter.
 * The type argument picks the mode: listType 6 loads the course list, and any other value searches
 * by the keyword argument. A swipe refresh, a scroll to the bottom and the fragment becoming
 * visible each end in loadPage. Replies come back through onDataLoaded, which replaces or extends
 * courseList and advances pageNum. The loading, refreshPending, hasMore and pageNum flags keep at
 * most one request in flight.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.CourseListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.view.DataView;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.ui.activity.oldactivity.ClassDetailsActivity;
import com.miberex.edu.ui.activity.oldactivity.ClassPlayListActivity;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is built with this fragment as its DataView, so it reports through onDataLoaded
 * and showError.
 */
public class ClassFragment extends BaseFragment implements DataView<CourseListBean> {
    @BindView(R.id.frag_class_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_class_rv)
    public RecyclerView      mRv;
    @BindView(R.id.lv_null_tips_lay)
    public NormalLvLoadingView mLoadingLay;

    private CourseListAdapter adapter;
    /**
     * Value 6 selects the course-list request in loadPage, and value 4 makes a click open the play
     * list. Any other value searches and opens course details.
     */
    private int listType=6;
    private String keyword;
    private boolean initialized=false;
    /**
     * True from loadPage until onDataLoaded finishes. While it is set, scroll loads and visibility
     * refreshes are skipped.
     */
    private boolean loading=false;
    /**
     * Set when a refresh comes while a page request is pending; page 1 is requested once that reply
     * lands.
     */
    private boolean refreshPending=false;
    /**
     * The next page to request. It is reset to 1 on refresh and raised only after a reply that
     * reports more data.
     */
    private int pageNum = 1;
    private boolean hasMore = true;  // 有更多
    /**
     * The adapter holds this same list instance. It is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CourseList> courseList=new ArrayList<>();


    public static ClassFragment newInstance( int type) {
        return newInstance(  type,null);
    }
    public static ClassFragment newInstance(  int type, String keyword) {
        ClassFragment fragment = new ClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EXTRA_KEYWORD, keyword);
        bundle.putInt(Constants.EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        // loadPage casts presenter to ChapterPresenter, so an override of newPresenter must keep
        // returning one; its return type enforces this.
        return newPresenter();
    }

    protected ChapterPresenter newPresenter() {
        return new ChapterPresenter(this);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle=getArguments();
        if (bundle!=null) {
            // If the type argument is missing, the default of 6 is kept.
            listType=bundle.getInt(Constants.EXTRA_TYPE,listType);
            keyword=bundle.getString(Constants.EXTRA_KEYWORD);
        }
        // Swipe refresh is enabled only when there is no keyword, so search results cannot be
        // pulled to refresh.
        mRefreshLay.setEnabled(TextUtils.isEmpty(keyword));
        ViewUtils.setupRefreshLayout(mRefreshLay);
        mRefreshLay.setOnRefreshListener(this::refreshData);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires on every scroll step. The loading flag keeps repeated bottom
                // hits from requesting the same page twice.
                if (!loading && hasMore
                        && ViewUtils.isScrolledToBottom(mRv))
                    loadPage();
            }
        });

        adapter = new CourseListAdapter(context, courseList,(type, position) -> onItemClick(type,position));
        mRv.setLayoutManager(new GridLayoutManager(context,2));
        mRv.setAdapter(adapter);
        mLoadingLay.setNullTipsString("暂无课程");
        // initialized is set before the visibility check. A fragment already visible loads now;
        // otherwise setUserVisibleHint starts the first load later.
        initialized=true;
        if (getUserVisibleHint()){
            refreshData();
         }
    }


    private  void onItemClick(int type, int position) {

        if (ClickThrottle.isRapidClick()) return;
        // The adapter position may no longer match the list after a reload, so out-of-range
        // positions are ignored.
        if (position<0 || position>=courseList.size()) return;
        CourseList course=courseList.get(position);
        if (course==null) return;
        String id=course.getId();

        // The branch follows listType, not the type passed by the adapter.
        if (4==listType){
            ClassPlayListActivity.start(context, id, course.getName());

        }else {
            ClassDetailsActivity.start(context, id);
              }
    }



    private void refreshData() {
        // The spinner shows even when the request is deferred. The deferred reply still clears it.
        mRefreshLay.setRefreshing(true);
        if (loading) {
            // The pending reply cannot be told apart from page 1, so it is dropped and page 1
            // requested when it arrives.
            refreshPending=true;
            return;
        }
        // Old items stay on screen until the page-1 reply clears courseList. hasMore is not
        // checked here and is set again by that reply.
        pageNum = 1;
        loadPage();
     }
    private void loadPage(){
        mLoadingLay.updateVisibility(false, false);
        loading=true;
        // In search mode the keyword is sent as stored, even if it is null.
        if (6==listType){
             ((ChapterPresenter) presenter).loadCourses(pageNum);
        }else {
             ((ChapterPresenter) presenter).searchCourses( keyword, pageNum);
        }
     }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
        // The fragment loads when it becomes visible only if its view is set up, nothing is
        // loading and the list is empty. A list that already has content is not refetched.
        if (isVisibleToUser && rootView!=null && initialized && !loading){
            if (courseList.size()==0){
                refreshData();
             }
        }
    }


    public void onDataLoaded(String type, CourseListBean bean) {
        // The stale reply is thrown away unread. loadPage keeps loading true, so the next reply is
        // treated as a fresh page 1.
        if (refreshPending) {
            refreshPending=false;
            pageNum = 1;
            loadPage();
            return;
        }
        // On a missing body, pageNum and hasMore stay unchanged, so the next bottom scroll asks
        // for the same page again.
        if (bean == null || bean.getRecords()== null) {
            showError(type);
         } else {
            List<CourseList > records = bean.getRecords();
             if (1 == pageNum)
                 courseList.clear();
            courseList.addAll(records);

             adapter.notifyDataSetChanged();

             // Example: a page-2 reply with more data moves pageNum to 3. Without more data,
             // pageNum stays 2 and scroll loads stop.
             hasMore=bean.hasMore();
            if (hasMore) pageNum++;
         }
        // The empty placeholder shows only when no courses remain after the reply.
        mLoadingLay.updateVisibility(false, courseList.size() == 0);
        mRefreshLay.setRefreshing(false);
        loading=false;
     }

    @Override
    public void showLoading(int enable, boolean syncError) {

     }

    @Override
    public void showError(String type) {
        // The type text is shown as the toast message itself and is skipped when empty.
        if (!TextUtils.isEmpty(type))
            ToastUtils.showToast(context, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class;
    }
}
