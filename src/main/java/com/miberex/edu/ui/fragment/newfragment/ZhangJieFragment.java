/*
 * Lists the chapters of a course and opens the player for the one tapped. The course comes from
 * the static mData, which setData must set before the view is built, because initView requests the
 * list at once using its courseId and isStatus. Tapping an item's state view finishes the current
 * activity and starts AliyunPlayerSkinActivity with that item's id.
 */
package com.miberex.edu.ui.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.DianBoZhangJieAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.DianBoZhangJie;
import com.miberex.edu.bean.LuBoKeDetailsBeqan;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.ui.activity.newActivity.AliyunPlayerSkinActivity;
import com.miberex.edu.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class ZhangJieFragment extends BaseFragment {
    private static String mClassId;
    /**
     * Static, so every instance shares the details from the last setData call.
     */
    private static LuBoKeDetailsBeqan mData;
    public static void setData(LuBoKeDetailsBeqan data) {
        mData = data;
    }
    private RecyclerView mRecyclerView;
    private DianBoZhangJieAdapter mAdapter;
    private List<DianBoZhangJie.DataBean> mDataList;

    public static ZhangJieFragment newInstance() {
        ZhangJieFragment fragment = new ZhangJieFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhang_jie;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.zhang_jie_recycle);
        mAdapter = new DianBoZhangJieAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        getZhangJieList();
        itemOnClick();
    }

    private void getZhangJieList() {
        // The loading dialog is hidden again in both the success and the failure callbacks.
        showLoddingDialog(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId",mData.getCourseId());
        params.put("isStatus", mData.getIsStatus());
        requestData("https://app.api.miberex.com/api/periodRecord/list", params, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String data, String message) {
                showLoddingDialog(false);
                // The chapter list is parsed from the message argument, not from data.
                DianBoZhangJie dianBoZhangJie = new Gson().fromJson(message, DianBoZhangJie.class);
                // The list is replaced, not appended; click positions index into this same list.
                mDataList = dianBoZhangJie.getData();
                mAdapter.setNewData(mDataList);
                LogUtils.d(mTAG,"getZhangJieList:"+message);
            }

            @Override
            public void onFailed(String msg, int code) {
                showLoddingDialog(false);
                LogUtils.d(mTAG,"getZhangJieList:onFailed:"+msg);
            }
        });
    }

    private void itemOnClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the adapter_class_live_state_tv child react; other child clicks
                // do nothing.
                if(view.getId()==R.id.adapter_class_live_state_tv) {
                    // finish() only schedules the close, so the startActivity call below still
                    // runs from this fragment.
                    mActivity.finish();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The numeric item id is passed as a string under the "classId" key.
                    bundle.putString("classId",String.valueOf(mDataList.get(position).getId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext,AliyunPlayerSkinActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
