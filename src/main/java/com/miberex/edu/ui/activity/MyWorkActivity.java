/*
 * Shows a paged list of the user's homework or works, chosen by the type extra: type 1 picks one
 * title and empty tip, any other value the other pair. Pages come from WorkPresenter into
 * onRequestObj; a refresh restarts at page 1 and scrolling to the bottom fetches the next page
 * while more exist. Row clicks are routed by click type: 0 opens the work's details, 1 the
 * author's page, and 10 a preview of the work's pictures.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.adapter.AdapterWorkList;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.mvp.presenter.WorkPresenter;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWorkActivity extends BaseRefreshActivity<WorkPresenter> implements NormalObjView<WorkListBean> {

    private int mType;

    private List<WorkList> mWorkList;
    private AdapterWorkList mAdapter;

    private int mCurPage;
    private boolean mIsMore;
    private boolean mIsLoading;

    public static void launch(Context context, int type){
        Intent intent = new Intent(context, MyWorkActivity.class);
        intent.putExtra(Defines.INTENT_WORK_TYPE, type);
        context.startActivity(intent);
    }

    public MyWorkActivity() {
        mWorkList = new ArrayList<>();
        mCurPage = 1;
        mIsMore = true;
        mIsLoading = false;
    }

    @Override
    protected WorkPresenter bindPresenter() {
        return new WorkPresenter(this);
    }

    @Override
    protected String getTitleString() {
        // The title is set in init once the type extra is read.
        return null;
    }

    @Override
    protected void init() {
        // Without the extra the type falls back to 1.
        mType = getIntent().getIntExtra(Defines.INTENT_WORK_TYPE, 1);
        boolean isMyWork = 1 == mType;
        setTitleString(isMyWork ? "我的作业" : "我的作品");
        setLvNullTips(isMyWork ? "暂无作业" : "暂无作品");

        mTopBarDv.getLayoutParams().height = WidgetUtils.dip2px(10);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll paging requires more pages, no request in flight, and the list scrolled
                // to its end.
                if (mIsMore && !mIsLoading && WidgetUtils.isSlideToBottom(mRv)) {
                    getWorkList();
                }
            }
        });

        //测试数据
        for (int i = 0; i < 5; i ++) {
            WorkList work = new WorkList();
            work.userName = "作者" + i;
            work.userPortrait = "http://cdn.example/mg5rcg.jpg";
            work.introduce = "作品介绍内容" + i;
            work.cueateTime = "2019-11-13 10:33:1" + i;
            if (i > 0) {
                List<String> picList = new ArrayList<>(i);
                for (int n = 0; n < i; n ++) {
                    picList.add("http://cdn.example/mg5rcg.jpg");
                }
                work.picList = picList;
            }

            mWorkList.add(work);
        }
        mWorkList.clear();

        mAdapter = new AdapterWorkList(mContext, mWorkList, (clickType, pos, picPos) -> {
            WorkList work = mWorkList.get(pos);
            if (clickType == 0) {
                WorkDetailsActivity.launch(mContext, work.getId(), work.getIdentity());
            } else if (1 == clickType) {
                UserIndexActivity.launch(mContext, work.getUserId());
            } else if (10 == clickType) {
                // The picture preview opens only for a non-negative picture index, starting at
                // that picture within the work's picture list.
                if (picPos >= 0) {
                    IntentUtils.toPreNetPicActivity(mActivity, work.getPicList(), picPos);
                }
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        // The spinner is turned on here because showLoading ignores presenter callbacks;
        // onRequestObj turns it off.
        mRefreshLay.setRefreshing(true);
        refreshList();
    }

    private void refreshList() {
        mCurPage = 1;
        // Page 1 makes the reply replace the list instead of appending to it.
        getWorkList();
    }

    private void getWorkList() {
        showLvNull(false);
        mIsLoading = true;
        mPresenter.getMyWorkList(mType, mCurPage);
    }

    /**
     * Loading feedback comes only from the refresh layout, switched on in init and off in
     * onRequestObj, so presenter loading callbacks do nothing.
     */
    @Override
    public void showLoading(int optCode, boolean show) {

    }

    @Override
    public void onRequestObj(String desc, WorkListBean result) {
        if (result != null && result.getRecords() != null) {
            List<WorkList> records = result.getRecords();
            if (1 == mCurPage) {
                mWorkList.clear();
            }

            mWorkList.addAll(records);
            mAdapter.notifyDataSetChanged();
            // The page advances only while more exist: a page 1 reply with more data makes the
            // next request page 2, and the last page leaves mIsMore false so scrolling stops
            // loading.
            mIsMore = result.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        } else {
            // A missing result or record list keeps the current rows and shows the returned
            // message, if any.
            showMessage(desc);
        }

        mIsLoading = false;
        mRefreshLay.setRefreshing(false);
        // The empty tip follows the list size after every reply, success or not.
        showLvNull(mWorkList.size() == 0);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }
}
