/*
 * Loads one page of entries for the item named by the "id" argument and shows them in a list,
 * hiding the input row that its shared layout also contains. initViews sets up the adapter and the
 * list, then starts the single request. The response is added to dataList and given to the
 * adapter, and the zanwu text is shown only when the combined list is empty.
 */
package com.miberex.edu.ui.fragment.videofragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.DianZanAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.DianZanBean;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDianZanFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.zanwu)
    TextView mZanwu;
    @BindView(R.id.lay_shuru)
    LinearLayout mLayShuru;

    private DianZanAdapter danZanAdapter;
    private List<DianZanBean.DataBean> dataList;
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.video_pinglun;
    }

    @Override
    protected void initViews(View view) {
        // The layout is shared with VideoPingLunFragment, which shows this input row; here it is
        // hidden.
        mLayShuru.setVisibility(View.GONE);
        danZanAdapter = new DianZanAdapter();
        // dataList must exist before loadDianZanList runs, because onSuccess adds to it.
        dataList = new ArrayList<>();
        mRecyclerview.setAdapter(danZanAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        loadDianZanList();
    }

    /**
     * 加载点赞列表
     */
    private void loadDianZanList() {
        // Needs the arguments from newInstance holding "id"; it is sent unchanged with type "4",
        // size "10" and the current page.
        String id = getArguments().getString("id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", pageIndex);
        params.put("size", "10");
        params.put("type", "4");


        HttpManager.requestData_Token("http://api.example/api/free/praise", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {

                Gson gson = new Gson();
                DianZanBean dianZanBean = gson.fromJson(message, DianZanBean.class);
                List<DianZanBean.DataBean> data = dianZanBean.getData();
                // Adds to the entries already held, then shows zanwu only if the combined list is
                // still empty, as when a first page comes back with 0 rows.
                dataList.addAll(data);
                if (dataList.size() == 0) {
                    mZanwu.setVisibility(View.VISIBLE);
                } else {
                    mZanwu.setVisibility(View.GONE);
                }
                danZanAdapter.setNewData(dataList);
                LogUtils.logDebug(className, "onSuccess:getDiaqnZanList:" + message);


            }

            @Override
            public void onFailed(String reason, int code) {
                LogUtils.logDebug(className, "onFailed:DiaqnZanList:" + reason);

            }
        });
    }

    /**
     * The Bundle should hold the "id" that loadDianZanList sends.
     */
    public static VideoDianZanFragment newInstance(Bundle bundle) {
        VideoDianZanFragment fragment = new VideoDianZanFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

}
