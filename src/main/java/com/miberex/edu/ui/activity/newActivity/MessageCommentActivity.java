/*
 * Shows a paged list of comment-reply messages with pull-to-refresh, load-more and a delete-all
 * action. commentList accumulates each page the server returns and is handed to the adapter whole.
 * page tracks the last page requested: refresh and deletion reset it to 1, and load-more
 * increments it. Tapping a row opens a work detail screen chosen by the item's type. initData()
 * creates commentList and the adapter before loadComments() and setupItemClick(), which both use
 * them.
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
import com.miberex.edu.adapter.messageCommentAapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MessageCommentBean;
import com.miberex.edu.bean.MessageLikeBean;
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

public class MessageCommentActivity extends BaseActivity {
    /**
     * Arrow image taken from the refresh header. If that image is a LayerDrawable, only its first
     * layer is kept.
     */
    private Drawable arrowDrawable;
    private messageCommentAapter commentAdapter;
    /**
     * Items received since the last reset. It stays null until initData() runs, and every callback
     * and the delete guard read it.
     */
    private List<MessageCommentBean.DataDTO> commentList;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.zanwu)
    TextView mZanwu;
    /**
     * Last page requested, starting at 1. It is stepped back when a request for a later page
     * fails.
     */
    int page = 1;
    private ClassicsHeader refreshHeader;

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
        return "评论回复";
    }

    @Override
    protected void initData() {
        this.mIvRight.setImageResource(R.mipmap.message_shanchu);
        setupRefresh();
        this.commentList = new ArrayList();
        messageCommentAapter messagecommentaapter = new messageCommentAapter();
        this.commentAdapter = messagecommentaapter;
        this.mRecyclerView.setAdapter(messagecommentaapter);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        loadComments();
        setupItemClick();
    }

    private void loadComments() {
        HashMap hashMap = new HashMap();
        // Both page and size go as integers here, asking for ten rows per page.
        hashMap.put("page", this.page);
        hashMap.put("size", 10);
        requestDataWithToken("https://api.learning-app.example/api/message/comment/list", hashMap, new BaseNetObserver(this.className) {
            @Override
            public void onSuccess(String data, String response) {
                LogUtils.logDebug(MessageCommentActivity.this.className, "getMessagePingLun" + response);
                // Parses the whole response, not the data argument, and appends that page to
                // commentList.
                List<MessageCommentBean.DataDTO> items = new Gson().fromJson(response, MessageCommentBean.class).getData();
                MessageCommentActivity.this.commentList.addAll(items);
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty label shows only while
                // commentList has no rows.
                MessageCommentActivity.this.mZanwu.setVisibility(MessageCommentActivity.this.commentList.size() > 0 ? 8 : 0);
                // The adapter gets the list on every reply, so an empty reply clears the rows.
                MessageCommentActivity.this.commentAdapter.setNewData(MessageCommentActivity.this.commentList);
            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(MessageCommentActivity.this.className, "getMessagePingLun" + message + code);
                // A failure on page 3 returns page to 2, so the next load-more retries page 3.
                // page never goes below 1.
                if (MessageCommentActivity.this.page > 1) {
                    MessageCommentActivity.this.page--;
                }
            }
        });
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        // With no rows loaded nothing can be deleted, so only a toast appears.
        if (this.commentList.size() <= 0) {
            XToast.normal(this.context, "暂时没有可删除的消息哦").show();
            return;
        }
        DialogUtils.showLogoutDialog(this.context, "确定要删除吗？");
        DialogUtils.setCallback(new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // After the server confirms the delete, the list is cleared and page is reset to 1
                // before reloading. A failure leaves the screen as it was.
                HttpManager.deleteMessage("4", new BaseNetObserver(MessageCommentActivity.this.className) {
                    @Override
                    public void onSuccess(String data, String response) {
                        MessageCommentActivity.this.commentList.clear();
                        MessageCommentActivity.this.page = 1;
                        MessageCommentActivity.this.loadComments();
                        // Runs right after the reload is sent, so the emptied list shows until the
                        // reply arrives.
                        MessageCommentActivity.this.commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void setupRefresh() {
        // Takes the header from the refresh layout and sets its last-update time to now.
        ClassicsHeader classicsHeader = (ClassicsHeader) this.mRefreshLayout.getRefreshHeader();
        this.refreshHeader = classicsHeader;
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        this.refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        this.refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView imageView = (ImageView) this.refreshHeader.findViewById(3);
        this.arrowDrawable = imageView.getDrawable();
        Drawable drawable = this.arrowDrawable;
        // Keeps only the first layer when the header's image is layered.
        if (drawable instanceof LayerDrawable) {
            this.arrowDrawable = ((LayerDrawable) drawable).getDrawable(0);
        }
        // Reload listener: clears the list and restarts at page 1 so rows are not doubled. finishRefresh() is
        // called right after the request is sent, not when its reply arrives.
        this.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MessageCommentActivity.this.commentList.clear();
                MessageCommentActivity.this.commentAdapter.notifyDataSetChanged();
                MessageCommentActivity.this.page = 1;
                MessageCommentActivity.this.loadComments();
                MessageCommentActivity.this.mRefreshLayout.finishRefresh();
            }
        });
        // Paging listener: appends the next page. finishLoadMore() likewise runs right after sending, and page
        // is stepped back if the request fails.
        this.mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MessageCommentActivity.this.page++;
                MessageCommentActivity.this.loadComments();
                MessageCommentActivity.this.mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void setupItemClick() {
        this.commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Logs the tapped position before it is validated.
                LogUtils.logDebug(MessageCommentActivity.this.className, "getMessagePingLun:position" + position);
                // Rejects positions outside commentList, for example a tap just after a refresh
                // has emptied it.
                if (MessageCommentActivity.this.commentList != null && MessageCommentActivity.this.commentList.size() > 0 && position >= 0 && position < MessageCommentActivity.this.commentList.size() && MessageCommentActivity.this.commentAdapter != null) {
                    MessageLikeBean.DataBean dataBean = null;
                    // Any exception from getItem or the cast is dropped and leaves dataBean null,
                    // so the tap then does nothing.
                    try {
                        dataBean = (MessageLikeBean.DataBean) baseQuickAdapter.getItem(position);
                    } catch (Exception ignored) {
                    }
                    if (dataBean != null) {
                        int keyId = dataBean.getKeyId();
                        // Types "0" and "1" open the work detail screen with keyId as a string and
                        // the type passed through. Type "2" and any other value do nothing.
                        switch (dataBean.getType()) {
                            case "0":
                            case "1":
                                WorkInfoActivity.start(MessageCommentActivity.this.context, String.valueOf(keyId), dataBean.getType());
                                break;
                            case "2":
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }
}
