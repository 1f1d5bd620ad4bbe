/*
 * Lists the user's saved items in a pull-to-refresh list, fetched ten at a time by initView;
 * tapping an item opens ClassDetaActivity for its id. The refresh and load-more handlers set the
 * shared page counter and then call initView. The success callback clears or extends dataList and
 * hands it to the adapter. loadedPage records the last page that arrived, so a failed request can
 * put page back.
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
import com.miberex.edu.R;
import com.miberex.edu.adapter.MyCollectionAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MyCollectionBean;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    private MyCollectionAdapter adapter;
    /**
     * The page the next request asks for; the refresh and load-more handlers change it just before
     * initView runs.
     */
    private int page=1;
    /**
     * The last page that loaded successfully, which lets onFailed roll page back. For example,
     * with pages 1 and 2 shown, load-more sets page to 3; if that request fails, page returns to
     * 2, so the next load-more asks for 3 again.
     */
    private int loadedPage=1;
    /**
     * Holds every row shown; after each success the adapter is given this same list.
     */
    private List<MyCollectionBean.DataDTO> dataList=new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        adapter=new MyCollectionAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setAdapter(adapter);
        // Loads the first page as soon as the list is set up; the refresh listeners are attached
        // afterwards, in initRefresh.
        initView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollectionBean.DataDTO dataDTO= (MyCollectionBean.DataDTO) adapter.getItem(position);
                ClassDetaActivity.launch(context,String.valueOf(dataDTO.getId()));
            }
        });
        initRefresh();
    }

    /**
     * Requests page `page` with size 10; page 1 replaces the rows, later pages are appended.
     * Example: after one load-more the request is page=2, size=10, and its rows follow the first
     * ten shown.
     */
    public  void initView(){
        setLoadingVisible(true);
        HashMap<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("size",10);
        String url= "https://service.example/api/personal/collect/list";
        requestDataWithToken(url,params,new BaseNetObserver(className) {
            @Override
            public void onSuccess(String tag, String result) {
                setLoadingVisible(false);
                // Finishing both states stops whichever indicator started this request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                MyCollectionBean myCollectionBean= (MyCollectionBean) GsonUtil.fromJson2(result,MyCollectionBean.class);
                List<MyCollectionBean.DataDTO> data= myCollectionBean.getData();
                // Page 1 replaces what was shown; later pages are appended.
                if (page==1) {
                    dataList.clear();
                }
                // Recorded only after a successful response, so a failure never advances it.
                loadedPage=page;
                dataList.addAll(data);
                adapter.setNewData(dataList);
                LogUtils.logLong("=========="+result);
            }

            @Override
            public void onFailed(String message, int errorType) {
                setLoadingVisible(false);
                // After a failed refresh, page goes back to the last loaded page instead of
                // staying at 1. Because dataList was not cleared, the rows still match pages 1
                // through loadedPage. For example, if loadedPage is 3 and a refresh fails, page
                // returns to 3 and three pages stay shown.
                page=loadedPage;
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }
    private void initRefresh() {
        ClassicsHeader header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();//获取头布局实例
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));

        ImageView ivshuxian = (ImageView) header.findViewById(3);
        Drawable drawable= ivshuxian.getDrawable();

        if (drawable instanceof LayerDrawable){//如果里面的元素是LayerDrawable
            LayerDrawable ld= (LayerDrawable) drawable;
            Drawable item=ld.getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 replaces, rather than follows, what was shown once it arrives.
                page=1;
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onFailed resets it to loadedPage if the response
                // fails.
                page++;
                initView();
            }
        });
    }
}
