/*
 * Shows the user's paged list of work-marking messages, lets the user clear them, and opens the
 * marked work when a row is tapped. initData sets up MessageWorkAdapter and the refresh listeners,
 * then loads page 1 through initView, which appends each returned page to workList. The refresh,
 * load-more and delete paths change pageIndex, and may empty workList, before calling initView
 * again. The refresh header and footer are closed only inside the response callbacks.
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
import com.miberex.edu.adapter.MessageWorkAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MessageWorkBean;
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
 * 作业批阅消息界面
 */

public class MessageWorkActivity extends BaseActivity{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;
    /**
     * Empty-state label, made visible when workList holds no rows after a response.
     */
    @BindView(R.id.zanwu)
    TextView mZanwu;

    /**
     * One-based page for the next request; load-more raises it, failure lowers it, and refresh or
     * delete resets it to 1.
     */
    int pageIndex = 1;
    /**
     * Accumulates all pages loaded since the last reset and is the list passed to the adapter.
     */
    private List<MessageWorkBean.DataDTO> workList;
    private MessageWorkAdapter workAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.message_like;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "作业批改";
    }

    @Override
    protected void initData() {
        mIvRight.setImageResource(R.mipmap.message_shanchu);
        // workList and the adapter exist before initRefreshLayout registers listeners that use
        // them and before the first request.
        workList = new ArrayList<>();
        workAdapter = new MessageWorkAdapter();
        mRecyclerView.setAdapter(workAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        initRefreshLayout();
        initView();
        setItemClickListener();
    }

    private void initView() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("page",pageIndex);
        params.put("size",10);
        // Sends the page and a size of 10, and the response is appended rather than replacing
        // earlier pages.
        requestDataWithToken("https://api.app.example/api/message/workMark/list", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                // Both finishRefresh() and finishLoadMore() are called on every response, success or failure, whichever
                // gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                LogUtils.logDebug(className,"getMessageWork"+ data);

                MessageWorkBean workBean = new Gson().fromJson(data, MessageWorkBean.class);
                List<MessageWorkBean.DataDTO> list = workBean.getData();
                workList.addAll(list);
                // The label follows the accumulated list, and setNewData is called even when it is
                // empty, so the adapter always reflects workList.
                mZanwu.setVisibility(workList.size() > 0? View.GONE:View.VISIBLE);
                workAdapter.setNewData(workList);
            }

            @Override
            public void onFailed(String msg, int code) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Failure is logged and the page steps back; workList keeps whatever it held.
                LogUtils.logDebug(className,"getMessageWork"+ msg+code);
                // Undoes the load-more increment: a failed page 4 sets pageIndex back to 3, so the
                // next load-more asks for page 4 again, while page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }

            }
        });
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        if(workList.size()<=0){
            XToast.normal(context, "暂时没有可删除的消息哦").show();
            return;
        }
        // An empty list shows a toast instead, so the dialog only appears when at least one row is
        // loaded.
        DialogUtils.showLogoutDialog(context, "确定要删除吗？");
        DialogUtils.setCallback(new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // On success the list is emptied and reloaded from page 1; a failed delete changes
                // nothing.
                HttpManager.deleteMessage("5", new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String msg, String data) {
                        workList.clear();
                        pageIndex=1;
                        initView();
                        workAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg, int code) {

                    }
                });
            }

            @Override
            public void onCancel() {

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
                // The list is emptied and shown empty before the request, so rows from earlier
                // pages do not stay above the new page 1.
                pageIndex = 1;
                workList.clear();
                workAdapter.notifyDataSetChanged();
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised first, so initView requests the next page; the footer closes
                // when that request's callback runs.
                pageIndex ++;
                initView();
            }
        });
    }

    private void setItemClickListener(){
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when the position is outside workList, for example position 5
                // with only 3 rows loaded.
                if(workList== null||workList.size()<=0||position<0||position>=workList.size()||workAdapter==null){
                    return;
                }
                MessageWorkBean.DataDTO dataDTO = (MessageWorkBean.DataDTO) adapter.getItem(position);
                if(dataDTO == null){
                    return;
                }
                int id = dataDTO.getOpusId();
                String opusType = dataDTO.getOpusType();
                // The work's type string from the row is passed through unchanged along with its
                // id.
                WorkInfoActivity.start(context,String.valueOf(id),opusType);

            }
        });
    }
}
