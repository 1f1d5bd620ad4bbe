/*
 * Shows one homework task's requirement header and a paged list of student works submitted for it.
 * initData reads taskId and identity from the launch intent, sets up the views, and then calls
 * initView. initView posts the task id, identity, current page and a size of 10, and each
 * successful page is appended to dataList, which feeds both the adapter and the header.
 * Pull-to-refresh clears the list and resets page to 1, load-more increments page, and both call
 * initView again. Row taps like, follow or open the author; opening the author stores opusId and
 * itemPosition, and onRestart uses them to refetch that single work and patch its row in place.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.WorkYaoQiuAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.HomeWorkListBean;
import com.miberex.edu.bean.YaoQiuBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 作业要求页面
 */

public class WorkYaoQiuActivity extends BaseActivity {

    @BindView(R.id.act_task_dt_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.act_task_dt_submit_tv)
    TextView mActTaskDtSubmitTv;

    @BindView(R.id.swiperefresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.lay_head)
    LinearLayout mLayHeader;

    /**
     * Its no-more-data flag is the only thing that stops further load-more requests, and it is set
     * from each response in initView.
     */
    @BindView(R.id.footer)
    ClassicsFooter mFooter;

    /**
     * Read from the launch intent in initData(), so each page keeps its own task even when another
     * homework page is opened on top of it.
     */
    private String taskId;
    /**
     * Either the caller's value or "0" when the caller passed an empty string (see start), and it
     * is sent unchanged with every list request.
     */
    private String identity;
    private WorkYaoQiuAdapter adapter;
    /**
     * These header views are looked up by hand in initData rather than through the binding class,
     * so unbind leaves them untouched.
     */
    TextView courseNameTv;
    TextView courseAuthorTv;
    TextView countTv;
    ImageView caseImageView;
    LinearLayout caseLayout;
    /**
     * One-based page number sent with each list request; refresh sets it back to 1 and load-more
     * adds 1 before requesting.
     */
    private int page = 1;
    /**
     * Holds every page loaded since the last refresh, and the same instance is handed to the
     * adapter after each page arrives.
     */
    private List<YaoQiuBean.DataBean.ListBean> dataList;

    private ClassicsHeader refreshHeader;
    private Drawable headerIcon;
    // 点击头像时保存该作品的id,返回页面时用于刷新
    private String opusId = "";
    private String itemPosition = ""; // 要刷新的position

    /**
     * Opens the page for task s. An empty identity is sent as "0".
     */
    public static void start(Context context, String s, String Sidentity) {
        Intent intent = new Intent(context, WorkYaoQiuActivity.class);
        intent.putExtra("taskId", s);
        intent.putExtra("identity", StringUtils.isEmpty(Sidentity)?"0":Sidentity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "作业要求";
    }

    @Override
    protected void initData() {
        CrashReport.setUserSceneTag(context, 165782);//上报后的Crash会显示该标签
        taskId = getIntent().getStringExtra("taskId");
        identity = getIntent().getStringExtra("identity");
        // With a translucent status bar the content draws beneath it, so the header is padded down
        // by the bar's height to stay visible.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        StatusBarUtils.translucent(activity);
        mLayHeader.setPadding(0, statusBarHeight, 0, 0);

        adapter = new WorkYaoQiuAdapter();
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // 头部的课程信息视图
        courseNameTv = (TextView)findViewById(R.id.header_task_dt_course_name_tv);
        courseAuthorTv = (TextView) findViewById(R.id.header_task_dt_course_auther_tv);
        countTv = (TextView) findViewById(R.id.header_task_dt_count_tv);
        caseImageView = (ImageView) findViewById(R.id.header_task_dt_case_iv);
        caseLayout = (LinearLayout) findViewById(R.id.anlitu);
        mRecyclerView.setFocusableInTouchMode(false);
        // Runs after the adapter is attached, because the request callback calls
        // adapter.setNewData.
        initView();
        initRefresh();
        setListeners();
    }

    /**
     * Fetches the page named by the page field; refresh and load-more adjust page and dataList
     * before calling this.
     */
    private void initView() {
        setLoadingVisible(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", taskId);
        map.put("identity", identity);
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        requestDataWithToken("http://api.app.example/api/free/studentOpus/require", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String result) {
                // One callback serves both refresh and load-more, so both indicators are closed
                // and whichever one is running stops.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                setLoadingVisible(false);
                YaoQiuBean yaoQiuBean = new Gson().fromJson(result,YaoQiuBean.class);
                List<YaoQiuBean.DataBean.ListBean> tempList = yaoQiuBean.getData().getList();
                // Appends rather than replaces; for example, a first page of 10 and a second of 4
                // leave 14 rows, while refresh empties the list beforehand.
                dataList.addAll(tempList);
                adapter.setNewData(dataList);
                updateHeader(yaoQiuBean.getData());
                // Only an empty page marks the end, so after a short page of 4 one more load-more
                // is still allowed, and it returns 0 rows.
                mFooter.setNoMoreData(tempList.size() > 0 ? false : true);
                LogUtils.logDebug(className, "getYaoQiu:" + result);
            }

            @Override
            public void onFailed(String msg, int code) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                setLoadingVisible(false);
                // On failure the submit button is hidden, since the response that decides whether
                // the user may submit never arrived.
                mActTaskDtSubmitTv.setVisibility(View.GONE);
                LogUtils.logDebug(className, "getYaoQiu:msg:" + msg + ":code:" + code);
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Every child except the avatar needs a login; a logged-out tap goes to the login
                // screen and nothing else happens.
                if (view.getId() != R.id.lay_work_top_user_iv) {
                    if (SPUtils.isNotLogin()) {
                        startActivity(new Intent(activity, LoginAcivitys.class));
                        return;
                    }
                }
                final YaoQiuBean.DataBean.ListBean item = (YaoQiuBean.DataBean.ListBean) adapter1.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.do_start:
                        HttpManager.doStart(String.valueOf(item.getId()), "1", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String code, String result) {
                                // A code of "1" is taken as liked; any other code is taken as
                                // unliked, and the count goes down by one.
                                if (code.equals("1")) {
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                    item.setPraiseStatus(1);

                                    // A non-null payload makes the adapter do a partial rebind of
                                    // this row instead of a full one.
                                    adapter.notifyItemChanged(position, mRecyclerView);
                                } else {
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    item.setPraiseStatus(0);

                                    adapter.notifyItemChanged(position, mRecyclerView);
                                }
                            }

                            @Override
                            public void onFailed(String msg, int code) {

                            }
                        });
                        break;
                    case R.id.iv_follow:
                    case R.id.lay_work_top_focus_tv:
                        HttpManager.doFollow(item.getUserId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String code, String result) {
                                // The response code is taken as the new follow state, so it must
                                // be an integer string, or parseInt throws.
                                item.setIsFollow(Integer.parseInt(code));
                                adapter.notifyItemChanged(position, item);
                                LogUtils.logDebug(className, "doFollow:==>" + code);
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                LogUtils.logDebug(className, "doFollow:" + msg + ":code:" + code);
                            }
                        });
                        break;
                    case R.id.lay_work_top_user_iv:
                        int uId = item.getUserId();
                        // Remembered so that onRestart can refetch this work after the profile
                        // screen closes, since its like or follow state may change there.
                        opusId = String.valueOf(item.getId());
                        itemPosition = String.valueOf(position);

                        MyselfDateActivity.start(context,String.valueOf(uId));
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                YaoQiuBean.DataBean.ListBean item = (YaoQiuBean.DataBean.ListBean) adapter1.getItem(position);
                if(item != null){
                    WorkInfoActivity.start(context,String.valueOf(item.getId()));
                }
            }
        });
    }

    /**
     * Null names leave the previous text in place; the total is shown as a count followed by "份",
     * and the submit button appears only when isBuy is 1.
     */
    private void updateHeader(YaoQiuBean.DataBean data) {
        if(data!=null){

            if(data.getPeriodName()!=null){
                courseNameTv.setText(data.getPeriodName());
            }
            if(data.getTeacherName()!=null){
                courseAuthorTv.setText(data.getTeacherName()) ;
            }
            countTv.setText(data.getTotal() + "份");
            mActTaskDtSubmitTv.setVisibility(data.getIsBuy()==1?View.VISIBLE:View.GONE);
            if(StringUtils.isNotEmpty(data.getTaskCase())){
                ImageLoader.loadImageNoTransition(data.getTaskCase(),caseImageView);
                caseImageView.setVisibility(View.VISIBLE);
                caseLayout.setVisibility(View.VISIBLE);
            }else{
                caseImageView.setVisibility(View.GONE);
                caseLayout.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.act_task_dt_submit_tv)
    public void onViewClicked() {
        // taskId must be a numeric string here, because it is parsed to an int for the publish
        // screen.
        PublishEveryActivity.start(context, "提交作业", Integer.parseInt(taskId), 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Acts only after an avatar tap has set both values; they are never cleared, so every
        // later return to this page refreshes that same row again.
        if (StringUtils.isEmpty(opusId) || StringUtils.isEmpty(itemPosition)) {
            return;
        }
        refreshItem();
    }

    private void refreshItem() {
        // A raw map is used because the type value is the Integer 0, not a String.
        HashMap map = new HashMap();
        map.put("id", opusId);
        map.put("type", 0);
        requestDataWithToken("https://api.app.example/api/free/studentOpus/OpusDetails", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String result) {
                LogUtils.logDebug(className, "updataItem" + code);
                HomeWorkListBean.DataBean item = (new Gson()).fromJson(code, HomeWorkListBean.DataBean.class);
                // The stored position is parsed back to an index; the row is only patched when
                // both the parsed detail and the adapter item are non-null.
                YaoQiuBean.DataBean.ListBean adapterItem = adapter.getItem(Integer.parseInt(itemPosition));

                if (item == null || adapterItem == null) {
                    return;
                }
                adapterItem.setPraiseStatus(item.getPraiseStatus());
                adapterItem.setPraiseCount(item.getPraiseCount());
                adapterItem.setIsFollow(item.getIsFollow());

                //刷新当前的item
                adapter.notifyItemChanged(Integer.parseInt(itemPosition), mRecyclerView);
                ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + msg);
            }
        });


    }

    /**
     * Sets up the refresh header's last-update label and links both refresh gestures to initView;
     * the second setTimeFormat replaces the first, so the relative format is the one shown.
     */
    private void initRefresh() {
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        headerIcon = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        if (headerIcon instanceof LayerDrawable) {
            headerIcon = ((LayerDrawable) headerIcon).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before the request so the first page replaces the old rows
                // instead of being added after them.
                dataList.clear();
                page = 1;
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initView();
            }
        });

    }
}
