/*
 * Shows the user's paged list of like messages, lets the user clear them, and opens the liked work
 * when a row is tapped. initData attaches MessageLikeAdapter to the RecyclerView, wires the
 * pull-to-refresh and load-more listeners, and requests page 1. Every request goes through
 * initView, which sends pageIndex and appends the returned rows to likeList. likeList and
 * pageIndex are shared by the refresh, load-more and delete paths: each of them changes pageIndex,
 * and may clear likeList, before calling initView again.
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
import com.miberex.edu.adapter.MessageLikeAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MessageLikeBean2;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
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
 *
 * 喜欢页面
 */


public class MessageLikeActivity extends BaseActivity{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;
    /**
     * Empty-state label, shown whenever likeList holds no rows after a response.
     */
    @BindView(R.id.zanwu)
    TextView mZanwu;

    /**
     * Holds every row loaded since the last reset, in page order, and is the list handed to the
     * adapter.
     */
    private List<MessageLikeBean2.DataDTO> likeList;
    /**
     * One-based page number for the next request; load-more raises it, a failed request lowers it,
     * and refresh or delete resets it to 1.
     */
    int pageIndex = 1;
    private MessageLikeAdapter likeAdapter;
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
        return "喜欢";
    }

    @Override
    protected void initData() {
        mIvRight.setImageResource(R.mipmap.message_shanchu);
        initRefreshLayout();
        likeList = new ArrayList<>();

        // The adapter and layout manager are attached before the first request so that its
        // response has a list to render into.
        likeAdapter = new MessageLikeAdapter();
        mRecyclerView.setAdapter(likeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        initView();
        setItemClickListener();
    }

    private void initView() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("page",pageIndex);
        params.put("size",10);
        // Each call appends one page to likeList: with size 10, loading pages 1 and 2 in turn
        // yields 20 rows, and page 2's rows come after page 1's.
        requestDataWithToken("https://api.app.example/api/message/praise/list", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String data) {
                LogUtils.logDebug(className,"getLikeList"+ data);
                MessageLikeBean2 likeBean = new Gson().fromJson(data, MessageLikeBean2.class);
                List<MessageLikeBean2.DataDTO> list = likeBean.getData();
                likeList.addAll(list);
                // The label's visibility is based on the whole accumulated list, not on this page,
                // so an empty later page keeps the label hidden.
                mZanwu.setVisibility(likeList.size() > 0? View.GONE:View.VISIBLE);
                // setNewData runs only when rows exist, so an empty response leaves the adapter
                // showing what it already had.
                if(likeList.size() > 0){
                    likeAdapter.setNewData(likeList);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                // Failure is logged and the page steps back; likeList is left unchanged.
                LogUtils.logDebug(className,"getLikeList"+ msg+code);
                // Rolls back the increment made by load-more: a failed page 3 sets pageIndex back
                // to 2, so the next load-more asks for page 3 again, while page 1 is never lowered
                // to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }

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


        // When the header's image is layered, only its first layer is kept.
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears and resets before the request, and notifyDataSetChanged shows the empty
                // list until the response arrives; finishRefresh runs right away rather than when
                // the data comes back.
                likeList.clear();
                pageIndex=1;
                initView();
                likeAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request so that initView asks for the next
                // page; finishLoadMore closes the footer without waiting for the response.
                pageIndex+=1;
                initView();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        // With nothing loaded, only a toast is shown and no dialog or delete request is made.
        if(likeList.size()<=0){
            com.xuexiang.xui.widget.toast.XToast.normal(context, "暂时没有可删除的消息哦").show();
            return;
        }
        DialogUtils.showLogoutDialog(context, "确定要删除吗？");
        // The confirm and cancel handlers are registered through DialogUtils after the dialog is
        // shown, and onConfirm alone sends the delete.
        DialogUtils.setCallback(new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // On success the page starts over from 1 with an emptied list, the same way a
                // pull-to-refresh does.
                HttpManager.deleteMessage("2", new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String msg, String data) {
                        likeList.clear();
                        pageIndex=1;
                        initView();
                        likeAdapter.notifyDataSetChanged();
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

    private void setItemClickListener(){
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageLikeBean2.DataDTO dataDTO = (MessageLikeBean2.DataDTO) adapter.getItem(position);
                 int id = dataDTO.getStudentOpusId();
                 int opusType = dataDTO.getType();
                 // Types 0, 1 and 2 each pass their own number as the type string, so type 1 with
                 // id 42 opens WorkInfoActivity with "42" and "1"; any other type opens nothing.
                 switch (opusType){
                     case 0:
                         WorkInfoActivity.start(context,String.valueOf(id),"0");
                         break;
                     case 1:
                         WorkInfoActivity.start(context,String.valueOf(id),"1");
                         break;
                     case 2:
                         WorkInfoActivity.start(context,String.valueOf(id),"2");
                         break;
                 }
            }
        });
    }
}
