/*
 * Shows the user's courses in a pull-to-refresh list, filled page by page from a
 * token-authenticated request. initData builds the adapter, fetches the first page through
 * initView, and then wires refresh and load-more. Those handlers reset or advance the shared page
 * counter before calling initView again. Each response is appended to dataList, and the whole list
 * is handed back to the adapter. Tapping a row that has an id and a non-empty course name opens
 * ClassifyActivity for that course.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Intent;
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
import com.miberex.edu.adapter.MyClassAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MyClassBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds every page received since the last refresh; each successful response hands this same
     * list to the adapter.
     */
    private List<MyClassBean.DataDTO> dataList;
    private MyClassAdapter adapter;
    /**
     * One-based page number sent with each request. Load-more raises it before the request, and a
     * failed request lowers it again when it is above 1.
     */
    private int page=1;

    @Override
    protected String getTitleText() {
        return "我的课程";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        CrashReport.setUserSceneTag(context, 165784);
        dataList=new ArrayList<>();
        setTitleText("我的课程");
        adapter = new MyClassAdapter();
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        mRecycle.setAdapter(adapter);
        // Must follow the adapter and list setup above, because initView's callback writes to
        // both.
        initView();
        initRefresh();
        setItemClickListener();

    }

    private void initView() {
        setLoadingVisible(true);
        HashMap<String,Object> params=new HashMap<>();
        params.put("page",page);
        // Each request asks for ten rows of the current page.
        params.put("size",10);
        String url= "https://service.example/api/personal/course/list";
        requestDataWithToken(url, params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String tag, String result) {
                // Both finish calls run whichever gesture started the request, so the header or
                // footer stops spinning in either case.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                setLoadingVisible(false);
                LogUtils.logDebug(className,"getMyClass"+result);
                MyClassBean myClassBean=new Gson().fromJson(result,MyClassBean.class);
                List<MyClassBean.DataDTO> data=myClassBean.getData();
                // Rows are only appended here. A refresh therefore depends on the list having been
                // emptied before its request went out.
                dataList.addAll(data);
                adapter.setNewData(dataList);
            }

            @Override
            public void onFailed(String message, int errorType) {
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, if page 3 fails, page drops to 2 and the next load-more asks for 3
                // again. Page 1 stays 1.
                if (page>1){page--;}
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                setLoadingVisible(false);
            }
        });
    }
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyClassBean.DataDTO myClassBean=(MyClassBean.DataDTO) adapter.getItem(position);
                // A row is ignored if the item is null, its id is null, or its course name is
                // empty.
                if (myClassBean==null||myClassBean.getId()==null||!StringUtils.isNotEmpty((CharSequence) myClassBean.getCourseName())){return;}
                // The id and name are joined with an empty string, so both extras are sent as
                // strings.
                startActivity(new Intent(MyClassActivity.this, ClassifyActivity.class).putExtra("classId",""+myClassBean.getId()).putExtra("ckassName",""+myClassBean.getCourseName()));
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
                // The list is emptied, and the adapter told, before the request goes out. The
                // screen therefore shows no rows until page 1 arrives.
                dataList.clear();
                adapter.notifyDataSetChanged();
                // Reset before initView so that the request asks for page 1.
                page=1;
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onFailed lowers it again if the response fails.
                page++;
                initView();
            }
        });
    }

}
