/*
 * Lists the live lessons of a course and routes each tap by the item's state, using the same
 * period-list request as the recorded lessons but reading the live part of the response. Taps on
 * items whose isStatus is "0" or "2" open the player activity. For isStatus "1", the item's status
 * decides: "1" requests the channel details and hands them to LiveClassLauncher, while "0" and "2"
 * only show a toast. The course id is a static field shared by all instances, set through
 * setCourseId and used both for the list request and for each launch. Repeated rapid taps are
 * dropped by ClickThrottle before any routing.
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
import com.miberex.edu.adapter.ClassifyZhiBoAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.ClassifyBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.manager.LiveClassLauncher;
import com.miberex.edu.ui.activity.newActivity.AliyunPlayerSkinActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassZhiBoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClassifyZhiBoAdapter adapter;
    /**
     * Replaced on each successful load and indexed by position when an item is tapped.
     */
    private List<ClassifyBean.DataBean.LiveBean> liveList;
    private static String courseId;

    public static ClassZhiBoFragment newInstance() {
        ClassZhiBoFragment fragment = new ClassZhiBoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static void setCourseId(String classId) {
        courseId = classId;
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.frag_refresh_refresh_lay);
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_refresh_rv);
        view.findViewById(R.id.frag_refresh_null_lay);
        adapter = new ClassifyZhiBoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshListener(this);
        loadLiveList();
        // The click listener is attached once at setup, unlike the recorded list, which attaches
        // it after each load.
        setItemClickListener();
    }

    private void loadLiveList() {
        setLoadingVisible(true);
        HashMap<String, String> param = new HashMap<>();
        param.put("id", courseId);
        param.put("isStatus", "a");

        String url = "https://api.edu-platform.example/api/period/list";
        HttpManager.requestData_Token(url, param, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String string) {
                setLoadingVisible(false);
                refreshLayout.setRefreshing(false);
                LogUtils.logDebug(className, "getZhiBoClassList:" + string);
                Gson gson = new Gson();
                ClassifyBean bean = gson.fromJson(string, ClassifyBean.class);
                liveList = bean.getData().getLive();
                adapter.setNewData(liveList);
            }

            @Override
            public void onFailed(String errMsg, int errorCode) {
                LogUtils.logDebug(className, "getClassListonFailed:" + errMsg);
                refreshLayout.setRefreshing(false);
                setLoadingVisible(false);

            }
        });
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter, while the id passed on below comes from liveList at the
        // same position, which is the list last handed to the adapter.
        ClassifyBean.DataBean.LiveBean bean = (ClassifyBean.DataBean.LiveBean) adapter.getItem(position);
        String isStatus = bean.getIsStatus();
        // The state has already been read, but a throttled tap returns before anything is opened
        // or requested.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Any isStatus other than "0", "1" or "2" does nothing.
        switch (isStatus) {
            case "0":
            case "2":
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("classId", String.valueOf(liveList.get(position).getId()));
                bundle.putString("courseId", courseId);
                // This path passes isStatus "1" and type "2", whereas the recorded list passes "0"
                // and "4".
                bundle.putString("isStatus", "1");
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                intent.setClass(context, AliyunPlayerSkinActivity.class);
                startActivity(intent);
                break;
            case "1":
                // Only status "1" makes a network call, and any value outside "0" to "2" does
                // nothing.
                switch (bean.getStatus()) {
                    case "0":
                        ToastUtils.showToast(context,"直播未开始");
                        break;
                    case "1":
                        joinLiveChannel(String.valueOf(bean.getId()));
                        break;
                    case "2":
                        ToastUtils.showToast(context,"直播已结束");

                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        loadLiveList();
    }
    /**
     * Fetches the live details for one period. Unlike the list loads, it parses the first callback
     * argument as JSON and passes channelId, classCode, the shared course id and the period id to
     * LiveClassLauncher.
     */
    private void joinLiveChannel(String periodId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", periodId);
        String url = "https://api.edu-platform.example/api/periodLive/details";
        requestDataWithToken(url, param, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String o, String string) {
                try {
                    JSONObject object = new JSONObject(o);
                    // A missing channelId or classCode throws JSONException, which skips the
                    // launch and shows the failure toast instead.
                    String channelId = object.getString("channelId");
                    String classCode = object.getString("classCode");
                    LiveClassLauncher.getInstance()
                            .launch(activity, channelId, null, classCode, courseId, periodId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, "直播信息获取失败");
                }

                // Logged after either outcome of the parse.
                LogUtils.logDebug(className, "getChanneId:" + o);
            }

            @Override
            public void onFailed(String errMsg, int errorCode) {
                LogUtils.logDebug(className, "getChanneId:" + errMsg + "code" + errorCode);
                // The server's error message is shown to the user unchanged.
                ToastUtils.showToast(context, errMsg);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rv;
    }
}
