/*
 * Shows a paged homework feed in a RecyclerView, with pull-to-refresh, load-more, like, follow and
 * comment actions on each row. Page requests append their rows to dataList, which is then handed
 * to the adapter. Each row action sends its own request and, on success, edits that row's bean and
 * redraws only that row. Row taps and child taps save the row index under the shared "position"
 * key. onStart reads that key back and re-fetches just that row from the detail endpoint.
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
import com.miberex.edu.ui.activity.newActivity.WorkYaoQiuActivity;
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

public class TaskFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private HomeWorkListAdapter adapter;
    private PopupWindow popupWindow;
    private ClassicsHeader header;
    private Drawable arrowDrawable;
    /**
     * One-based page index sent to the server. Load-more raises it before requesting, a failed
     * request lowers it again, and a full reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Row index read from the "position" preference in onStart. loadWorkDetail's callback reads
     * this field again when the response arrives, so it uses whatever value the field holds at
     * that moment.
     */
    private String selectedPosition;
    /**
     * Each successful page appends its rows here, and the whole list is then passed to the
     * adapter. Only reloadWorkList empties it.
     */
    private List<HomeWorkListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Comments posted from this screen, keyed by opus id string. Both reloadWorkList and onStart
     * clear it, so it only holds comments posted since the last of those.
     */
    private HashMap<String, List<String>> rowComments = new HashMap<>();

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_work_rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The adapter must exist before loadWorkList and setItemListeners use it. The first page
        // request goes out before the refresh and load-more listeners are attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new HomeWorkListAdapter();
        recyclerView.setAdapter(adapter);
        loadWorkList();
        setItemListeners();
        initRefresh();
    }

    /**
     * 刷新数据
     */
    private void initRefresh() {
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Stamps the header with the current time as its last update; the format set after it
        // controls how that time is displayed.
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        arrowDrawable = ((ImageView) header.findViewById(3)).getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(recyclerView, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadWorkList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting so the next page is fetched. For example, with pages 1
                // and 2 shown, page becomes 3. onFailed undoes this if the request fails.
                page++;
                loadWorkList();
            }
        });
    }

    /**
     * 重新刷新数据
     */
    private void reloadWorkList() {
        // Rows and local comments are cleared before page is reset to 1, so the first page becomes
        // the whole list instead of being appended to old rows.
        rowComments.clear();
        dataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadWorkList();
    }

    private void loadWorkList() {
        setLoadingVisible(true);
        HashMap params = new HashMap<>();
        // The page goes as an Integer and the size as the fixed string "10".
        params.put("page", page);
        params.put("size", "10");
        //page为判断是否是加载更多
        LogUtils.logLongWithTag("currentTimeMillis==>", "作业:==>" + System.currentTimeMillis());
        requestDataWithToken("https://api.example/api/free/work", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                setLoadingVisible(false);
                // Both indicators are finished because this one callback serves the initial load,
                // pull-to-refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtils.logDebug(className, "gwtWorkList" + msg);
                // The page body is parsed from msg, not data. Its rows are appended, so each page
                // adds whatever the server returns for a size of 10.
                HomeWorkListBean bean = new Gson().fromJson(msg, HomeWorkListBean.class);
                List<HomeWorkListBean.DataBean> newData = bean.getData();
                dataList.addAll(newData);
                adapter.setNewData(dataList);
            }

            @Override
            public void onFailed(String msg, int code) {
                setLoadingVisible(false);
                com.xuexiang.xui.widget.toast.XToast.error(context, msg).show();
                // Roll back the load-more increment so the next pull retries the same page. For
                // example, page 3 fails, page returns to 2, and the next load-more asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtils.logDebug(className, "gwtWorkList" + msg);
            }
        });
    }

    private void setItemListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) adapter.getItem(position);
                // Saves the tapped row so that onStart, on return from the detail screen,
                // refreshes only this row.
                SPUtils.getInstance().put("position", String.valueOf(position));
                WorkInfoActivity.start(context, String.valueOf(item.getId()), String.valueOf(item.getIdentity()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child action, including opening a profile, requires login. A logged-out
                // tap only opens the login screen and does not store the position.
                if (SPUtils.isNotLogin()) { //判断用户是否登录
                    LoginAcivitys.start(context);
                    return;
                }
                SPUtils.getInstance().put("position", String.valueOf(position));
                final HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.do_start: //点赞
                        // The request always sends "1". The returned data decides the local
                        // result: "1" means the row is now liked, and any other value is handled
                        // as an unlike.
                        HttpManager.doStart(String.valueOf(item.getId()), "1", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String data, String msg) {
                                if (data.equals("1")) { //1:点赞 0:取消点赞
                                    //成功-添加当前人名字-点赞数+1-点赞状态
                                    List<String> nameList = item.getPraiseNameList();
                                    String string = SPUtils.getInstance().getString("user_name");
                                    // The row is updated locally instead of re-fetched. For
                                    // example, a count of 4 becomes 5, the user's stored name is
                                    // appended to the name list, and the status becomes 1.
                                    nameList.add(string);
                                    item.setPraiseNameList(nameList);//添加当前点赞人名字
                                    item.setPraiseCount(item.getPraiseCount() + 1);//添加点赞数
                                    item.setPraiseStatus(1);
                                    TaskFragment.this.adapter.notifyItemChanged(position);
                                    //闪烁现象！
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁止Item闪烁问题！
                                } else {
                                    //取消点赞-移除当前人名字-点赞数-1-点赞状态
                                    List<String> nameList = item.getPraiseNameList();
                                    String string = SPUtils.getInstance().getString("user_name");
                                    // Removes the first matching name from the list, lowers the
                                    // count by one and sets the status to 0.
                                    nameList.remove(string);
                                    item.setPraiseNameList(nameList);
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    item.setPraiseStatus(0);
                                    TaskFragment.this.adapter.notifyItemChanged(position);
                                    //闪烁现象！
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁止Item闪烁问题！
                                }
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                com.xuexiang.xui.widget.toast.XToast.error(context, msg).show();
                                LogUtils.logDebug(className, "doStart:" + msg + ":code:" + code);
                            }
                        });
                        break;

                    case R.id.form_where: //要求页

                        WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), String.valueOf(item.getIdentity()));
                        break;
                    case R.id.lay_work_top_user_iv://点击用户头像对用用户
                        int userId = item.getUserId();
                        MyselfDateActivity.start(context, String.valueOf(userId));

                        break;
                    case R.id.lay_work_top_focus_tv://关注好友
                        HttpManager.doFollow(item.getUserId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String data, String msg) {
                                // The follow state returned by the server replaces the row's
                                // value. data must parse as an int, or parseInt throws before the
                                // row is redrawn.
                                item.setIsFollow(Integer.parseInt(data));
                                TaskFragment.this.adapter.notifyItemChanged(position);
                                //闪烁现象！
                                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁止Item闪烁问题！
                                LogUtils.logDebug(className, "doFollow:==>" + data);
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                LogUtils.logDebug(className, "doFollow:" + msg + ":cose:" + code);
                            }
                        });
                        break;
                    case R.id.fa_biao_pinglun://发表评论
                        // Passes the host activity, because the popup is inflated from it and
                        // anchored to its content view.
                        showCommentPopup(activity, String.valueOf(item.getId()), position);
                        break;
                }
            }
        });
    }

    private void showCommentPopup(Activity activity, String id, int position) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_editview, null);
        // Full width, content height, and focusable through the constructor flag, so the EditText
        // inside can take keyboard input.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//展示窗口的设置
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        final EditText pinglun = (EditText) popupView.findViewById(R.id.pinglun);
        final ButtonView submitButton = (ButtonView) popupView.findViewById(R.id.bt_submit);
        pinglun.requestFocus();
        //设置EditView 显示隐藏逻辑
        pinglun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any untrimmed text shows the button, so whitespace-only input shows it too.
                // submitComment rejects such input after trimming.
                if (s.toString().length() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                } else submitButton.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is sent. The field is then cleared and the popup
                // closed at once, without waiting for the server's reply.
                String toString = pinglun.getText().toString().trim();
                submitComment(id, toString, position);
                pinglun.setText("");
                popupWindow.dismiss();
            }
        });
        ViewGroup rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        // Anchors the popup at the bottom of the screen, using the first child of the activity's
        // content view as its parent view.
        popupWindow.showAtLocation(rootLayout.getChildAt(0), Gravity.BOTTOM, 0, 0);
        // Shown, not toggled, once the popup holds the field, so a keyboard already up stays up.
        pinglun.post(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(pinglun, 0));
    }

    private void submitComment(String id, String toString, int position) {
        // Catches text that was only whitespace. For example, "  " trims to "" and shows the toast
        // instead of sending a request.
        if (toString.length() == 0) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", toString);
        map.put("studentOpusId", id);
        // Every comment from this screen is sent with type "1" against the opus id of the row.
        map.put("type", "1");
        BaseActivity.requestDataWithToken("https://api.example/api/opusComment/add", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                // The row is looked up by the index captured when the popup was opened.
                final HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) adapter.getItem(position);
                // Each successful comment is added to the commented row's own list.
                List<String> list = rowComments.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    rowComments.put(id, list);
                }
                list.add(toString);
                // The row receives the full local list for its id. For example, after two posts on
                // id "7", it holds both texts. A failed post changes nothing.
                item.setBenDICount(list);
                adapter.notifyItemChanged(position);
                //禁止闪烁现象
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                LogUtils.logDebug(className, "submitPingLun:" + msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className, "submitPingLun:" + msg);
            }
        });
    }
    //前提 从详情发表过来的评论进来的 position应该有值 与元数据不同
    @Override
    public void onStart() {
        super.onStart();
        // Clearing here means comments posted after returning to this screen start a fresh list
        // for each row.
        rowComments.clear();
        // Row clicks and child clicks write this key. This method does not remove it, so every
        // later start reads the same index until another tap replaces it.
        selectedPosition = SPUtils.getInstance().getString("position");
        if (StringUtils.isNotEmpty(selectedPosition)) {
            // The stored string is parsed as an int index. A null item skips the single-row
            // refresh.
            final HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) adapter.getItem(Integer.parseInt(selectedPosition));
            if (item != null) {//更新单条数据
                loadWorkDetail(String.valueOf(item.getId()), String.valueOf(item.getIdentity()));
            }
        }
        LogUtils.logDebug(className,"onStart");
    }

    private void loadWorkDetail(String id, String like) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", like);
        // The row's identity is sent as the "type" parameter, as it was when the detail screen was
        // opened.
        BaseActivity.requestDataWithToken("https://api.example/api/free/studentOpus/OpusDetails", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                // Unlike the list request, the detail response is parsed from data.
                HomeWorkListBean.DataBean dataBean = new Gson().fromJson(data, HomeWorkListBean.DataBean.class);
                if (dataBean != null) {
                    // Replaces the bean at the index held in selectedPosition and redraws only
                    // that row.
                    adapter.setData(Integer.parseInt(selectedPosition),dataBean);
                    adapter.notifyItemChanged(Integer.parseInt(selectedPosition));
                    //禁止闪烁现象
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                LogUtils.logDebug(className,"updataItem"+data);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logDebug(className,"getWorkInfo"+msg);
            }
        });
    }
}
