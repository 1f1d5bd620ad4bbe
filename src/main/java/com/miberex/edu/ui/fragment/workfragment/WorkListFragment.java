/*
 * Shows a paged feed of student works in a RecyclerView with pull-to-refresh and load-more. From
 * each row the user can open the work, open the author's profile, follow the author, like or
 * unlike, or post a comment through a bottom popup. loadData3 is the only list loader.
 * Pull-to-refresh resets pageNum to 1 and load-more increments it, so loadData3 reads pageNum to
 * choose between replacing and appending. Every row tap saves its index in SPUtils under
 * "position". onStart reads that index back, fetches that work's detail, and swaps the detail into
 * the same row.
 */
package com.miberex.edu.ui.fragment.workfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.HomeWorkListAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.HomeWorkListBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.ButtonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WorkListFragment extends BaseFragment {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * 1-based number of the last requested page. Load-more raises it before requesting, refresh
     * sets it to 1, and a failed request above page 1 lowers it again, so the next load-more
     * retries the same page.
     */
    private int pageNum = 1;
    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;
    private HomeWorkListAdapter adapter;
    private List<HomeWorkListBean.DataBean> workList = new ArrayList<>();
    /**
     * Comments posted in this session. It is cleared in onStart and on refresh, and submitComment
     * hands each commented row only the comments made on that work.
     */
    private HashMap<String, List<String>> commentMap = new HashMap<>();
    private PopupWindow popupWindow;
    /**
     * Row index kept as text and read from SPUtils in onStart. loadWorkDetail's callback parses
     * this field, not a parameter, so it uses whatever value onStart last stored.
     */
    private String position;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.frag_work_rv);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        adapter = new HomeWorkListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // pageNum starts at 1, so this call fetches the first page without any pull gesture.
        loadData3();
        setItemListeners();
        initRefresh();
    }

    /**
     * Arguments are set to an empty Bundle; this class reads nothing from it.
     */
    public static WorkListFragment newInstance() {
        Bundle args = new Bundle();
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches page pageNum with 10 items. Page 1 replaces workList, later pages are appended; the
     * adapter is given the same accumulated list each time.
     */
    private void loadData3() {
        // Both callbacks hide the loader again, so it is turned off whether the request succeeds
        // or fails.
        setLoadingVisible(true);

        HashMap params = new HashMap<>();
        // page goes in as an int and size as a string, so the raw map holds mixed value types.
        params.put("page", pageNum);
        params.put("size", "10");
        LogUtils.logLongWithTag("currentTimeMillis==>", "作品:==>" + System.currentTimeMillis());
        requestDataWithToken("https://api.example/api/free/opus", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String response) {
                setLoadingVisible(false);
                // The same callback serves the first load, refresh and load-more, so both finish
                // calls are made and whichever gesture is active ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtils.logDebug(className, "getTask" + response);
                HomeWorkListBean homeWorkListBean = new Gson().fromJson(response, HomeWorkListBean.class);
                List<HomeWorkListBean.DataBean> data = homeWorkListBean.getData();
                // Page 1 (first load or refresh) replaces the old rows here; later pages are appended.
                if (pageNum == 1) {
                    workList.clear();
                }
                // For example, after a refresh and two load-mores pageNum is 3 and workList holds
                // up to 30 rows: page 1 from the refresh, then pages 2 and 3 appended.
                workList.addAll(data);
                adapter.setNewData(workList);
                LogUtils.logDebug(className, "getTask" + response);
            }

            @Override
            public void onFailed(String msg, int code) {
                com.xuexiang.xui.widget.toast.XToast.error(context, msg).show();
                setLoadingVisible(false);
                // Undoes load-more's increment. A failed page 3 leaves pageNum at 2, so the next
                // load-more asks for page 3 again; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtils.logDebug(className, "getTask" + msg);
            }
        });
    }

    private void setItemListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkListBean.DataBean itemsBean = (HomeWorkListBean.DataBean) adapter.getItem(position);
                // The tapped index is stored so that onStart, when the fragment starts again,
                // reloads this row from the detail endpoint.
                SPUtils.getInstance().put("position", String.valueOf(position));
                WorkInfoActivity.start(context, String.valueOf(itemsBean.getId()), String.valueOf(itemsBean.getIdentity()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child button, the avatar included, needs a login. A guest is sent to the
                // login screen and nothing else runs.
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                // Child clicks also store the index, so a later onStart refreshes the row that was
                // acted on, for example after visiting the author's profile.
                SPUtils.getInstance().put("position", String.valueOf(position));

                HomeWorkListBean.DataBean dataBean = (HomeWorkListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.lay_work_top_user_iv:
                        int userId = dataBean.getUserId();
                        MyselfDateActivity.start(context, String.valueOf(userId));
                        break;
                    case R.id.lay_work_top_focus_tv://关注
                        HttpManager.doFollow(dataBean.getUserId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String msg, String response) {
                                // msg is parsed as an integer and stored as the follow state as
                                // given, rather than flipping the local value.
                                dataBean.setIsFollow(Integer.parseInt(msg));
                                adapter.notifyItemChanged(position);
                                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                LogUtils.logDebug(className, "doFollow:==>" + msg);
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                LogUtils.logDebug(className, "doFollow:" + msg + ":cose:" + code);
                            }
                        });
                        break;
                    case R.id.do_start:

                        HttpManager.doStart(String.valueOf(dataBean.getId()), "2", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String msg, String response) {
                                // msg "1" adds the like: the current user name is appended to the
                                // liker names, the count rises by one and the status becomes 1.
                                // Any other msg reverses this, removing the first matching name,
                                // so a count of 5 becomes 6 on "1" and 4 otherwise.
                                if (msg.equals("1")) {
                                    List<String> praiseNameList = dataBean.getPraiseNameList();
                                    praiseNameList.add(SPUtils.getInstance().getString("user_name"));
                                    dataBean.setPraiseNameList(praiseNameList);
                                    dataBean.setPraiseCount(dataBean.getPraiseCount() + 1);
                                    dataBean.setPraiseStatus(1);
                                    adapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                } else {
                                    List<String> praiseNameList = dataBean.getPraiseNameList();
                                    praiseNameList.remove(SPUtils.getInstance().getString("user_name"));
                                    dataBean.setPraiseNameList(praiseNameList);
                                    dataBean.setPraiseCount(dataBean.getPraiseCount() - 1);
                                    dataBean.setPraiseStatus(0);
                                    adapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                }
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                ToastUtils.showToast(context, msg);
                            }
                        });

                        break;
                    case R.id.fa_biao_pinglun:
                        // Opens the comment box for this work. The row position goes with it so
                        // submitComment later updates the same row.
                        showCommentPopup(activity, String.valueOf(dataBean.getId()), position);
            }
            }
        });

    }

    /**
     * 显示评论框
     *
     * @param activity
     */
    private void showCommentPopup(final Activity activity, String workId, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_editview, null);
        // The final true makes the popup focusable from the start, which the EditText needs to
        // take typed input; setFocusable below repeats the same setting.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击popupwindow外屏幕其它地方消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        final EditText text = view.findViewById(R.id.pinglun);
        final ButtonView submitButton = view.findViewById(R.id.bt_submit);
        text.requestFocus();
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button shows only while the field holds at least one character.
                // Whitespace alone still shows it, and submitComment then rejects that text once
                // it is trimmed.
                if (s.toString().length() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is sent, so "  hi " is posted as "hi" and a blank
                // entry reaches submitComment as an empty string.
                String content = text.getText().toString().trim();
                submitComment(workId, content, position);
                // The field is cleared and the popup closed at once, before the request returns,
                // so the typed text is not kept if the post fails.
                text.setText("");
                popupWindow.dismiss();
            }
        });

        //显示PopupWindow
        View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        //设置PopupWindow显示在底部
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Shown, not toggled, once the popup holds the field, so a keyboard already up stays up.
        text.post(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(text, 0));
    }

    private void submitComment(String workId, String content, int position) {
        // Whitespace-only input arrives here empty after the trim and is stopped with a toast; no
        // request is sent.
        if (content.length() == 0) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("studentOpusId", workId);
        params.put("type", "1");
        BaseActivity.requestDataWithToken("https://api.example/api/opusComment/add", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String response) {

                HomeWorkListBean.DataBean bean = adapter.getItem(position);
                // Comments are grouped by work id. Posting "a" and then "b" on the same work hands
                // the row [a, b], while a comment on another work starts its own list.
                List<String> rowComments = commentMap.get(workId);
                if (rowComments == null) {
                    rowComments = new ArrayList<>();
                    commentMap.put(workId, rowComments);
                }
                rowComments.add(content);
                bean.setBenDICount(rowComments);
                adapter.notifyItemChanged(position);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                LogUtils.logDebug(className, "submitPingLun:" + response);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "submitPingLun:" + msg);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        commentMap.clear();
        // The saved index is whatever the last row tap stored. Nothing here removes it, so every
        // start reloads that same row again.
        position = SPUtils.getInstance().getString("position");
        if (StringUtils.isNotEmpty(position)) {
            // If no row exists at that index, dataBean comes back null and no detail request is
            // made.
            HomeWorkListBean.DataBean dataBean = adapter.getItem(Integer.parseInt(position));
            if (dataBean != null) {
                String identity = String.valueOf(dataBean.getIdentity());
                loadWorkDetail(String.valueOf(dataBean.getId()), identity);
            }
        }
        LogUtils.logDebug(className, "onStart");
    }

    private void loadWorkDetail(String id, String identity) {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", identity);
        BaseActivity.requestDataWithToken("https://api.example/api/free/studentOpus/OpusDetails", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String response) {
                // The detail is parsed from msg into the same DataBean type the list rows use, so
                // it can replace a row directly.
                HomeWorkListBean.DataBean bean = new Gson().fromJson(msg, HomeWorkListBean.DataBean.class);
                if (bean != null) {

                    // The row replaced is the one at the index held in the position field, which
                    // onStart read before it sent the request.
                    adapter.setData(Integer.parseInt(position), bean);
                    adapter.notifyItemChanged(Integer.parseInt(position));
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                }
                LogUtils.logArrow(className, msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + msg);
            }
        });
    }


    private void initRefresh() {
        // The cast expects the layout's refresh header to be a ClassicsHeader.
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second setTimeFormat replaces the SimpleDateFormat set on the line above, so the
        // header shows relative text built from this pattern.
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));

        arrowDrawable = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            // When the arrow image is a LayerDrawable, its first layer is the one kept.
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(recyclerView, 0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // pageNum is raised before the request; loadData3's failure path lowers it again
                // if this page fails.
                pageNum++;
                loadData3();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // loadData3 clears the list when the first page arrives, so the old rows stay on screen
        // until then.
        commentMap.clear();
        // With pageNum at 1, loadData3 replaces the rows when the response arrives instead of
        // appending to them.
        pageNum = 1;
        loadData3();
    }
}
