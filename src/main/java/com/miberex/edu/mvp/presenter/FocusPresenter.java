/*
 * Loads the user's follow list and toggles following another user. Both requests show loading,
 * call FocusModel under a tag named after the method, and hide loading before handing the result
 * to the view. A successful toggle is also posted on the default EventBus, so other screens can
 * react. destroyPresenter cancels both tags.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.FocusUserBean;
import com.miberex.edu.mvp.model.FocusModel;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注管理器
 */

public class FocusPresenter extends IBasePresenter {

    private NormalObjView<FocusUserBean> mObjView;
    private BoolResultView mResultView;
    private FocusModel mFocusModel;

    /**
     * With this constructor mObjView stays null, so only changeFocusState may be called.
     */
    public FocusPresenter(BoolResultView resultView) {
        this.mResultView = resultView;
        mFocusModel = new FocusModel();
    }

    public FocusPresenter(NormalObjView<FocusUserBean> listView, BoolResultView resultView) {
        this.mObjView = listView;
        this.mResultView = resultView;
        mFocusModel = new FocusModel();
    }

    public void getMyFocusList(int page, int row){
        mObjView.showLoading(0, true);
        mFocusModel.getMyFocusList(page, row, "getMyFocusList", new RequestObjectCallBack<FocusUserBean>("getMyFocusList",FocusUserBean.class) {
            @Override
            public void onSuccess(String message, FocusUserBean categories) {
                mObjView.showLoading(0, false);
                mObjView.onRequestObj(message, categories);
            }

            @Override
            public void onFail(int code, String message) {
                mObjView.showLoading(0, false);
                mObjView.onRequestObj(message, null);
            }
        });
    }

    public void changeFocusState(final String followUserId){
        mResultView.showLoading(0, true);
        mFocusModel.changeFocusState(followUserId, "changeFocusState", new RequestObjectCallBack<String>("changeFocusState",String.class) {
            @Override
            public void onSuccess(String message, String bean) {
                // Only the exact string "0" makes isFocused true; null or any other value gives
                // false.
                boolean isFocused = "0".equals(bean);
                LogUtils.showLog("changeFocusState","bean="+bean+",focused="+isFocused);
                mResultView.showLoading(0, false);
                mResultView.onOptResult(1, message, true, isFocused);
                // Posted after the view has been updated. It carries the user id captured through
                // the final parameter and the same flag the view received.
                EventBus.getDefault().post(new BusEvent.UserFocusChangeEvent(followUserId, isFocused));
            }

            @Override
            public void onFail(int code, String message) {
                // On failure both boolean arguments are false and no bus event is posted, so other
                // screens keep their state.
                mResultView.showLoading(0, false);
                mResultView.onOptResult(1, message, false, false);
            }
        });
    }

    @Override
    public void destroyPresenter() {
        RequestManager.cancelTag("getMyFocusList");
        RequestManager.cancelTag("changeFocusState");
    }
}
