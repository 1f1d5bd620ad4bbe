/*
 * Shows a paged list of likes for one video, with pull-to-refresh and load-more. The video id and
 * status are static fields set through setParams and shared by every instance; status picks the
 * request type ("1" gives "3", anything else "5") and is also sent as isStatus. Each load asks for
 * page pageNum with size 10 and appends the returned items to dataList, which is then handed to
 * the adapter again. A refresh, or the fragment becoming visible to the user, clears the list and
 * resets pageNum to 1 before loading. Load-more increments pageNum first, and a failed load steps
 * it back unless it is already 1.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.DianZanAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.DianZanBean;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DianZanFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private DianZanAdapter adapter;
    /**
     * Shown at the start of each load and hidden in both callbacks.
     */
    private LoadingDialog loadingDialog12;
    private static String videoId;
    private static String status;
    private SmartRefreshLayout refreshLayout;
    private List<DianZanBean.DataBean> dataList;
    private ClassicsHeader header;
    private Drawable headerIcon;
    private String tag;
    /**
     * Pages are counted from 1.
     */
    private int pageNum = 1;

    public static void setParams(String id, String isStatus) {
        videoId = id;
        status = isStatus;
    }

    public static DianZanFragment newInstance() {
        DianZanFragment fragment = new DianZanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        // Created here. setUserVisibleHint checks it for null because that hint can arrive before
        // initViews has run.
        dataList = new ArrayList<>();
        loadingDialog12 = new LoadingDialog(context);
        recyclerView = view.findViewById(R.id.dian_zan_recycle);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        adapter = new DianZanAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Used as the log tag and passed to the network observer.
        tag = getClass().toString();
        setupRefresh();
    }

    private void loadData2() {
        DialogUtils.setPopupShowing(loadingDialog12, true);
        String type;
        // status is dereferenced here, so setParams must have been called before any load.
        if (status.equals("1")) {
            type = "3";
        } else {
            type = "5";
        }
        // Raw map, so the page is sent as an Integer while the size is the string "10".
        HashMap param2 = new HashMap<>();
        param2.put("id", videoId);
        param2.put("page", pageNum);
        param2.put("size", "10");
        param2.put("type", type);
        param2.put("isStatus", status);
        HttpManager.requestData_Token("https://api.edu-platform.example/api/free/praise", param2, new BaseNetObserver(tag) {
            @Override
            public void onSuccess(String o, String string) {
                DialogUtils.setPopupShowing(loadingDialog12, false);
                Gson gson = new Gson();
                List<DianZanBean.DataBean> list = gson.fromJson(string, DianZanBean.class).getData();
                // Items are appended rather than replaced: a first page of 10 followed by a page
                // of 7 leaves 17 rows.
                for (int i = 0; i < list.size(); i++) {
                    DianZanBean.DataBean bean = list.get(i);
                    dataList.add(bean);
                }
                // The same accumulated list is passed back to the adapter on every page.
                adapter.setNewData(dataList);
                LogUtils.logDebug(tag, "onSuccess:getDiaqnZanList:" + string);
            }

            @Override
            public void onFailed(String errMsg, int errorCode) {
                DialogUtils.setPopupShowing(loadingDialog12, false);
                // Example: a load-more from page 2 to 3 that fails drops pageNum back to 2, so the
                // next load-more asks for page 3 again. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                LogUtils.logDebug(tag, "onFailed:DiaqnZanList:" + errMsg);
            }
        });
    }

    private void setupRefresh() {
        // 获取刷新头部
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        //更新时间
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //更新时间样式
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        headerIcon = ((ImageView) header.findViewById(3)).getDrawable();
        // When the icon is a LayerDrawable, only its first layer is kept.
        if (headerIcon instanceof LayerDrawable) {
            headerIcon = ((LayerDrawable) headerIcon).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(recyclerView, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The old rows are cleared and the adapter is notified before the reset, so stale
                // items disappear while page 1 loads.
                dataList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                loadData2();
                // Ends the pull animation right after the request starts rather than when it
                // returns, leaving the loading dialog to show progress.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Incremented before the request, and the failure callback reverts it.
                pageNum++;
                loadData2();
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(tag, "isVisibleToUser:" + isVisibleToUser);
        // Every time the fragment becomes visible, the list is rebuilt from page 1.
        if (isVisibleToUser) {
            if (dataList != null) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            loadData2();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dian_zan;
    }
}
