/*
 * Shows a paged list of comment-reply messages, fetched ten per page from the server into
 * messageList and shown through MessageLikeAdapter. initView sets up the views and requests page
 * 1. Pull-to-refresh clears the list and restarts at page 1, and load-more increments currentPage
 * and appends the next page. The right-hand icon asks for confirmation, calls
 * HttpManager.deleteMessage and then reloads from page 1. Tapping an item whose type is "0" or "1"
 * opens WorkInfoActivity for that item's keyId.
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
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MessageLikeBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.utils.DialogHelper;
import com.miberex.edu.utils.LogUtils;
import com.miberex.edu.utils.RefreshTextFormatter;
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

public class MessagePingLunActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private MessageLikeAdapter messageAdapter;
    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;
    @BindView(R.id.zanwu)
    TextView mZanwu;

    @Override
    protected void initView() {
        mIvRight.setImageResource(R.mipmap.message_shanchu);
        // setupRefresh runs before messageList and messageAdapter are assigned, but its listeners
        // read them only when a gesture fires, and by then initView has set both.
        setupRefresh();
        // The list must exist before loadMessages, because onSuccess appends each page into it.
        messageList = new ArrayList<>();
        messageAdapter = new MessageLikeAdapter(1);
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // First request, sent with currentPage still at 1.
        loadMessages();
        setupItemClick();
    }

    @Override
    protected String getPageTitle() {
        return "评论回复";
    }

    /**
     * Page number sent with each request. Refresh and a successful delete reset it to 1, and
     * load-more increments it.
     */
    int currentPage = 1;
    /**
     * Holds every page fetched since the last reset. The adapter is given this same list, so
     * clearing it and calling notifyDataSetChanged empties the screen.
     */
    private List<MessageLikeBean.DataBean> messageList;

    //获取评论回复消息
    private void loadMessages() {
        // For example, the second load-more after a reset sends page 3 with size 10.
        HashMap params = new HashMap();
        params.put("page", currentPage);
        params.put("size", 10);
        request("https://api.study-app.example/api/message/commentList", params, new BaseNetObserver(mTag) {
            @Override
            public void onSuccess(String status, String response) {
                LogUtils.log(mTag, "getMessagePingLun" + response);
                final Gson gson = new Gson();
                // This local shadows the field of the same name, which is why the field is reached
                // through MessagePingLunActivity.this below.
                MessageLikeBean messageList = gson.fromJson(response, MessageLikeBean.class);
                List<MessageLikeBean.DataBean> data = messageList.getData();
                MessagePingLunActivity.this.messageList.addAll(data);
                // The empty-state text shows only while the accumulated list is still empty, for
                // example when the first page returns no items.
                mZanwu.setVisibility(MessagePingLunActivity.this.messageList.size() > 0 ? View.GONE : View.VISIBLE);
                // setNewData is skipped for an empty list, so an empty reply leaves the adapter's
                // current data in place.
                if (MessagePingLunActivity.this.messageList.size() > 0) {
                    messageAdapter.setNewData(MessagePingLunActivity.this.messageList);
                }
            }

            @Override
            public void onFailed(String message, int loginStates) {
                LogUtils.log(mTag, "getMessagePingLun" + message + loginStates);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_like;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Deletion is offered only when something is listed. Otherwise a toast says there is nothing
     * to delete.
     */
    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        if (messageList.size() > 0) {
            DialogHelper.showConfirmDialog(mContext, "确认删除吗？");
            // The listener is registered after the dialog is shown and handles its confirm and
            // cancel buttons. Cancel does nothing.
            DialogHelper.setOnDialogClickListener(new DialogHelper.OnDialogClickListener() {

                @Override
                public void onConfirm() {
                    HttpManager.deleteMessage("4", new BaseNetObserver(mTag) {
                        @Override
                        public void onSuccess(String status, String response) {
                            // After the server deletes, paging restarts. The list is cleared and
                            // redrawn empty, and the reload refills it when its onSuccess runs.
                            messageList.clear();
                            currentPage = 1;
                            loadMessages();
                            messageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(String message, int loginStates) {
                            LogUtils.log(mTag, "deleteMessage" + message + loginStates);
                            XToast.normal(mContext, "删除失败").show();
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            XToast.normal(mContext, "暂时没有可删除的消息哦").show();
        }

    }

    //设置下拉刷新上拉加载
    private void setupRefresh() {
        //设置下拉刷新时的文字
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //设置下拉刷新时，右边的时间
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //设置下拉刷新出现的文字语言样式
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //设置自定义格式
        refreshHeader.setTimeFormat(new RefreshTextFormatter("更新于 %s"));
        //设置页面拉出来后的箭头
        arrowDrawable = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        // When the arrow is a layered drawable, only its first layer is kept.
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stale rows are cleared and redrawn before the reload, so the new page 1 is not
                // appended to old data.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                currentPage = 1;
                loadMessages();
                // The refresh animation ends as soon as the request is sent, without waiting for
                // the response.
                mRefreshLayout.finishRefresh();
            }
        });
        //设置上拉加载
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves first so loadMessages sends the next page number, for example
                // 1 to 2.
                currentPage++;
                loadMessages();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void setupItemClick() {
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.log(mTag, "getMessagePingLun:position" + position);
                // The item's type string picks the action. For "0" and "1", the keyId and type are
                // passed on as strings.
                MessageLikeBean.DataBean data = (MessageLikeBean.DataBean) adapter.getItem(position);
                int keyId = data.getKeyId();
                switch (data.getType()) {
                    case "0":
                    case "1":
                        WorkInfoActivity.start(mContext, String.valueOf(keyId), data.getType());
                        break;
                    // Type "2" and any other type do nothing.
                    case "2":
                        break;
                }
            }
        });
    }
}
