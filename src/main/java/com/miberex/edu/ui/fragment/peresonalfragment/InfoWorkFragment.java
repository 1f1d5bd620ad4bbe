/*
 * Shows one user's works as a paged list, ten per request, with pull-to-refresh and load-more, and
 * lets a logged-in viewer praise, follow, share or open each work. initViews reads the user id
 * from the arguments, sets up the list and requests the first page. loadWorkList appends each
 * response page to workList and hands the whole list to the adapter. Tapping a row records its
 * index in position and opens the work's detail screen. When the fragment resumes, loadWorkDetail
 * re-reads that one work and updates the row in place. Refresh clears the list and restarts at
 * page 1, while load-more increments page before loading.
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
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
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

public class InfoWorkFragment extends BaseFragment {

    @BindView(R.id.recycleriew)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_null)
    RelativeLayout mRlNull;
    /**
     * Rows from every page loaded since the last refresh; load-more appends here and refresh
     * clears it.
     */
    private List<SquartBean.DataBean> workList = new ArrayList<>();
    private SquartAdapter adapter;
    private ClassicsHeader header;
    private Drawable headerIcon;
    /**
     * Index of the row last opened by a tap; onResume and loadWorkDetail use it to find the row to
     * update. It starts at 0, so before any tap a resume re-reads the first row, if there is one.
     */
    private int position = 0;
    private String userId;
    /**
     * Next page to request, starting at 1; load-more increments it before loading.
     */
    private int page = 1;

    /**
     * Passes the caller's bundle as the arguments; initViews reads a "userId" string from it.
     */
    public static InfoWorkFragment newInstance(Bundle bundle) {
        InfoWorkFragment fragment = new InfoWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View v) {
        userId = getArguments().getString("userId");
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter = new SquartAdapter());
        mRefreshLayout.setEnableOverScrollBounce(false);
        // While a refresh or load-more runs, the list content takes no touches, so rows can't be
        // tapped mid-reload.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        // Page 1 is requested as soon as the views are set up.
        loadWorkList();
        initListeners();
        initRefresh();
    }

    private void loadWorkList() {
        setLoadingVisible(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("page", page);
        // Ten works per page; page numbering starts at 1.
        map.put("size", "10");
        requestDataWithToken("http://backend.example/api/free/intent/opus", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {
                LogUtils.logArrow("getMyWorkList:", message);
                setLoadingVisible(false);
                // The response body is parsed as a SquartBean and only its data list is kept; the
                // code argument is not checked here.
                List<SquartBean.DataBean> data = new Gson().fromJson(message, SquartBean.class).getData();
                // Appending rather than replacing is what makes load-more accumulate pages;
                // refresh clears workList before it reloads.
                workList.addAll(data);
                // The adapter gets the full accumulated list each time, not just the new page.
                adapter.setNewData(workList);
                // The empty view shows only when nothing at all has loaded, e.g. page 1 returned
                // no works.
                mRlNull.setVisibility(workList.size() == 0 ? View.VISIBLE : View.GONE);

            }
            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // On failure, workList is left as it was and the page that failed is stepped back.
                if (page > 1) {
                    page--;
                }
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getMyWorkList:" + errorCode);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle;
    }

    /**
     * 初始化监听
     */
    protected void initListeners() {
        // Every row button first checks login and sends a logged-out user to the login screen
        // instead.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int i) {
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                } else {
                    String type = "";
                    String flag = "";
                    SquartBean.DataBean item = (SquartBean.DataBean) adapter1.getItem(i);
                    // For example, identity "1" gives share type "1" and praise flag "2". Any
                    // identity other than "0", "1" or "2" leaves both as empty strings, and they
                    // are sent that way.
                    String identity = item.getIdentity();
                    // the author's identity decides the share type and the praise flag
                    if (identity.equals("0")) {
                        type = "0";
                        flag = "1";
                    } else if (identity.equals("1")) {
                        type = "1";
                        flag = "2";
                    } else if (identity.equals("2")) {
                        type = "2";
                        flag = "1";
                    }
                    switch (view.getId()) {
                        case R.id.do_start:
                            // Praise toggle: the server's code becomes the new isPraise value.
                            // Code "1" adds one to the count and any other code subtracts one,
                            // e.g. 5 praises and code "0" give 4. A code that isn't an integer
                            // makes Integer.parseInt throw before the count changes.
                            HttpManager.doStart(String.valueOf(item.getId()), flag,
                                    new BaseNetObserver(className) {
                                        @Override
                                        public void onSuccess(String code, String message) {
                                            LogUtils.logLong("********" + message);
                                            item.setIsPraise(Integer.parseInt(code));
                                            if (code.equals("1")) {
                                                item.setPraiseCount(item.getPraiseCount() + 1);
                                            } else {
                                                item.setPraiseCount(item.getPraiseCount() - 1);
                                            }
                                            // Only row i is redrawn, with the updated item.
                                            adapter1.notifyItemChanged(i, item);
                                        }

                                        @Override
                                        public void onFailed(String errorMsg, int errorCode) {
                                            LogUtils.logLong("********" + errorMsg);
                                        }
                                    });
                            break;
                        // Both follow controls share one action keyed by the author's id, and the
                        // returned code becomes the row's isFollow.
                        case R.id.tv_follow:
                        case R.id.iv_follow:
                            HttpManager.doFollow(item.getAuthId(), new BaseNetObserver(className) {
                                @Override
                                public void onSuccess(String code, String message) {
                                    item.setIsFollow(Integer.parseInt(code));
                                    adapter1.notifyItemChanged(i, item);
                                }

                                @Override
                                public void onFailed(String errorMsg, int errorCode) {

                                }
                            });
                            break;
                        case R.id.share:
                            // Shares using the type chosen from identity above.
                            ShareUtils.shareToPlatform(null, context, type, item.getId());
                            break;
                        case R.id.form_where:
                            // Opens the screen for the work's period, passing the period id and
                            // identity as strings.
                            WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), String.valueOf(item.getIdentity()));
                            break;
                    }

                }

            }
        });
        // Row tap remembers the index so that onResume can update this row when the detail screen
        // closes.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                } else {
                    SquartBean.DataBean item = (SquartBean.DataBean) adapter1.getItem(i);
                    position = i;
                    WorkInfoActivity.start(context, String.valueOf(item.getId()), "work");
                }

            }
        });
    }

    /**
     * Re-reads one work and copies its follow, praise and comment state into the row at
     * `position`. If the server refuses the request, that row is removed.
     */
    private void loadWorkDetail(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        requestDataWithToken("https://backend.example/api/free/square/detail", hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {
                LogUtils.logDebug(className, "getWorkInfo" + message);
                WorkInfoBean2 squartBean = new Gson().fromJson(message, WorkInfoBean2.class);
                WorkInfoBean2.DataBean data = squartBean.getData();
                // The row is looked up by position, not by id, so it must still be the row that
                // was tapped. Only the two flags and two counts are copied; the row's other fields
                // stay as listed.
                SquartBean.DataBean dataBean = workList.get(position);
                dataBean.setIsFollow(data.getIsFollow());
                dataBean.setIsPraise(data.getIsPraise());
                dataBean.setCommentCount(data.getCommentCount());
                dataBean.setPraiseCount(data.getPraiseCount());
                adapter.notifyItemChanged(position, dataBean);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // The server's refusal drops the row (the work is gone); a network error keeps it.
                if (errorCode != Error_Code_net_Error && position < workList.size()) {
                    adapter.remove(position);
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first. With an empty list nothing happens, and
        // the size check keeps position inside the list after a refresh shortened it, e.g.
        // position 12 with only 10 rows skips the reload.
        if ((workList.size() > 0) && ((workList.size() > position) && adapter != null)) {
            loadWorkDetail(String.valueOf(workList.get(position).getId()));
        }
    }

    private void initRefresh() {
        // The cast needs the layout's refresh header to be a ClassicsHeader; any other header
        // throws ClassCastException.
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The header starts out showing the current time as its last update.
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView imageView = header.findViewById(3);
        headerIcon = imageView.getDrawable();
        // Keeps only the first layer when the icon is a LayerDrawable, and otherwise the drawable
        // itself.
        if (headerIcon instanceof LayerDrawable)
        {
            headerIcon = ((LayerDrawable) headerIcon).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the reload empties the screen at once, so page 1
                // is not appended to stale rows.
                workList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadWorkList();
                // The header is closed right away rather than when the response arrives.
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increment first so the request asks for the next page, e.g. after page 2 this
                // load asks for page 3.
                page++;
                loadWorkList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
