/*
 * Lists the user's homework or works, chosen by the fenLei extra, in a paged pull-to-refresh list
 * with praise, comment and source-task actions per row. loadList appends each fetched page to
 * dataList and hands it to the adapter; refresh empties the list, the session comments and the
 * page count before reloading, while load-more asks for the next page. Tapping a row saves its
 * position in SPUtils and opens the detail screen; onRestart reads that position back and
 * loadWorkDetail swaps in a fresh copy of the row. Comments posted through the bottom popup are
 * kept per work id in commentsByRow and shown on their row.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.MyWorkAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MyWorkBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的作业Activity
 */

public class MyWorkActivity extends BaseActivity {
    /**
     * Holds the fenLei extra; "0" selects the homework endpoint and praise type "1", any other
     * value the works endpoint and type "2".
     */
    private String workType;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyWorkAdapter adapter;
    private PopupWindow commentPopup;
    /**
     * Comments posted in this session, a list per row. Cleared on reload and in onRestart.
     */
    private HashMap<String, List<String>> commentsByRow = new HashMap<>();
    /**
     * Every loaded page in order; created in initData before the first load so responses have a
     * list to append to.
     */
    private List<MyWorkBean.DataBean> dataList;
    /**
     * Position saved at tap time and read back as a string in onRestart; loadWorkDetail parses it
     * again when the detail arrives.
     */
    private String clickedPosition;
    /**
     * Page requested next, starting at 1; only load-more raises it and only refresh resets it.
     */
    private int page = 1;

    @Override
    protected void initData() {
        CrashReport.setUserSceneTag(context, 165780);
        Bundle extras = getIntent().getExtras();
        // Defaults keep title and fenLei as empty strings when the intent has no extras, which
        // sends the screen to the works endpoint.
        String title = "";
        String fenLei = "";
        if (extras != null) {
            title = extras.getString("title");
            fenLei = extras.getString("fenLei");
        }
        setTitleText(title);
        workType = fenLei;//判断从哪一项进入我的作品还是作业
        dataList = new ArrayList<>();
        loadList();
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new MyWorkAdapter();
        mRecyclerView.setAdapter(adapter);
        initView();

    }

    protected void initView() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both handlers wait one second before acting, so the refresh or load-more spinner
                // stays visible at least that long.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadList();
                    }
                }, 1000);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears rows, session comments and the footer's no-more-data state before
                        // restarting at page 1.
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        commentsByRow.clear();
                        page = 1;
                        refreshLayout.resetNoMoreData();
                        loadList();
                    }
                }, 1000);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyWorkBean.DataBean dataBean = (MyWorkBean.DataBean) adapter.getItem(position);
                // Saved so onRestart knows which row to reload after the detail screen closes.
                SPUtils.getInstance().put("position", String.valueOf(position));
                WorkInfoActivity.start(context, String.valueOf(dataBean.getId()), dataBean.getIdentity());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyWorkBean.DataBean item = (MyWorkBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.do_start: {
                        String type = workType.equals("0") ? "1" : "2";
                        HttpManager.doStart(String.valueOf(item.getId()), type, new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String isPraise, String response) {
                                // On "1" the user's name is added to the row's praise names, the
                                // count goes up and the status becomes 1; otherwise the name is
                                // removed, the count goes down and the status becomes 0. Example:
                                // count 3 with names [a, b] becomes 4 with [a, b, user_name].
                                if (isPraise.equals("1")) {
                                    List<String> praiseNameList = item.getPraiseNameList();
                                    praiseNameList.add(SPUtils.getInstance().getString("user_name"));
                                    item.setPraiseNameList(praiseNameList);
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                    item.setPraiseStatus(1);
                                    // Rebinds just this row; turning off change animations right
                                    // after makes it redraw in place instead of cross-fading.
                                    MyWorkActivity.this.adapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                } else {
                                    List<String> praiseNameList = item.getPraiseNameList();
                                    praiseNameList.remove(SPUtils.getInstance().getString("user_name"));
                                    item.setPraiseNameList(praiseNameList);
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    item.setPraiseStatus(0);
                                    MyWorkActivity.this.adapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                }
                                LogUtils.logDebug(className, "doStart" + response);
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                LogUtils.logDebug(className, "doStart" + msg);
                            }
                        });
                        break;
                    }
                    case R.id.fa_biao_pinglun: {
                        // Opens the comment popup bound to this work's id and row position.
                        showCommentPopup(String.valueOf(item.getId()), position);
                        break;
                    }
                    case R.id.form_where:
                        WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), item.getIdentity());
                        break;
                    default:
                        break;
                }

            }
        });


    }

    private void loadList() {
        setLoadingVisible(true);
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("size", "10");
        // Endpoint chosen by workType, the same switch that picks the praise type.
        String url = workType.equals("0") ? "https://apiapp.example/api/studentOpus/myWork"
                : "https://apiapp.example/api/studentOpus/myOpus";//判断从哪一项进入我的作品还是作业
        requestDataWithToken(url, map, new BaseNetObserver(className) {

            @Override
            public void onSuccess(String code, String response) {
                LogUtils.logDebug(className, "getMyWorkList:" + response);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                setLoadingVisible(false);
                MyWorkBean myWorkBean = new Gson().fromJson(response, MyWorkBean.class);
                List<MyWorkBean.DataBean> data = myWorkBean.getData();
                // Appends every row of the page to dataList, so pages 1 and 2 of 10 rows leave 20
                // rows shown.
                for (int i = 0; i < data.size(); i++) {
                    MyWorkBean.DataBean dataBean = data.get(i);
                    dataList.add(dataBean);
                }
                LogUtils.logDebug(className, "getMyWorkList:" + response);
                adapter.setNewData(dataList);
            }

            @Override
            public void onFailed(String msg, int code) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                setLoadingVisible(false);
                // Failures stop both spinners and show the returned message as an error toast.
                com.xuexiang.xui.widget.toast.XToast.error(context, msg).show();
                LogUtils.logDebug(className, "getMyWorkList:" + code + msg);
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "我的作业";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through the base activity and HttpManager.
        return null;
    }

    /**
     * dialog布局
     */


    private void showCommentPopup(final String activeId, final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_editview, null);
        // Focusable so the text field can take the keyboard; with outside touch enabled, a tap
        // outside dismisses the popup.
        commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);
        final EditText et_text = view.findViewById(R.id.pinglun);
        ButtonView et_find = view.findViewById(R.id.bt_submit);
        et_text.requestFocus();
        et_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is submitted, then the field is cleared and the popup dismissed
                // even when submitComment rejects an empty comment.
                String comment = et_text.getText().toString().trim();
                submitComment(activeId, comment, position);
                et_text.setText("");
                commentPopup.dismiss();
            }
        });
        // Anchors to the first child of the content frame and pins the popup to the bottom of the
        // window.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        commentPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Shown, not toggled, once the popup holds the field, so a keyboard already up stays up.
        et_text.post(() -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(et_text, 0));
    }

    private void submitComment(final String activeId, final String comment, final int position) {
        // Blank input, after trimming, only shows a toast and sends nothing.
        if (comment.length() == 0) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("content", comment);
        hashMap.put("studentOpusId", activeId);
        // Body carries the text, the work id and a fixed type of "1".
        hashMap.put("type", "1");
        requestDataWithToken("https://apiapp.example/api/opusComment/add", hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String response) {
                // The row is looked up by the position captured when the popup opened.
                final MyWorkBean.DataBean item = (MyWorkBean.DataBean) adapter.getItem(position);
                // Comments are keyed by work id and the whole list for that work is set on the
                // row, so after two comments on one work the row gets both.
                List<String> rowComments = commentsByRow.get(activeId);
                if (rowComments == null) {
                    rowComments = new ArrayList<>();
                    commentsByRow.put(activeId, rowComments);
                }
                rowComments.add(comment);
                item.setBenDICount(rowComments);
                adapter.notifyItemChanged(position);
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                LogUtils.logDebug(className, "submitPingLun:" + response);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "submitPingLun:" + msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        commentsByRow.clear();
        clickedPosition = SPUtils.getInstance().getString("position");//点击的Item位置
        // Nothing is reloaded until a row has been tapped and its position saved.
        if (StringUtils.isNotEmpty(clickedPosition)) {
            MyWorkBean.DataBean dataBean = (MyWorkBean.DataBean) adapter.getItem(Integer.parseInt(clickedPosition));
            if (dataBean != null) {
                loadWorkDetail(String.valueOf(dataBean.getId()), dataBean.getIdentity());
            }
        }

    }

    /**
     * Fetches one work by id and identity type and replaces the row at clickedPosition with it.
     */
    private void loadWorkDetail(String id, String identity) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("type", identity);
        requestDataWithToken("https://apiapp.example/api/free/studentOpus/OpusDetails", hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String response) {
                // The row is parsed from the callback's first argument, not the full response, and
                // set in place of the old item before the row is rebound.
                MyWorkBean.DataBean dataBean = new Gson().fromJson(data, MyWorkBean.DataBean.class);
                adapter.setData(Integer.parseInt(clickedPosition), dataBean);
                adapter.notifyItemChanged(Integer.parseInt(clickedPosition));
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                LogUtils.logDebug(className, "updataItem" + data);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + msg);
            }
        });
    }
}
