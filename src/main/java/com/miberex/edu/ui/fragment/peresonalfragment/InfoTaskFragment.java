/*
 * Lists one user's entries, page by page, from a JSON endpoint parsed with Gson into SquartBean,
 * and lets the user follow, like, share or open each row. Pull-to-refresh clears the list and
 * reloads from page 1, and load-more asks for the next page. Every row action first checks login
 * and opens the login screen if needed. Opening a row stores its index in position, and each
 * onResume refetches that row's detail so its follow, like and comment values match what changed
 * on the detail screen.
 */
package com.miberex.edu.ui.fragment.peresonalfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.SquartAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.SquartBean;
import com.miberex.edu.bean.WorkInfoBean2;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.ui.activity.newActivity.WorkYaoQiuActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InfoTaskFragment extends BaseFragment {

    @BindView(R.id.recycleriew)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_null)
    RelativeLayout mRlNull;
    private SquartAdapter adapter;
     /**
      * Pages are appended here, and the adapter gets this same list each time.
      */
     private List<SquartBean.DataBean> dataList = new ArrayList<>();
    /**
     * Read from the "userId" argument, so newInstance must be given a non-null bundle.
     */
    private String userId;
    /**
     * Set to the row opened last, so onResume and loadDetail work on that row.
     */
    private int position = 0;

    /**
     * Page numbers start at 1 and are sent with a fixed page size of 10.
     */
    private int page = 1;

    public static InfoTaskFragment newInstance(Bundle bundle) {
        InfoTaskFragment fragment = new InfoTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        userId = getArguments().getString("userId");

        mRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));//添加分隔线
        adapter = new SquartAdapter();
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        // The first page is requested right away, before the row and refresh listeners are set.
        loadList();

        setListeners();
        initRefresh();
    }

    private void loadList() {
        setLoadingVisible(true);
        HashMap map = new HashMap();
        map.put("id", userId);
        map.put("page", page);
        map.put("size", "10");

        requestDataWithToken("https://api.example/api/free/intent/dynamic", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String type, String s3) {
                LogUtils.logArrow("getMyWorkList:", s3);
                setLoadingVisible(false);
                SquartBean mySquartBean = new Gson().fromJson(s3, SquartBean.class);
                List<SquartBean.DataBean> data = mySquartBean.getData();
                // Replies are appended, not swapped in; a refresh relies on onRefresh clearing
                // dataList first. Example: a page-2 reply adds its rows after the 10 from page 1.
                dataList.addAll(data);
                adapter.setNewData(dataList);
                mRlNull.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String type, int code) {
                setLoadingVisible(false);
                // A failed load-more is undone so the next load-more asks for the same page.
                // Example: page 3 fails, page drops to 2, and the next load-more asks for 3 again.
                // page never drops below 1.
                if (page > 1) {
                    page--;
                }
                LogUtils.logDebug(className, "getMyWorkList:" + code);
            }
        });
    }

    protected void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.isNotLogin()) {

                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                SquartBean.DataBean dataBean = (SquartBean.DataBean) adapter.getItem(position);
                // identity maps to share and problem types: "0" gives 0 and 1, "1" gives 1 and 2,
                // and "2" gives 2 and 1. Any other value leaves both as empty strings.
                String identity = dataBean.getIdentity();
                String shareType = "";
                String problemType = "";
                if (identity.equals("0")) {
                    shareType = "0";
                    problemType = "1";
                } else if (identity.equals("1")) {
                    shareType = "1";
                    problemType = "2";
                } else if (identity.equals("2")) {
                    shareType = "2";
                    problemType = "1";
                }
                switch (view.getId()) {
                    case R.id.form_where:
                        WorkYaoQiuActivity.start(context, String.valueOf(dataBean.getPeriodId()), String.valueOf(dataBean.getIdentity()));
                        break;
                    case R.id.iv_follow:
                    case R.id.tv_follow:
                        HttpManager.doFollow(dataBean.getAuthId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String s2, String s3) {

                                // The first reply argument holds the new follow state as a number.
                                // The item is then redrawn with the row bean as a partial-update
                                // payload.
                                dataBean.setIsFollow(Integer.parseInt(s2));
                                adapter.notifyItemChanged(position, dataBean);
                            }

                            @Override
                            public void onFailed(String s, int code) {

                            }
                        });
                        break;

                    case R.id.do_start:
                        // problemType comes from the identity mapping above.
                        HttpManager.doStart(String.valueOf(dataBean.getId()), problemType, new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String s2, String s3) {
                                LogUtils.logLong("********" + s3);
                                dataBean.setIsPraise(Integer.parseInt(s2));
                                // A reply of "1" counts as liked and anything else as unliked.
                                // Example: a count of 5 becomes 6 on "1" and 4 otherwise.
                                if (s2.equals("1")) {
                                    dataBean.setPraiseCount(dataBean.getPraiseCount() + 1);
                                } else {
                                    dataBean.setPraiseCount(dataBean.getPraiseCount() - 1);
                                }
                                adapter.notifyItemChanged(position, dataBean);
                            }

                            @Override
                            public void onFailed(String s2, int code) {
                                LogUtils.logLong("********" + s2);

                            }
                        });
                        break;

                    case R.id.share:
                        // shareType may be empty when identity was not one of the three known
                        // values.
                        ShareUtils.shareToPlatform(null, context, shareType, dataBean.getId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.isNotLogin()) {

                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                SquartBean.DataBean dataBean = (SquartBean.DataBean) adapter.getItem(position);

                 // Stored so that onResume can refresh this row after the detail screen closes.
                 InfoTaskFragment.this.position = position;
                 WorkInfoActivity.start(context, String.valueOf(dataBean.getId()), "task");
            }
        });
    }

    /**
     * Copies follow, like, comment count and like count from the detail reply into the row at the
     * current position, then redraws only that row.
     */
    private void loadDetail(String workId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", workId);
        requestDataWithToken("https://api.example/api/free/square/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String s2) {
                LogUtils.logDebug(className, "getWorkInfo" + s2);
                WorkInfoBean2 workInfoBean = new Gson().fromJson(s2, WorkInfoBean2.class);
                WorkInfoBean2.DataBean data = workInfoBean.getData();
                SquartBean.DataBean bean = dataList.get(position);
                bean.setIsFollow(data.getIsFollow());
                bean.setIsPraise(data.getIsPraise());
                bean.setCommentCount(data.getCommentCount());

                bean.setPraiseCount(data.getPraiseCount());
                adapter.notifyItemChanged(position, bean);
            }

            @Override
            public void onFailed(String type, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + type);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check keeps position inside dataList before the row's id is read.
        if (dataList.size() > 0 && dataList.size() > position && adapter != null) {
            loadDetail(String.valueOf(dataList.get(position).getId()));
        }
    }

    private ClassicsHeader refreshHeader;
    private Drawable headerIcon;

    private void initRefresh() {
        // The layout's refresh header must be a ClassicsHeader, or this cast fails.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The relative format set last replaces the fixed date pattern above.
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView imageView = (ImageView) refreshHeader.findViewById(3);
        headerIcon = imageView.getDrawable();
        // For a layered icon, only its first layer is kept.
        if (headerIcon instanceof LayerDrawable) {
            headerIcon = ((LayerDrawable) headerIcon).getDrawable(0);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared and page reset before loading, because loadList appends.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadList();
                // The header closes right after the request starts, without waiting for the reply.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request, and onFailed lowers it again if the request
                // fails.
                page++;
                loadList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle;
    }
}
