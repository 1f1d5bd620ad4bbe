/*
 * Shows a paged list of the users someone follows, fifteen per request, and lets a logged-in
 * viewer follow or unfollow from a row or open a profile. Loading starts each time the fragment
 * becomes visible to the user, and that resets to page 1 and clears dataList. Refresh does the
 * same reset, while load-more requests the next page. The isMe argument picks between the viewer's
 * own follow list and the list of the user named by the userId argument. Each response page is
 * appended to dataList, and the whole list is handed to the adapter.
 */
package com.miberex.edu.ui.fragment.peresonalfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.FunsAndFollowAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.FunsAndFollowBean;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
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

public class MyFollowFragment extends BaseFragment {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.zanwu)
    TextView mZanwu;

    private ClassicsHeader header;
    private Drawable headerIcon;
    private int page = 1;
    /**
     * Rows from every page loaded since the last reset; becoming visible and refreshing both clear
     * it.
     */
    private List<FunsAndFollowBean.DataBean> dataList = new ArrayList<>();

    public static MyFollowFragment newInstance(Bundle bundle) {
        MyFollowFragment fragment = new MyFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FunsAndFollowAdapter adapter;


    @Override
    protected void initViews(View v) {
        // No load starts here; the first request comes from setUserVisibleHint.
        initRefresh();
        adapter = new FunsAndFollowAdapter();
        mRecycle.setAdapter(adapter);
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list is rebuilt from page 1, so pages loaded
        // earlier are dropped.
        if (isVisibleToUser) {
            page = 1;
            dataList.clear();
            loadFollowList();
        }
    }

    private void loadFollowList() {
        setLoadingVisible(true);
        // The arguments are read on every load. With isMe true the viewer's own list is requested
        // with no id; with false, userId is sent as id.
        String userId = getArguments().getString("userId");
        boolean isMe = getArguments().getBoolean("isMe");
        String url = isMe ? "http://backend.example/api/personal/follow/list"
                : "http://backend.example/api/free/intent/follow";
        HashMap<String, Object> map = new HashMap<>();
        if (!isMe) {
            map.put("id", userId);
        }
        map.put("page", page);
        // Fifteen rows per page.
        map.put("size", "15");
        requestDataWithToken(url, map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {
                setLoadingVisible(false);
                List<FunsAndFollowBean.DataBean> dataBeans = new Gson().fromJson(message, FunsAndFollowBean.class).getData();
                // Appending is what makes load-more accumulate; anything that wants a fresh list
                // clears dataList first.
                dataList.addAll(dataBeans);

                adapter.setNewData(dataList);
                // The placeholder text shows only when no rows at all have loaded.
                if (dataList.size() == 0) {
                    mZanwu.setText("暂无关注");
                    mZanwu.setVisibility(View.VISIBLE);
                } else {
                    mZanwu.setVisibility(View.GONE);
                }
                LogUtils.logDebug(className, "getFollowList:" + message);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // On failure dataList keeps the rows it had.
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getFollowList:" + errorMsg + ":code:" + errorCode);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_funs_fragment;
    }

    private void initListeners() {
        // The follow buttons need a login; a logged-out tap opens the login screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int i) {
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                } else {
                    FunsAndFollowBean.DataBean item = (FunsAndFollowBean.DataBean) adapter1.getItem(i);
                    switch (view.getId()) {
                        case R.id.iv_follow:
                        case R.id.bt_follow:
                            // Both follow controls send the row's userId, and the returned code
                            // becomes the row's isFollow, so the server decides the new state. A
                            // code that isn't an integer makes parseInt throw.
                            HttpManager.doFollow(item.getUserId(), new BaseNetObserver(className) {
                                @Override
                                public void onSuccess(String code, String message) {
                                    item.setIsFollow(Integer.parseInt(code));
                                    adapter.notifyItemChanged(i, item);
                                    LogUtils.logDebug(className, "doFollow==>" + code);
                                }

                                @Override
                                public void onFailed(String errorMsg, int errorCode) {
                                    LogUtils.logDebug(className, "doFollow==>" + errorMsg + ":code:" + errorCode);
                                }
                            });
                            break;
                    }
                }

            }
        });
        // Opening a profile has no login check, unlike the follow buttons.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                FunsAndFollowBean.DataBean item = (FunsAndFollowBean.DataBean) adapter1.getItem(i);
                MyselfDateActivity.start(context, String.valueOf(item.getUserId()));
            }
        });
    }

    private void initRefresh() {
        // The cast needs the layout's refresh header to be a ClassicsHeader.
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView imageView = header.findViewById(3);
        headerIcon = imageView.getDrawable();
        // Keeps only the first layer when the icon is a LayerDrawable.
        if (headerIcon instanceof LayerDrawable)
        {
            headerIcon = ((LayerDrawable) headerIcon).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Same reset as on becoming visible: page 1 and an empty list before the request.
                page = 1;
                dataList.clear();
                loadFollowList();
                // The header is closed at once, not when the response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Moves to the next page before loading, e.g. the second load-more asks for page
                // 3.
                page++;
                loadFollowList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
