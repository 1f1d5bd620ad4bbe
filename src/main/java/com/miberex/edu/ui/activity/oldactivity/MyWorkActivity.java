/*
 * Shows the user's homework for type 1, the default, and otherwise their works, as a paged list
 * with pull-to-refresh and load-more on scroll. initView reads the type, wires both triggers and
 * requests page 1 through WorkListPresenter. onDataLoaded replaces or appends the records and
 * advances pageNum while the server reports more. Row taps open a work's detail page or preview
 * one of its pictures.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.adapter.WorkListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.WorkListPresenter;
import com.miberex.edu.view.DataView;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWorkActivity extends BaseRefreshActivity implements DataView<WorkListBean> {

    /**
     * Handed to WorkListAdapter and changed only in place. onItemAction reads rows from it by
     * adapter position.
     */
    private List<WorkList> workList = new ArrayList<>();

    private WorkListAdapter workAdapter;

    /**
     * 1 selects homework and any other value selects works. It is sent with every page request.
     */
    private int focusType;
    /**
     * The next page to ask for. refresh resets it to 1.
     */
    private int pageNum = 1;

    private boolean hasMore = true;

    /**
     * True while a page request is outstanding. Only the scroll listener checks it.
     */
    private boolean loading = false;

    @Override
    protected String getTitleText() {
        // The real title is set in initView once the type is known.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWorkPresenter();
    }


    public static void start(Context context, int focusType) {
        Intent intent = new Intent(context, MyWorkActivity.class);
        // Read back in initView, with 1 as the default.
        intent.putExtra(Constants.EXTRA_WORK_TYPE, focusType);
        context.startActivity(intent);
    }

    protected WorkListPresenter createWorkPresenter() {
        return new WorkListPresenter(this);
    }


    @Override
    protected void initView() {
        focusType = getIntent().getIntExtra(Constants.EXTRA_WORK_TYPE, 1);
        boolean isFollowType = 1 == focusType;
        setTitleText(isFollowType ? "我的作业" : "我的作品");
        setEmptyTips(isFollowType ? "暂无作业" : "暂无作品");
        mTopBarDv.getLayoutParams().height = ViewUtils.dpToPx(10.0F);

        mRefreshLay.setOnRefreshListener(this::refresh);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Bottom-reached scrolls request the next page only while more pages exist and
                // none is pending.
                if (hasMore && !loading && ViewUtils.isScrolledToBottom(mRv)) {
                    loadPage();
                }
            }
        });

        // Five test entries: entry 0 has no picture list and entry i has i pictures, e.g. entry 4
        // has 4. They are cleared at once, so the list shows only what the server returns.
        for (int i = 0; i < 5; i++) {
            WorkList workList = new WorkList();
            workList.userName = "作者" + i;
            workList.userPortrait = "http://cdn.example/mg5rcg.jpg";
            workList.introduce = "作品介绍内容" + i;
            workList.cueateTime = "2019-11-13 10:33:1" + i;
            if (i > 0) {
                List<String> list1 = new ArrayList<>(i);
                for (int j = 0; j < i; j++) {
                    list1.add("http://cdn.example/mg5rcg.jpg");
                }
                workList.picList = list1;
            }
            this.workList.add(workList);

        }
        this.workList.clear();
        // The adapter receives this same list instance, so onDataLoaded changes it in place rather
        // than replacing it.
        workAdapter = new WorkListAdapter(context, workList, (action, position, num) -> onItemAction(action, position, num));

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(workAdapter);
        mRefreshLay.setRefreshing(true);
        refresh();
    }

    /**
     * 0 打开作品详情，10 预览第 picIndex 张图片
     */
    private void onItemAction(int action, int position, int picIndex) {
        // There is no bounds check, so callers must pass a position that is valid in the current
        // list.
        WorkList workList = this.workList.get(position);
        if (action == 0) {
            WorkDetailsActivity.start(context, workList.getId(), workList.getIdentity());
        } else if (10 == action) {
            // Negative picture indexes are ignored.
            if (picIndex >= 0) {
                IntentUtils.previewImages(activity, workList.getPicList(), picIndex);
            }
        }
    }

    private void refresh() {
        // Unlike paging from the scroll listener, a refresh sends page 1 at once even while
        // another request is outstanding.
        pageNum = 1;
        loadPage();
    }

    private void loadPage() {
        showLoading(false);

        loading = true;
        ((WorkListPresenter)presenter).loadMyWorkList(focusType, pageNum);
    }

    @Override
    public void onDataLoaded(String msg, WorkListBean workListBean) {
        // A failure keeps the current rows and page number, so a later scroll asks for the same
        // page again.
        if (workListBean == null || workListBean.getRecords() == null) {
            showError(msg);
        } else {
            List<WorkList> workList = workListBean.getRecords();
            // Page 1 replaces the rows and later pages append. Example: page 1 arrives with more
            // data, so the next request is page 2.
            if (1 == pageNum) {
                this.workList.clear();
            }
            this.workList.addAll(workList);
            workAdapter.notifyDataSetChanged();

            hasMore = workListBean.hasMore();
            if (hasMore) {
                pageNum++;
            }
        }
        loading = false;
        mRefreshLay.setRefreshing(false);
        // Runs after failures too, so the refresh indicator always stops.
        showLoading(workList.size() == 0);
    }

    @Override
    public void showError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error);
        }
    }

    @Override
    public void showLoading(int loadingType, boolean show) {

    }
}
