/*
 * Shows a paged, pull-to-refresh list of square posts fetched from the endpoint passed in the
 * launching intent, with the screen title also taken from the intent. initData builds the adapter
 * and starts the first load through initView, which appends each page to dataList; initRefresh
 * wires pull-to-refresh (clear and reload page 1) and load-more (next page). When the endpoint is
 * the personal activity list, the adapter is built in its other mode and no click listeners are
 * attached; otherwise taps praise, follow, share or open the detail screen. Returning to the
 * screen re-fetches the last opened row through refreshItem so its state matches the detail page.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.SquartAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.SquartBean;
import com.miberex.edu.bean.WorkInfoBean2;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareUtils;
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

/**
 * 我喜欢的更多  我的收藏更多
 */
public class MyLikeAndMore extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Rows from every loaded page in order, handed to the adapter with setNewData after each
     * response.
     */
    List<SquartBean.DataBean> dataList = new ArrayList<>();

    private SquartAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; load-more raises it before the call and a
     * failed call lowers it back, but never below 1.
     */
    private int page = 1;
    private String url;
    /**
     * Index of the row last tapped to open its detail page; it stays 0 until a tap, so before any
     * tap onResume targets the first row.
     */
    private int currentPosition = 0;

    @Override
    protected void initData() {
        // Both extras are optional; url is set to an empty string when the check below finds it
        // empty, so the equals calls that follow have a string to compare.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            url = extras.getString("url");
            setTitleText(title);
        }
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // The personal activity list gets the adapter built with false and, further down, no click
        // listeners; every other endpoint gets true plus the praise, follow, share and detail
        // handlers.
        if (url.equals("http://api.example/api/personal/activity/list")) {
            adapter = new SquartAdapter(false);
        } else {
            adapter = new SquartAdapter(true);
        }
        mRecycleView.setAdapter(adapter);
        initView();
        initRefresh();
        if (!url.equals("http://api.example/api/personal/activity/list")) {
            initListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs when rows are loaded and currentPosition still indexes one, so the first
        // resume after creation, with an empty list, sends no request.
        if (dataList != null && dataList.size() > 0 && currentPosition < dataList.size() && currentPosition >= 0) {
            if (adapter != null) {
                refreshItem(String.valueOf(dataList.get(currentPosition).getId()));
            }
        }
    }

    private void initView() {
        setLoadingVisible(true);
        // Request body for one page: the current page number and a fixed size of 10 rows.
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        requestDataWithToken(url, map, new BaseNetObserver(className) {

            @Override
            public void onSuccess(String code, String response) {
                // Both finish calls run on every response because the same loader serves the first
                // load, pull-to-refresh and load-more.
                setLoadingVisible(false);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                SquartBean squartBean = GsonUtil.fromJson2(response, SquartBean.class);
                List<SquartBean.DataBean> data = squartBean.getData();
                // Appends rather than replaces: after pages 1 and 2 of 10 rows each, dataList
                // holds 20 rows; only pull-to-refresh empties it first.
                dataList.addAll(data);
                adapter.setNewData(dataList);
                LogUtils.logLong("======" + response);
            }

            @Override
            public void onFailed(String msg, int code) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                setLoadingVisible(false);
                // Undoes the increment made by load-more so the same page is asked for next time;
                // page 1 is left as is.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initRefresh() {
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));

        ImageView refreshHeaderImage = (ImageView) refreshHeader.findViewById(3);
        Drawable drawable = refreshHeaderImage.getDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            layerDrawable.getDrawable(0);
        }

        // Refresh empties the list and tells the adapter before restarting at page 1, so old rows
        // are not shown beside the new first page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the load; initView rolls it back if the request fails.
                page++;
                initView();
            }

        });

    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users are sent to the login screen and no child action runs.
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity,LoginAcivitys.class));
                    return;
                }
                SquartBean.DataBean item = (SquartBean.DataBean) adapter.getItem(position);
                // Maps the post's identity to a share token and a praise type: "0" gives token "0"
                // and type "1", "1" gives "1" and "2", "2" gives "2" and "1"; any other value
                // leaves both empty.
                String identity = item.getIdentity();
                String token = "";
                String type = "";
                if (identity.equals("0")) {
                    token = "0";
                    type = "1";
                } else if (identity.equals("1")) {
                    token = "1";
                    type = "2";
                } else if (identity.equals("2")) {
                    token = "2";
                    type = "1";
                }
                String tempToken = token;
                switch (view.getId()) {
                    case R.id.do_start:
                        HttpManager.doStart(String.valueOf(item.getId()), type, new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String isPraise, String response) {
                                LogUtils.logLong("********" + response);
                                item.setIsPraise(Integer.parseInt(isPraise));
                                if (isPraise.equals("1")) {
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                } else {
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                }
                                // Passes the item as payload so only this row is rebound.
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                LogUtils.logLong("********" + msg);
                            }
                        });
                        break;
                    case R.id.iv_follow:
                    case R.id.tv_follow:
                        HttpManager.doFollow(item.getAuthId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String isFollow, String response) {
                                // The returned follow state replaces the row's flag as it stands.
                                item.setIsFollow(Integer.parseInt(isFollow));
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String msg, int code) {

                            }
                        });
                        break;
                    case R.id.share:
                        ShareUtils.shareToPlatform(null, context, tempToken, item.getId());

                        break;
                    case R.id.form_where:
                        WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), String.valueOf(item.getIdentity()));
                        break;
                    default:
                        break;
                }

            }
        });

        //跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so onResume can re-fetch this row once the detail screen closes.
                currentPosition = position;
                SquartBean.DataBean item = (SquartBean.DataBean) adapter.getItem(position);
                WorkInfoActivity.start(context, String.valueOf(item.getId()));
            }
        });
    }

    /**
     * Fetches the detail of one post and copies its follow, praise and comment fields into the row
     * at currentPosition.
     */
    private void refreshItem(String workId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", workId);
        requestDataWithToken("https://apiapp.example/api/free/square/detail", hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String response) {
                LogUtils.logDebug(className, "getWorkInfo" + response);
                // Bounds are checked again because pull-to-refresh may have cleared or reloaded
                // dataList while this request was pending.
                if (dataList != null && dataList.size() > 0 && currentPosition < dataList.size() && currentPosition >= 0 && adapter != null) {
                    SquartBean.DataBean dataBean = dataList.get(currentPosition);
                    if (dataBean != null) {
                        WorkInfoBean2.DataBean bean = new Gson().fromJson(response, WorkInfoBean2.class).getData();
                        dataBean.setIsFollow(bean.getIsFollow());
                        dataBean.setIsPraise(bean.getIsPraise());
                        dataBean.setCommentCount(bean.getCommentCount());
                        dataBean.setPraiseCount(bean.getPraiseCount());
                        adapter.notifyItemChanged(currentPosition, dataBean);
                    }
                }

            }

            @Override
            public void onFailed(String msg, int code) {
                // The server's refusal drops the row (the work is gone); a network error keeps it.
                if (code != Error_Code_net_Error && currentPosition >= 0 && currentPosition < dataList.size()) {
                    adapter.remove(currentPosition);
                }

            }
        });
    }

    @Override
    protected String getTitleText() {
        // No title is returned here; the title comes from the intent through setTitleText in
        // initData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.current_layout_recycleview;
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; it calls the network helpers directly.
        return null;
    }
}
