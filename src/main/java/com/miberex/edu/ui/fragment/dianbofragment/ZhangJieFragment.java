/*
 * Shows the chapter list of one recorded course and opens the video player for a tapped chapter.
 * Course, status and type live in static fields set by setCourseInfo, so every instance shares
 * them and they must be set before the fragment becomes visible. Each time the fragment becomes
 * visible, loadChapters posts the course id and a mapped status. It stores the parsed list in
 * dataList and hands it to the adapter, and the click handler then reads the tapped row from that
 * same list by position.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.DianBoZhangJieAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.DianBoZhangJie;
import com.miberex.edu.bean.LuBoKeDetailsBeqan;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.ui.activity.newActivity.AliyunPlayerSkinActivity;

import java.util.HashMap;
import java.util.List;

public class ZhangJieFragment extends BaseFragment{

    /**
     * Static course context shared by all instances; setCourseInfo overwrites it, so the last call
     * wins for every live fragment.
     */
    private static String type ="";
    private RecyclerView recyclerView;
    private DianBoZhangJieAdapter adapter;
    private static LuBoKeDetailsBeqan course;
    private static String status;
    private static String courseTitle;
    private List<DianBoZhangJie.DataBean> dataList;

    public static ZhangJieFragment newInstance() {
        ZhangJieFragment indexClassFragment = new ZhangJieFragment();
        indexClassFragment.setArguments(new Bundle());
        return indexClassFragment;
    }

    public static void setCourseInfo(LuBoKeDetailsBeqan courseInfo, String status,String ctype) {
        ZhangJieFragment.type = ctype;
        ZhangJieFragment.course = courseInfo;
        ZhangJieFragment.status = status;
    }
    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.zhang_jie_recycle);
        adapter = new DianBoZhangJieAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        bindItemClick();
    }

    /**
     * Fetches chapters for the course held in the static fields. While status or course is still
     * null it does nothing at all, not even showing the loading indicator.
     */
    private void loadChapters() {
        if (status == null || course == null) {
            return;
        }
        setLoadingVisible(true);
        String url = "https://api.school.example/api/periodRecord/list";

        HashMap params = new HashMap<>();
        // Status "0" is sent as "-1" and any other value as "2"; for example, status "1" gives
        // isStatus "2".
        String isStatus = status.equals("0") ? "-1" : "2";
        params.put("courseId", course.getCourseId());
        params.put("isStatus", isStatus);
        requestDataWithToken(url, params, new BaseNetObserver( className ) {
            @Override
            public void onSuccess(String code, String res) {
                setLoadingVisible(false);
                Gson gson = new Gson();
                DianBoZhangJie dianBoZhangJie = gson.fromJson(res, DianBoZhangJie.class);
                // Kept in a field because the click handler indexes into it with the adapter
                // position.
                dataList = dianBoZhangJie.getData();
                adapter.setNewData( dataList );
                LogUtils.logDebug(  className, "getZhangJieList:"+res );
            }

            @Override
            public void onFailed(String error, int code) {
                setLoadingVisible(false);
                LogUtils.logDebug( className, "getZhangJieList:onFailed:"+error );
            }
        });
    }

    /**
     * Only the child view adapter_class_live_state_tv reacts; taps on other child ids match no
     * case.
     */
    private void bindItemClick(){
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.adapter_class_live_state_tv:
                        // The host activity is finished before the player is started, so backing
                        // out of the player does not return to this screen.
                        activity.finish();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString( "classId",String.valueOf(dataList.get( position ).getId()) );
                        // The raw status is passed here, not the mapped isStatus value that was
                        // sent with the chapter request.
                        bundle.putString("isStatus", status);
                        bundle.putString("courseId", String.valueOf( course.getCourseId() ) );
                        bundle.putString("type",type);
                        intent.putExtras(bundle);
                        intent.setClass(context, AliyunPlayerSkinActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every switch to visible, so revisiting the tab fetches the chapter list
        // again.
        if (isVisibleToUser){
            loadChapters();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhang_jie;
    }
    public interface ZhangJieListener {
        void onCallback();
    }
    ZhangJieListener listener;

    public void setListener(ZhangJieListener listener) {
        this.listener = listener;
    }
}
