/*
 * Lists the agreement and policy documents fetched from the server, and opens one in a viewer
 * screen when its row is tapped. initData attaches the adapter and layout manager, then initView
 * sends a parameterless GET whose response fills the list, and setListeners adds the row click.
 * Each tap passes that row's name and address to XieYiInfoActivity. A failed request only hides
 * the loading indicator and leaves the list empty.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.XieYiAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.XieYiBean;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;

import java.util.List;

/**
 * 协议与政策文件地址
 */

public class XieYiAndZhengCeActivity extends BaseActivity {

    @BindView(R.id.xieyi_rec)
    RecyclerView mRecycleView;

    private XieYiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xie_yi;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "协议与政策";
    }

    @Override
    protected void initData() {
        adapter = new XieYiAdapter();
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // The request is sent after the adapter exists, because its success callback writes into
        // that adapter.
        initView();
        setListeners();
    }

    private void initView() {
        setLoadingVisible(true);
        HttpManager.requestData_get("https://api.app.example/api/free/getTreaty", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String result) {
                setLoadingVisible(false);
                XieYiBean xieYiBean = new Gson().fromJson(result, XieYiBean.class);
                List<XieYiBean.DataBean> tempList = xieYiBean.getData();
                // setNewData replaces any earlier rows with this response's list, so the screen
                // shows exactly one server result.
                adapter.setNewData(tempList);
                LogUtils.logDebug(className, "getXieYiAdress:" + result);
            }

            @Override
            public void onFailed(String msg, int code) {
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getXieYiAdress:msg:" + code);
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XieYiBean.DataBean item = (XieYiBean.DataBean) adapter.getItem(position);
                // The row's name becomes the viewer's title and its address is the page the viewer
                // loads.
                XieYiInfoActivity.start(context, item.getTreatyName(), item.getTreatyUrl());
            }
        });
    }
}
