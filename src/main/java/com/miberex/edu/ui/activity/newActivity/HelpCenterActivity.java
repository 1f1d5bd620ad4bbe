/*
 * Shows a refreshable, single-group list of question-and-answer entries fetched with a GET
 * request, where tapping an entry flips its open state. initData creates helpInfos and triggers
 * the first load. Each load, at startup or from a swipe refresh, rebuilds helpInfos from the
 * response and hands it to bindAdapter, which wraps it in one HelpList group and installs a fresh
 * adapter. The loading spinner and the refresh indicator are both cleared on success and on
 * failure.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.HelpListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.HelpBean;
import com.miberex.edu.bean.HelpInfo;
import com.miberex.edu.bean.HelpList;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.act_normal_rv_refresh_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_normal_rv_refresh_lay)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Entries of the single group. bindAdapter puts this same list object into the group, so
     * clearing it also empties the group's children.
     */
    private List<HelpInfo> helpInfos;
    /**
     * Groups shown by the adapter. bindAdapter appends one group per successful load, so this list
     * must be cleared before each rebuild to keep exactly one group.
     */
    private List<HelpList> helpLists=new ArrayList<>();
    private HelpListAdapter helpAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, HelpCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getTitleText() {
        return "帮助中心";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_refresh_lay;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Created before initView so the response callback always has a list to clear and fill.
        helpInfos=new ArrayList<>();
        initView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        setLoadingVisible(true);

        // Each success clears both lists, then appends to helpInfos and adds a new group, so
        // entries are not duplicated.
        HttpManager.requestData_get("http://api.learning-app.example/api/getCommonProblemList", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String json) {
                setLoadingVisible(false);
                mSwipeRefreshLayout.setRefreshing(false);
                Gson gson=new Gson();
                HelpBean helpBean=gson.fromJson(json,HelpBean.class);
                List<HelpBean.DataBean> list=helpBean.getData();
                helpInfos.clear();
                helpLists.clear();
                // Each problem/answer pair in the response's data array becomes one HelpInfo, in
                // response order. An empty array gives a group with no children.
                for(int i=0;i<list.size();i++){
                    HelpInfo info=new HelpInfo();
                    info.setHelpTitle(list.get(i).getProblem());
                    info.setHelpDesc(list.get(i).getAnswer());
                    helpInfos.add(info);
                }
                bindAdapter();
                LogUtils.logDebug(className,"getHelpText"+json);
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                setLoadingVisible(false);
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.logDebug(className,"getHelpText"+errCode);
            }
        });
    }

    private void bindAdapter() {
        helpLists.add(new HelpList("常见问题",helpInfos));
        // A new adapter is built on every load instead of reusing helpAdapter. Its click callback
        // forwards the row's type and positions to toggleItemOpen.
        helpAdapter=new HelpListAdapter(context, helpLists, (type, groupPosition, childPosition) -> toggleItemOpen(type, groupPosition, childPosition));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(helpAdapter);
    }

    /**
     * 展开收缩子item
     */
    private void toggleItemOpen(int type, int groupPosition, int childPosition) {
        // Only type 1 rows toggle; other types are ignored. Each lookup returns early on an
        // out-of-range position or a null, so a stale position after a reload does nothing. For
        // example, with 3 entries a childPosition of 3 fails the size check and returns.
        if (1 == type) {
            if (groupPosition < 0 || groupPosition >= helpLists.size()) {
                return;
            }
            HelpList lists = helpLists.get(groupPosition);
            if (lists == null) {
                return;
            }

            List<HelpInfo> helpInfos = lists.getHelpList();
            if (helpInfos == null) {
                return;
            }

            if (childPosition < 0 || childPosition >= helpInfos.size()) {
                return;
            }

            HelpInfo helpInfo = helpInfos.get(childPosition);
            if (helpInfo == null) {
                return;
            }

            helpInfo.setOpen(!helpInfo.isOpen());
            // Redraws the whole list so the flipped entry shows or hides its answer.
            helpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The lists are emptied as soon as the refresh starts, before the request completes; the
        // success callback clears them again before refilling.
        helpInfos.clear();
        helpLists.clear();
        initView();
    }
}
