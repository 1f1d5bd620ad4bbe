/*
 * Shows the user's paged list of work-reminder messages, lets the user clear them, and opens a
 * reminder's work requirements when a row is tapped. initData attaches WorkReminderAdapter, sends
 * the page 1 request through initView, and then registers the refresh listeners. Each response is
 * appended to reminderList. The refresh, load-more and delete paths change pageIndex, and may
 * clear reminderList, before calling initView again. The refresh header and footer are closed in
 * the response callbacks.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.WorkReminderAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.WorkReminderBean;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 作业提醒消息界面
 */

public class MessageWorkReminderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Empty-state label, visible when reminderList holds no rows after a response.
     */
    @BindView(R.id.zanwu)
    TextView mZanwu;

    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;

    private WorkReminderAdapter reminderAdapter;
    /**
     * One-based page for the next request; load-more raises it, failure lowers it, and refresh or
     * delete resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Created with the field, so it exists before initData and before any listener or response
     * touches it.
     */
    private ArrayList<WorkReminderBean.DataBean> reminderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_reminder;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "作业提醒";
    }

    @Override
    protected void initData() {
        mIvRight.setImageResource(R.mipmap.message_shanchu);
        reminderAdapter = new WorkReminderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(reminderAdapter);
        // The first request is sent before the refresh listeners are registered; its callbacks
        // only close the header and footer and do not depend on those listeners.
        initView();
        initRefreshLayout();
        setItemClickListener();
    }

    private void initView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        // Size is sent as the string "10" here, while page is sent as an int.
        map.put("size", "10");
        // Appends the returned page, so with size 10 pages 1 and 2 give 20 rows, in request order.
        requestDataWithToken("https://api.app.example/api/message/opusReminder/list", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                // Both finishRefresh() and finishLoadMore() are called on every response, success or failure.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                WorkReminderBean reminderBean = new Gson().fromJson(data, WorkReminderBean.class);
                List<WorkReminderBean.DataBean> list = reminderBean.getData();
                reminderList.addAll(list);
                // Visibility follows the accumulated list, and setNewData runs on every success,
                // even when the list is empty.
                mZanwu.setVisibility(reminderList.size() > 0 ? View.GONE : View.VISIBLE);
                reminderAdapter.setNewData(reminderList);
                LogUtils.logLong(data);
            }

            @Override
            public void onFailed(String msg, int code) {
                // Undoes the load-more increment: a failed page 2 sets pageIndex back to 1, so the
                // next load-more retries page 2, while page 1 is never lowered further.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        // With no rows loaded, a toast replaces the confirm dialog.
        if(reminderList.size()<=0){
            XToast.normal(context, "暂时没有可删除的消息哦").show();
            return;
        }
        DialogUtils.showLogoutDialog(context, "确定要删除吗？");
        DialogUtils.setCallback(new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // A successful delete empties the list and reloads from page 1; a failure is only
                // logged.
                HttpManager.deleteMessage("7", new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String msg, String data) {
                        reminderList.clear();
                        pageIndex=1;
                        initView();
                        reminderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        LogUtils.logLongWithTag(className,"deleteMessage:"+msg+code);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });


    }
    private void setItemClickListener() {
        reminderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkReminderBean.DataBean data = (WorkReminderBean.DataBean) adapter.getItem(position);
                // The reminder's own id is passed to WorkYaoQiuActivity as a string, together with
                // the fixed type "0".
                Long id = data.getId();
                WorkYaoQiuActivity.start(context,String.valueOf(id),"0");
            }
        });
    }

    private void initRefreshLayout() {
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()))
                .setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA))
                .setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView progressView = refreshHeader.findViewById(3);

        arrowDrawable = progressView.getDrawable();


        // A layered header image is reduced to its first layer.
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets and empties the list before the request, so the new page 1 replaces the
                // old rows instead of being appended to them.
                pageIndex = 1;
                reminderList.clear();
                reminderAdapter.notifyDataSetChanged();
                initView();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before initView, so the request asks for the next page; the
                // footer closes in that request's callback.
                pageIndex ++;
                initView();
            }
        });

    }
}
