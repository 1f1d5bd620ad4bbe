/*
 * Lists the users who praised one work, ten per page, inside a WorkInfoActivity host. initViews
 * reads the work id from the arguments, loads page 1 and registers a listener through a static
 * setter on the host, and each reload closes the host's refresh layout. onRefresh and onLoadMore
 * reset or extend the shared page counter and dataList, but they act only while setUserVisibleHint
 * has marked this fragment visible. Tapping a row opens MyselfDateActivity for that user.
 */
package com.miberex.edu.ui.fragment.workfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.PraiseAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.PraiseListBean;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：点赞
 */

public class PraiseFragment extends BaseFragment {
    @BindView(R.id.no_date)
    ImageView mNoDate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PraiseAdapter adapter;
    private int workId;
    private int page = 1;
    private ArrayList<PraiseListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Set only by setUserVisibleHint, and false until the first visibility call.
     */
    private boolean userVisible3;
    private WorkInfoActivity workInfoActivity;

    public static PraiseFragment newInstance(Bundle bundle) {
        PraiseFragment favoriteFragment = new PraiseFragment();
        favoriteFragment.setArguments(bundle);
        return favoriteFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise;
    }

    @Override
    protected void initViews(View rootView) {
        adapter = new PraiseAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // The host must be a WorkInfoActivity, or this cast throws.
        workInfoActivity = (WorkInfoActivity) activity;
        // Bundle.getInt returns 0 when "id" is absent, and that 0 would then be sent as the work
        // id.
        workId = getArguments().getInt("id");
        loadPraiseList();
        registerWorkRefreshListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PraiseListBean.DataBean dataBean = (PraiseListBean.DataBean) adapter.getItem(position);
                MyselfDateActivity.start(context, dataBean.getCommonUserId());
            }
        });
    }

    private void loadPraiseList() {
        HashMap params = new HashMap<>();
        params.put("id", workId);
        params.put("page", page);
        params.put("size", 10);
        requestDataWithToken("http://api.example/api/free/square/detail/praiseList", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String resultCode, String data) {
                LogUtils.logLong("PraiseFragment:" + data);
                PraiseListBean praiseListBean = (PraiseListBean) GsonUtil.fromJson2(data, PraiseListBean.class);
                List<PraiseListBean.DataBean> dataList = praiseListBean.getData();
                PraiseFragment.this.dataList.addAll(dataList);
                // The no-data image shows only while the accumulated list is empty.
                mNoDate.setVisibility(PraiseFragment.this.dataList.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.setNewData(PraiseFragment.this.dataList);
            }

            @Override
            public void onFailed(String code, int errorCode) {
                // A failed page is rolled back, for example page 2 returns to 1, so the next load
                // more retries it.
                if (page > 1) {
                    page -= 1;
                }
                mNoDate.setVisibility(PraiseFragment.this.dataList.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.setNewData(PraiseFragment.this.dataList);
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // While the fragment is hidden this call only logs. The host's refresh indicator is closed
        // as soon as the request is sent, not when the reply arrives.
        if (userVisible3) {
            page = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadPraiseList();
            workInfoActivity.mRefreshLayout.finishRefresh();
        }
        LogUtils.logLong("****addRefreshSuccessmIsVisible" + userVisible3);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (userVisible3) {
            page += 1;
            loadPraiseList();
            workInfoActivity.mRefreshLayout.finishLoadMore();
        }
        LogUtils.logLong("****LoadMoreDatemIsVisible" + userVisible3);
    }

    private void registerWorkRefreshListener() {
        // On a praise count change the list reloads from page 1 without checking visibility, and
        // the count passed in is not used.
        WorkInfoActivity.setTaskPraiseListener(new WorkInfoActivity.TaskPraiseListener() {
            @Override
            public void onPraiseCountChanged(int praiseCount) {
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadPraiseList();
                workInfoActivity.mRefreshLayout.finishRefresh();
            }
        });
    }

    // 记录当前是否对用户可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible3 = isVisibleToUser;
    }
}
