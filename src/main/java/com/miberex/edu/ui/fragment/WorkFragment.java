/*
 * Shows a paged vertical list of works, and its request depends on mWorkType. From each item the
 * user can open details or a user page, preview pictures, or toggle following that user.
 * WorkPresenter answers list requests in onRequestObj, and FocusPresenter, created next to it in
 * getPresenter, answers follow toggles in onOptResult. Follow changes come back over EventBus and
 * update every item of that user; registration happens in initView and ends in onDestroy. When a
 * follow needs login, onActivityResult retries it for the position saved in mCurPosition.
 */
package com.miberex.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterWorkList;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.mvp.presenter.FocusPresenter;
import com.miberex.edu.mvp.presenter.WorkPresenter;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.ui.activity.LoginActivity;
import com.miberex.edu.ui.activity.UserIndexActivity;
import com.miberex.edu.ui.activity.WorkDetailsActivity;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseFragment<WorkPresenter> implements NormalObjView<WorkListBean>,
        BoolResultView {
    /**
     * Passed to LoginActivity so onActivityResult can pick out the login result of a follow
     * attempt.
     */
    private static final int REQUEST_CODE_FOCUS = 1001;

    @BindView(R.id.frag_work_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_work_rv)
    public RecyclerView mRv;
    @BindView(R.id.frag_work_null_lay)
    public NormalLvLoadingView mNullLay;

    private AdapterWorkList mAdapter;
    private FocusPresenter mFocusPresenter;

    /**
     * Type 0 is kept when no type is given, and getWorkList maps it to the hot list.
     */
    private int mWorkType = 0;
    private String mUserId;

    /**
     * mCurPosition is the list index of the last follow click; changeFocus reads it both directly
     * and after login returns.
     */
    private int mCurPage = 1, mCurPosition;
    private boolean mIsMore = true, mIsLoading = false, mIsInited = false;
    private List<WorkList> mWorkList = new ArrayList<>();

    /**
     * Without a user id, mUserId stays null and pull-to-refresh stays enabled.
     */
    public static WorkFragment getInstance(int type) {
        WorkFragment mFragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt(Defines.INTENT_WORK_TYPE, type);
        mFragment.setArguments(args);
        return mFragment;
    }

    public static WorkFragment getInstance(int type, String userId) {
        WorkFragment mFragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt(Defines.INTENT_WORK_TYPE, type);
        args.putString(Defines.INTENT_USER_ID, userId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected WorkPresenter getPresenter() {
        // mFocusPresenter is set only as a side effect of getPresenter, so it exists only once
        // that method has run.
        mFocusPresenter = new FocusPresenter(WorkFragment.this);
        return new WorkPresenter(WorkFragment.this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(WorkFragment.this);

        WidgetUtils.setRefreshStyle(mRefreshLay);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        Bundle bundle = getArguments();
        if (null != bundle) {
            mWorkType = bundle.getInt(Defines.INTENT_WORK_TYPE, mWorkType);
            mUserId = bundle.getString(Defines.INTENT_USER_ID);
        }
        // Pull-to-refresh is enabled only when no user id was passed.
        mRefreshLay.setEnabled(TextUtils.isEmpty(mUserId));

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mIsMore && !mIsLoading && WidgetUtils.isSlideToBottom(mRv)) {
                    getWorkList();
                }
            }
        });
        // click types: 0 opens details, 1 opens the user page, 2 toggles follow, 10 previews a picture
        mAdapter = new  AdapterWorkList(mContext, mWorkList, (type, position, picIndex) -> {
            // Every click is ignored while RAUtils.isNotLegal() returns true.
            if (RAUtils.isNotLegal()) {
                return;
            }
            if (0 == type) {
                WorkList workList = mWorkList.get(position);
                // The flag passed is true only for types 5 and 6, the lists of one given user.
                WorkDetailsActivity.launch(mContext,
                        6 == mWorkType || 5 == mWorkType,
                        workList.getId(), workList.getIdentity());
            } else if (1 == type) {
                // In types 5 and 6 this click does nothing; other types open the item's user page.
                if (6 != mWorkType && 5 != mWorkType) {
                    WorkList workList = mWorkList.get(position);
                    UserIndexActivity.launch(mContext, workList.getUserId());
                }
            } else if (2 == type) {
                mCurPosition = position;
                changeFocus();
            } else if (10 == type) {
                // A negative picIndex opens no preview.
                if (picIndex >= 0) {
                    WorkList workList = mWorkList.get(position);
                    IntentUtils.toPreNetPicActivity(mActivity, workList.getPicList(), picIndex);
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        // Types 1, 3 and 5 share one empty-state text, types 2, 4 and 6 another, and any other
        // type, such as the default 0, keeps the generic text.
        String tips = "暂无内容";
        if (1 == mWorkType || 3 == mWorkType || 5 == mWorkType) {
            tips = "暂无作业";
        } else if (2 == mWorkType || 4 == mWorkType || 6 == mWorkType) {
            tips = "暂无作品";
        }
        mNullLay.setNullTipsString(tips);

        mIsInited = true;
        // If the page is not visible yet, the first load waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshList();
        }
    }

    private void refreshList() {
        // Page 1 makes onRequestObj replace the items instead of appending.
        mCurPage = 1;
        mRefreshLay.setRefreshing(true);
        getWorkList();
    }

    private void getWorkList() {
        // Hides the empty-state tips while loading; onRequestObj shows them again only if the list
        // is still empty.
        mNullLay.showLvNullTips(false, false);
        mIsLoading = true;
        // 3, 4: collections; 0: hot list; 5, 6: a given user's works; others: all works of the type
        if (3 == mWorkType || 4 == mWorkType) {
            mPresenter.getMyCollectionWorkList(mWorkType, mCurPage);
        } else if (0 == mWorkType) {
            mPresenter.getAllHotWorkList(mCurPage);
        } else if (5 == mWorkType || 6 == mWorkType) {
            mPresenter.getUserWorkListById(mUserId, mWorkType, mCurPage);
        } else {
            mPresenter.getAllWorkList(mWorkType, mCurPage);
        }
    }

    private void changeFocus() {
        // A logged-out user goes to login first, and the follow is retried in onActivityResult
        // only when login returns RESULT_OK.
        if (SPUtils.isNotLogin()) {
            LoginActivity.launch(mFragment, REQUEST_CODE_FOCUS);
        } else {
            WorkList workList = mWorkList.get(mCurPosition);
            if (null != workList) {
                String userId = workList.getUserId();
                // Items are not changed here; their follow state is updated in
                // onFocusChangedEvent.
                mFocusPresenter.changeFocusState(userId);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the views exist, initView has finished, nothing is loading and the
        // list is empty.
        if (isVisibleToUser && null != mRootView && mIsInited && !mIsLoading && mWorkList.size() == 0) {
            refreshList();
        }
    }

    @Override
    public void onOptResult(int requestCode, String message, boolean result, boolean praise) {
        // A successful toggle shows nothing, and the praise flag is not read.
        if (!result) {
            showMessage(message);
        }
    }

    @Override
    public void onRequestObj(String message, WorkListBean data) {
        // Example: page 2 returns 10 records with hasMore false, so they are appended, mCurPage
        // stays 2 and bottom scrolls stop requesting until a refresh resets the page.
        if (null != data && null != data.getRecords()) {
            List<WorkList> records = data.getRecords();
            if (1 == mCurPage) {
                mWorkList.clear();
            }
            mWorkList.addAll(records);
            mAdapter.notifyDataSetChanged();
            mIsMore = data.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        } else {
            // A null body or null records leaves the list and page untouched; the flags below are
            // still reset so loading can be retried.
            showMessage(message);
        }
        mIsLoading = false;
        mRefreshLay.setRefreshing(false);
        mNullLay.showLvNullTips(false, mWorkList.size() == 0);
    }

    @Override
    public void showLoading(int requestCode, boolean isShow) {

    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangedEvent(BusEvent.UserFocusChangeEvent event) {
        // Every item of the event's user gets the new state, so that user's items all match, and
        // the whole list is then redrawn.
        if (null != event && null != mWorkList) {
            String targetId = event.getUserId();
            boolean isFollow = event.isFocus();
            for (WorkList work : mWorkList) {
                if (targetId.equals(work.getUserId())) {
                    work.changeFocusState(isFollow);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login for a follow attempt retries changeFocus with the saved
        // position.
        if (REQUEST_CODE_FOCUS == requestCode && Activity.RESULT_OK == resultCode) {
            changeFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so bus events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(WorkFragment.this);
    }
}
