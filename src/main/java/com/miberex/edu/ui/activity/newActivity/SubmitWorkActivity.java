/*
 * Shows the course list from the server in a pull-to-refresh list with load-more turned off.
 * Tapping a course opens ChooseWorkActivitry with the course id and name. The list is fetched
 * again on first load, on each pull and each time the activity restarts.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.WorkClassListAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.WorkClassListBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitWorkActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    private Drawable arrowDrawable;
    private ClassicsHeader classicsHeader;
    private WorkClassListAdapter workAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_work;
    }

    @Override
    protected String getTitleText() {
        return "提交作业";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The adapter and layout manager are attached before the first fetch so its result has
        // somewhere to go. Load-more is off because each fetch replaces the whole list.
        workAdapter = new WorkClassListAdapter();
        mRecyclerview.setAdapter(workAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        initView();
        setItemClickListener();
        initRefreshHeader();
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Loads the course list. It is called from initData, onRestart and the pull handler, and each
     * call replaces the adapter data through setNewData. Both callbacks call finishRefresh() on the refresh
     * layout before anything else.
     */
    private void initView() {
        HttpManager.requestData_get("https://api.edu-app.example/api/getCourseOpusList", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg,String allData) {
                mRefreshLayout.finishRefresh();
                WorkClassListBean workClassListBean = new Gson().fromJson(allData, WorkClassListBean.class);
                List<WorkClassListBean.DataBean> datas = workClassListBean.getData();
                workAdapter.setNewData(datas);
                LogUtils.logDebug(className,"getWork提交作业:"+allData);
            }

            @Override
            public void onFailed(String msg, int code) {
                mRefreshLayout.finishRefresh();
                LogUtils.logDebug(className,"getWork提交作业:msg:"+msg+":code:"+code);
            }
        });
    }

    private void setItemClickListener() {
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is turned into a String because ChooseWorkActivitry.start takes
                // text.
                WorkClassListBean.DataBean bean = (WorkClassListBean.DataBean) adapter.getItem(position);
                ChooseWorkActivitry.start(context, String.valueOf(bean.getId()), bean.getCourseName());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
    }

    /**
     * The cast requires the layout's refresh header to be a ClassicsHeader. The later
     * relative-time setTimeFormat replaces the fixed pattern set just before it.
     */
    private void initRefreshHeader() {
        classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //设置最后更新时间
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //下拉刷新设置更新时间格式
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //修改时间显示策略
        classicsHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // Takes the drawable of the header child with id 3 and, if it is layered, keeps only its
        // first layer in arrowDrawable.
        ImageView imageView = classicsHeader.findViewById(3);
        arrowDrawable = imageView.getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        // Each pull runs initView, whose callbacks end the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initView();
            }
        });
    }
}
