/*
 * Lists trial lessons so the user can pick one to hand in work for. initData sets up the
 * RecyclerView with a linear layout, 9 dp spacing and the adapter, then requests the list, so the
 * adapter is attached before any response arrives. On success the response's data.list replaces
 * both lessons and the adapter's data. Tapping a row opens PublishEveryActivity for that lesson. A
 * failed request leaves the list empty.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.ExperienceWorlListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.TrialLessonBean;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExperienceWorkListActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    private ExperienceWorlListAdapter adapter;
    /**
     * Starts empty; the list from the request later replaces it as a whole.
     */
    private List<TrialLessonBean.DataBean.ListBean> lessons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.experience_work_list;
    }

    @Override
    protected void initData() {
        adapter = new ExperienceWorlListAdapter();
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        // 9 dp is turned into pixels, so the gap between rows looks the same at every screen
        // density.
        SpaceItemDecoration spaceItemDecoration= new SpaceItemDecoration(ViewUtils.dpToPx(9.0F));
        mRecycle.addItemDecoration(spaceItemDecoration);
        mRecycle.setAdapter(adapter);
        initView();
        setItemClickListener();
    }

    private void initView() {
        requestMarketData("https://api.app.example/api/trail/opus/list", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String jsonStr) {
                // Unlike the event detail screen, this parses the jsonStr argument.
                TrialLessonBean bean = (TrialLessonBean) GsonUtil.fromJson2(jsonStr, TrialLessonBean.class);
                lessons = bean.getData().getList();
                adapter.setNewData(lessons);
                // Logs the whole response body through the long-message logger.
                LogUtils.logLong("*********" + jsonStr);

            }

            @Override
            public void onFailed(String failCode, int code) {

            }
        });
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item comes from the adapter's current data at the tapped position. It is
                // passed on with its lesson name, its id and 2.
                TrialLessonBean.DataBean.ListBean items = (TrialLessonBean.DataBean.ListBean) adapter.getItem(position);
                PublishEveryActivity.start(context,items.getLessonName(),items.getId(),2);

            }
        });
    }

    @Override
    protected String getTitleText() {
        return "体验课提交作业";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
