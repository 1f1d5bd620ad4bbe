/*
 * Shows a paged list of the latest activities with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. initData wires the adapter, the refresh listeners and the item
 * click, then loads page one. Refresh clears dataList and resets page to 1, and load-more
 * increments page. Both then call loadEvents, which posts page and size 10 and appends the
 * returned items to dataList. The listeners and the network callbacks share page and dataList, so
 * each request uses the page value set just before it.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.LatesEventsListAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.LatesEventListBean;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.manager.RefreshHeaderHelper;
import com.miberex.edu.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LatestEventsActivity extends BaseActivity {


    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.no_date)
    ImageView mNoDate;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mSwfresh;

    private LatesEventsListAdapter adapter;
    /**
     * Number of the next page to request, starting at 1; load-more raises it and a failed request
     * lowers it again.
     */
    int page = 1;
    /**
     * Every item loaded so far across pages; the adapter is handed this same list after each
     * success.
     */
    private List<LatesEventListBean.DataDTO>dataList =new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "最新活动";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_last_events;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        adapter = new LatesEventsListAdapter();
        mRecycle.setLayoutManager(new LinearLayoutManager(LatestEventsActivity.this.context));
        mRecycle.setAdapter(adapter);
        initRefresh();
        loadEvents();
        setItemClickListener();

    }

    public void loadEvents() {
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        requestDataWithToken("https://api.learning-app.example/api/free/activity/list", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String data) {
                // Both finish calls run on every response, so the spinner stops whichever gesture
                // started the request.
                mSwfresh.finishLoadMore();
                mSwfresh.finishRefresh();
                LogUtils.logLong("***************getLatesEventsList" + data );
                LatesEventListBean bean = (LatesEventListBean) GsonUtil.fromJson2(data, LatesEventListBean.class);
                List<LatesEventListBean.DataDTO> tempList = bean.getData();
                // Appends rather than replaces: after pages 1 and 2 each return 10 items, the list
                // holds 20. Only refresh empties it first.
                dataList.addAll(tempList);
                adapter.setNewData(dataList);
                // The empty image appears only when page 1 brought nothing at all; an empty later
                // page leaves the list as it was.
                if (dataList.size() == 0 && page == 1) {
                    mNoDate.setVisibility(View.VISIBLE);
                } else {
                    mNoDate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message, int code) {
                mSwfresh.finishLoadMore();
                mSwfresh.finishRefresh();
                // Undoes the load-more increment: if page 3 fails, page goes back to 2 and the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LatesEventListBean.DataDTO item = (LatesEventListBean.DataDTO) adapter.getItem(position);
                // The item is read from the adapter at the tapped position, and its id is passed
                // to the detail screen.
                EventsDetailActivity.start(context, item.getId());
            }
        });
    }


    private void initRefresh() {
        RefreshHeaderHelper.setupRefreshHeader(mSwfresh);
        mSwfresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so the new
                // page 1 replaces the old items instead of being added after them.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadEvents();
                LogUtils.logLong("***************upDateAndLoadMore:onRefresh");
            }
        });
        mSwfresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page+=1;
                loadEvents();
                LogUtils.logLong("***************upDateAndLoadMore:onLoadMore");
            }
        });
    }


}
