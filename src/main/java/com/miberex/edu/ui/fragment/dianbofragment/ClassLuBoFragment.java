/*
 * Lists the recorded lessons of a course in a pull-to-refresh RecyclerView and opens the player
 * when one is tapped. The course id is a static field set through setCourseId, so every instance
 * shares it, and it must be set before the views are built. initViews wires the adapter and the
 * refresh listener and starts the first load, and each later pull repeats the same request. On
 * success, the record part of the parsed response replaces the adapter data and the item click
 * handler is attached, so taps are handled only once a load has succeeded.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.ClassifyLuBoAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.ClassifyBean;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.ui.activity.newActivity.AliyunPlayerSkinActivity;

import java.util.HashMap;
import java.util.List;

public class ClassLuBoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClassifyLuBoAdapter adapter;
    /**
     * Holds the last loaded records. onItemClick indexes into it by adapter position, so it is
     * always replaced together with the adapter data.
     */
    private List<ClassifyBean.DataBean.RecordBean> recordList;
    private static String courseId;

    public static ClassLuBoFragment newInstance() {
        ClassLuBoFragment fragment = new ClassLuBoFragment();
        // Arguments are an empty bundle, and the course id comes from the static field instead.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static void setCourseId(String classId2) {
        courseId = classId2;
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.frag_refresh_refresh_lay);
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_refresh_rv);
        view.findViewById(R.id.frag_refresh_null_lay);
        adapter = new ClassifyLuBoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshListener(this);
        loadClassList();
    }

    private void loadClassList() {
        // The loading view and the refresh spinner are both cleared in the success path and in the
        // failure path.
        setLoadingVisible(true);
        HashMap<String, String> param = new HashMap<>();
        param.put("id", courseId);
        // Same request as ClassZhiBoFragment, which reads the live part of the response instead of
        // the record part.
        param.put("isStatus", "a");
        String url = "https://api.edu-platform.example/api/period/list";
        HttpManager.requestData_Token(url, param, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String string) {
                refreshLayout.setRefreshing(false);
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getClassList:" + string);
                Gson gson = new Gson();
                ClassifyBean bean = gson.fromJson(string, ClassifyBean.class);
                // Only the record list inside the parsed data is used here.
                recordList = bean.getData().getRecord();
                adapter.setNewData(recordList);
                // Runs on every successful load, and each call replaces the previous listener on
                // the adapter.
                setItemClickListener();
            }

            @Override
            public void onFailed(String errMsg, int errorCode) {
                refreshLayout.setRefreshing(false);
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getClassListonFailed:" + errMsg);
            }
        });
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The extras send the tapped record's id with isStatus "0", the shared course id and type
        // "4", while the live list sends "1" and "2" for the same keys.
        bundle.putString("classId", String.valueOf(recordList.get(position).getId()));
        bundle.putString("isStatus", "0");
        bundle.putString("courseId", courseId);
        bundle.putString("type", "4");
        intent.putExtras(bundle);
        intent.setClass(context, AliyunPlayerSkinActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadClassList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rv;
    }
}
