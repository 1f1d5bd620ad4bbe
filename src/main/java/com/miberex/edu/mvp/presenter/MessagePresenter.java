/*
 * Loads the user's message list for a single list view. getMessageList shows loading, asks
 * MessageModel for the list under the tag "getMessageList", then hides loading and passes the
 * message and the list, or null on failure. destroyPresenter cancels that tag, so it must match
 * the string used in the request.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.UserMessage;
import com.miberex.edu.mvp.model.MessageModel;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.request.RequestListCallBack;
import com.miberex.edu.request.RequestManager;

import java.util.List;

/**
 * 消息管理
 */

public class MessagePresenter extends IBasePresenter {

    private MessageModel mMessageModel;
    private NormalListView<UserMessage> mNormalListView;

    public MessagePresenter(NormalListView<UserMessage> normalListView) {
        this.mNormalListView = normalListView;
        mMessageModel = new MessageModel();
    }

    public void getMessageList(){
        mNormalListView.showLoading(0, true);
        mMessageModel.getMessageList("getMessageList", new RequestListCallBack<UserMessage>("getMessageList",UserMessage.class) {
            @Override
            public void onSuccess(String message, List<UserMessage> list) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestList(message, list);
            }

            @Override
            public void onFail(int code, String message) {
                mNormalListView.showLoading(0, false);
                // On failure null replaces the list, whatever the error code was.
                mNormalListView.onRequestList(message, null);
            }
        });
    }

    @Override
    public void destroyPresenter() {
        RequestManager.cancelTag("getMessageList");
    }
}
