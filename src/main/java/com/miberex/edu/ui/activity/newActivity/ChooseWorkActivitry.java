/*
 * Shows a paged list of works for one student id, fetched from the server and shown in a
 * RecyclerView with pull-to-refresh and load-more. initData reads the id and title, sets up the
 * adapter, then requests page 1 through initView. Each successful response appends its items to
 * dataList, and the same list is handed to the adapter again. Pull-to-refresh and onRestart clear
 * the list and reset pageIndex to 1 before requesting again. Load-more raises pageIndex first, and
 * a failed request lowers it. Tapping an item opens WorkYaoQiuActivity with that item's id.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.ChooseWorkAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ChooseWorkBean;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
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

public class ChooseWorkActivitry extends BaseActivity {
    /**
     * studentId and title are static and set by start(), and again from the Intent extras in
     * initData. A bare Intent would show whatever values the previous start() left behind.
     */
    private static String studentId;
    private static String title;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds every page loaded so far, in request order, and is the list the adapter shows; it is
     * created in initData before any request can return.
     */
    private List<ChooseWorkBean.DataBean> dataList;
    private ChooseWorkAdapter adapter;
    /**
     * Starts at 1, is reset to 1 by refresh and onRestart, is raised by load-more, and is lowered
     * after a failure but never below 1.
     */
    private int pageIndex = 1;//页数

    private ClassicsHeader refreshHeader;
    private Drawable headerArrow;

    /**
     * Stores the id and title in the static fields read by initData and initView, then launches
     * with an Intent that also carries them as extras.
     */
    public static void start(Context context, String id, String work) {
        studentId = id;
        title = work;
        Intent intent = new Intent(context, ChooseWorkActivitry.class);
        intent.putExtra("id", id);
        intent.putExtra("title", work);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Returning null leaves the title unset here; initData sets it from the extras or the
        // static field instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_work;
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        // The extras replace the static values only when "id" is present; without it the values
        // left by the last start() are used.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            studentId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        }
        setTitleText(title);
        adapter = new ChooseWorkAdapter();
        mRecyclerview.setAdapter(adapter);
        // The adapter must exist before initView runs, because onSuccess calls adapter.setNewData.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Despite its name, this sends the request for the current page, which is page 1 here.
        initView();
        setItemClickListener();
        initRefreshLayout();
    }

    /**
     * 获取选择作业数据
     */
    private void initView() {
        // The page number is sent as an Integer and the page size as the string "10".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", studentId);
        params.put("page", pageIndex);//页码
        params.put("size", "10");//每页展示数量
        String url = "https://app-server.example/api/studentOpus/chooseOpus";
        requestDataWithToken(url, params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String json) {
                // Both finish calls run because one callback serves refresh, load-more and the
                // first load, and whichever animation is not running is unaffected.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ChooseWorkBean chooseWorkBean;
                chooseWorkBean = new Gson().fromJson(json, ChooseWorkBean.class);
                List<ChooseWorkBean.DataBean> data = chooseWorkBean.getData();
                // Pages accumulate: after pages 1 and 2 with 10 items each, dataList holds 20
                // items in order.
                dataList.addAll(data);
                adapter.setNewData(dataList);
                LogUtils.logDebug(className, "getChooseData:" + json);
            }

            @Override
            public void onFailed(String msg, int code) {
                // Example: if page 3 fails, pageIndex drops back to 2, so the next load-more asks
                // for page 3 again; a failed page 1 leaves it at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                LogUtils.logDebug(className, "getChooseData:msg:" + msg + ":code:" + code);
            }
        });
    }

    //recyclerView点击事件
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter by its position, and the screen opens only
                // when both the item and its id are non-null.
                ChooseWorkBean.DataBean work = ((ChooseWorkBean.DataBean) adapter.getItem(position));
                if (work != null) {
                    if (work.getId() != null) {
                        WorkYaoQiuActivity.start(context, String.valueOf(work.getId()), "0");
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing before reloading keeps items from appearing twice, for example when the user
        // returns from WorkYaoQiuActivity.
        dataList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        initView();
    }

    private void initRefreshLayout() {
        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws ClassCastException here.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //触发刷新时，显示HeaderView更新时间
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //上次刷新时间
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //更新时间格式化提供者
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        //找到header的箭头
        headerArrow = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        // For a layered arrow image, only the bottom layer (index 0) is kept.
        if (headerArrow instanceof LayerDrawable)
            headerArrow = ((LayerDrawable) headerArrow).getDrawable(0);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉重新刷新, 清楚数据，然后重新获得数据
                dataList.clear();
                // The adapter is notified right after clearing, so the RecyclerView drops the old
                // rows before the new page 1 arrives.
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                initView();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                pageIndex++;
                // pageIndex has already been raised, and onFailed lowers it again, so after a
                // failed load the next load-more asks for the same page.
                initView();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all requests go through requestDataWithToken in initView.
        return null;
    }
}
