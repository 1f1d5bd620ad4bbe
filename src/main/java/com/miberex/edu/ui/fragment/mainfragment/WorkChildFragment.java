/*
 * Shows one category of the work square as a paged, pull-to-refresh list. The category id from the
 * arguments drives loadSquareList, which requests ten items per page, appends them to dataList and
 * hands the whole accumulated list to the adapter. Refresh resets the page and the list, and
 * load-more advances the page. Child-view clicks handle praise, follow, share and the requirements
 * screen, sending users who are not logged in to the login screen first. A row click records
 * selectedPosition and opens the detail screen; onResume then refetches that item's detail to sync
 * its counts, and removes the row if the fetch fails.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.ui.activity.newActivity.WorkYaoQiuActivity;
import com.miberex.edu.widget.LinearDividerDecoration;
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
 * 作品广场子页面
 */
public class WorkChildFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBarTitle;
    @BindView(R.id.no_date)
    ImageView mNoDate;
    /**
     * One-based page number sent with each list request; advanced by load-more and reset to 1 by
     * refresh.
     */
    private int page = 1;
    private SquartAdapter adapter;
    private int categoryId;
    /**
     * Accumulates the items of every page loaded since the last refresh; this full list is what
     * the adapter receives.
     */
    private List<SquartBean.DataBean> dataList = new ArrayList();
    /**
     * Index of the row last opened by a click. It starts at 0, so the first resume with a
     * non-empty list syncs the first row.
     */
    private int selectedPosition = 0;


    public static WorkChildFragment newInstance(Bundle args) {
        WorkChildFragment fragment = new WorkChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_child;
    }

    @Override
    protected void initViews(View view) {
        mTitleBarTitle.setVisibility(View.GONE);
        // The fragment needs an arguments Bundle; Bundle.getInt yields 0 when the "id" key is
        // missing.
        categoryId = getArguments().getInt("id");
        adapter = new SquartAdapter();
        mRecycle.setAdapter(adapter);
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        mRecycle.addItemDecoration(new LinearDividerDecoration(context, ViewUtils.dpToPx(1.0F), ViewUtils.dpToPx(16.0F), getResources().getDrawable(R.drawable.white_fengexian)));
        loadSquareList();
        initRefreshLayout();
        initListeners();
    }

    private void loadSquareList() {
        HashMap map = new HashMap();
        map.put("id", categoryId);
        map.put("page", page);
        map.put("size", 10);
        // Request parameters: category id, current page and a fixed page size of 10.
        requestDataWithToken("http://api.example/api/free/square/list", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String msg) {
                try {
                    SquartBean bean = (SquartBean) GsonUtil.fromJson2(msg, SquartBean.class);
                    List<SquartBean.DataBean> list = bean.getData();
                    // The empty-state image appears only when the first page comes back empty; an
                    // empty later page keeps the existing rows visible.
                    if((null==list||list.size()==0)&&page==1){
                        mNoDate.setVisibility(View.VISIBLE);
                    }else{
                        mNoDate.setVisibility(View.GONE);
                    }
                    // Appending only non-empty results means an exhausted later page leaves the
                    // list unchanged. For example, page 1 with 10 items and page 2 with 4 items
                    // give 14 rows.
                    if (list != null && list.size() > 0) {
                        dataList.addAll(list);
                    }
                    adapter.replaceItems(dataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the list and the empty-state image as they were.
            @Override
            public void onFailed(String msg, int statusCode) {
            }
        });
    }

    private void initRefreshLayout() {
        // The cast assumes the layout is configured with a ClassicsHeader.
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the absolute format set just above, so the relative format is the one
        // shown.
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        Drawable drawable = (((ImageView) refreshHeader.findViewById(3)).getDrawable());
        if (drawable instanceof LayerDrawable) {
            ((LayerDrawable) drawable).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page and list are reset before the request, so the response rebuilds the list
                // from page 1.
                page = 1;
                dataList.clear();
                loadSquareList();
                // The indicator is finished right after the request is issued, not when its
                // response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the next page is fetched and
                // appended to dataList.
                page++;
                loadSquareList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Every child action needs a login; otherwise the login screen opens and the click
                // goes no further.
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                final SquartBean.DataBean item = (SquartBean.DataBean) adapter.getItem(position);
                String typeId = "";
                String shareId = "";
                // Maps the author's identity to the praise type and share id: "0" gives 1 and 0,
                // "1" gives 2 and 1, "2" gives 1 and 2; any other value leaves both empty.
                String identity = item.getIdentity();
                if (identity.equals("0")) {
                    typeId = "1";
                    shareId = "0";
                } else if (identity.equals("1")) {
                    typeId = "2";
                    shareId = "1";
                } else if (identity.equals("2")) {
                    typeId = "1";
                    shareId = "2";
                }
                switch (view.getId()) {
                    case R.id.do_start:
                        // Praise toggle: the response code is stored as the new praise state.
                        HttpManager.doStart(String.valueOf(item.getId()), typeId, new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String code, String msg) {
                                LogUtils.logLong("********" + msg);
                                // Integer.parseInt throws if the code is not numeric.
                                item.setIsPraise(Integer.parseInt(code));
                                // Code "1" means now praised, so the count goes up; any other code
                                // lowers it. With a count of 5, "1" gives 6 and "0" gives 4.
                                if (code.equals("1")) {
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                } else {
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                }
                                // Passing the item as a payload asks the adapter for a partial
                                // rebind of that row.
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String msg, int statusCode) {
                                LogUtils.logLong("********" + msg);
                            }
                        });
                        break;
                    case R.id.form_where:
                        WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), String.valueOf(item.getIdentity()));
                        break;
                    // The follow icon and the follow text share one handler.
                    case R.id.iv_follow:
                    case R.id.tv_follow:
                        HttpManager.doFollow(item.getAuthId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String code, String msg) {
                                // The response code becomes the new follow state, as with praise.
                                item.setIsFollow(Integer.parseInt(code));
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String msg, int statusCode) {
                            }
                        });
                        break;
                    case R.id.share:
                        ShareUtils.shareToPlatform(null, context, shareId, item.getId());
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that onResume, after returning from the detail screen, can sync
                // this row.
                selectedPosition = position;
                SquartBean.DataBean item = (SquartBean.DataBean) adapter.getItem(position);
                WorkInfoActivity.start(context, String.valueOf(item.getId()));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards against an empty list, an index that is out of range after a refresh, and a
        // missing adapter. On first display the list is usually still empty, so nothing is
        // fetched.
        if (dataList.size() > 0 && dataList.size() > selectedPosition && adapter != null) {
            loadWorkDetail(String.valueOf(dataList.get(selectedPosition).getId()));
        }
    }


    private void loadWorkDetail(String id) {
        HashMap<String, String> params = new HashMap();
        params.put("id", id);
        requestDataWithToken("https://api.example/api/free/square/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtils.logDebug(className, "getWorkInfo" + msg);
                Gson gson = new Gson();
                WorkInfoBean2 workInfoBean = gson.fromJson(msg, WorkInfoBean2.class);
                WorkInfoBean2.DataBean dataBean = workInfoBean.getData();
                // The row is looked up by selectedPosition when the response arrives, not when the
                // request was made.
                SquartBean.DataBean item = dataList.get(selectedPosition);
                // Copies follow and praise state, and comment and praise counts, from the detail
                // into the list row.
                item.setIsFollow(dataBean.getIsFollow());
                item.setIsPraise(dataBean.getIsPraise());
                item.setCommentCount(dataBean.getCommentCount());
                item.setPraiseCount(dataBean.getPraiseCount());
                adapter.notifyItemChanged(selectedPosition, item);
            }

            @Override
            public void onFailed(String msg, int statusCode) {
                try {
                    // A failed detail fetch removes the selected row; any exception from the
                    // removal, such as an index out of range, is swallowed.
                    adapter.remove(selectedPosition);
                } catch (Exception e) {
                }
            }
        });
    }


}
