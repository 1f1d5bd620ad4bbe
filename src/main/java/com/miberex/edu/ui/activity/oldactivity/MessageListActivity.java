/*
 * Shows the user's notifications in a pull-to-refresh list. initView wires the refresh gesture and
 * the adapter, then starts a first load through MessagePresenter. The presenter answers through
 * onList, which either replaces the whole list or shows the error text.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.miberex.edu.R;
import com.miberex.edu.adapter.MessageListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.MessagePresenter;
import com.miberex.edu.view.ListView;
import com.miberex.edu.bean.UserMessage;
import com.miberex.edu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseRefreshActivity implements ListView<UserMessage> {

    /**
     * Holds the last successful load. onList clears and refills this same instance, and passes
     * whether it is empty to showLoading(boolean) after every response.
     */
    private List<UserMessage> messages = new ArrayList<>();

    private MessageListAdapter messageAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through a protected factory so a subclass can supply its own MessagePresenter.
        // loadData casts the stored presenter back to MessagePresenter, so the factory must return
        // one.
        return createMessagePresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "通知";
    }

    @Override
    protected void initView() {
        setContentBackground(R.color.color_normal_divider);

        // Pull-to-refresh reruns the same full load, since this list has no paging.
        mRefreshLay.setOnRefreshListener(this::loadData);

        messageAdapter = new MessageListAdapter(context, MessageListActivity::onItemAction);

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(messageAdapter);
        setEmptyTips("暂无消息通知");

        // Shows the refresh indicator for the first load, which is started directly below.
        mRefreshLay.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        showLoading(false);

        ((MessagePresenter) presenter).loadMessages();
    }

    private static void onItemAction(int position, int action) {
    }

    @Override
    public void onList(String msg, List<UserMessage> messageList) {
        // A null list marks a failed request: the old items stay and only the message is shown.
        if (messageList == null) {
            showError(msg);
        } else {
            messages.clear();
            messages.addAll(messageList);
            messageAdapter.notifyDataSetChanged();
        }
        // Runs on both paths, so the indicator stops even after a failure.
        showLoading(messages.size() == 0);
        mRefreshLay.setRefreshing(false);
    }

    @Override
    public void showLoading(int loadingType, boolean show) {

    }

    @Override
    public void showError(String error) {
        // Null or empty messages are dropped, so a failure without text shows no toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error);
        }
    }
}
