/*
 * Shows one parent comment as a list header above its paged replies, and lets the user post a
 * reply to the parent or, through a popup, to a specific reply. start passes the parent comment
 * and video id through static fields that initData reads; without a parent comment the screen
 * closes. Replies are fetched ten per page into list. Pull-to-refresh and each successful post
 * reset it to page 1, load-more advances the page, and a failed fetch steps the page back. The
 * bottom input and the popup both post through submitHuiFu.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.SecondPingLunHuiFuAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.OnePingLunList;
import com.miberex.edu.bean.SecondPingLunHuiFuBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.ButtonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/*
 * 回复页
 * */
public class HuiFuActivity extends BaseActivity {

    @BindView(R.id.bt_submit)
    ButtonView mBtSubmit;
    @BindView(R.id.shuru)
    EditText mShuru;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swiperefresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Static so start can hand data to the new instance without the Intent. The field keeps
     * whatever value was last passed to start.
     */
    private static OnePingLunList.DataBean btn;
    private static String video_up_id;
    /**
     * Number of the last requested reply page, starting at 1.
     */
    private int page = 1;
    /**
     * Collects replies across pages; the adapter is given this same list.
     */
    private List<SecondPingLunHuiFuBean.DataBean> list;
    private SecondPingLunHuiFuAdapter adapter;
    private ClassicsHeader refreshHeader;
    private Drawable headerArrow;
    private PopupWindow popupWindow;

    public static void start(Context context, OnePingLunList.DataBean dataBean, String v_id) {
        video_up_id = v_id;
        btn = dataBean;
        Intent starter = new Intent(context, HuiFuActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getTitleText() {
        return "回复";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_fu;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // If btn was never set there is nothing to show or reply to, so the screen closes before
        // any view work.
        if (btn == null) {
            finish();
            return;
        }
        getTwoPingLun();
        list = new ArrayList<>();
        //单条评论数据
        View header = LayoutInflater.from(context).inflate(R.layout.hui_fu_head, null);
        TextView user_name = header.findViewById(R.id.user_name);
        TextView creat_time = header.findViewById(R.id.creat_time);
        ImageView head_img = header.findViewById(R.id.head_img);
        TextView content = header.findViewById(R.id.content);

        // The avatar is loaded only when a URL exists; the name, time and text are set directly.
        if (btn.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage(btn.getHeadPortrait(), head_img);
        }
        user_name.setText(btn.getCommentUserName());
        creat_time.setText(btn.getCreateTime());
        content.setText(btn.getContent());
        adapter = new SecondPingLunHuiFuAdapter();
        // The parent comment sits above the replies as a header view, so it stays in place when
        // the reply data is replaced.
        adapter.addHeaderView(header);

        mRecycle.setAdapter(adapter);
        mRecycle.setLayoutManager(new LinearLayoutManager(context));

        initListener();
        setupRefresh();
    }

    private void getTwoPingLun() {
        // Requests page number page, with up to ten replies, under the parent comment id. type is
        // sent as the string 1, the same type value submitHuiFu sends.
        HashMap params = new HashMap<>();
        params.put("id", btn.getId());     //评论父Id
        params.put("page", page);          //页数
        params.put("size", "10");           //每页数量
        params.put("type", "1");
        requestDataWithToken("http://api.learning-app.example/api/free/opusComment/secondList", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String json) {
                Gson gson = new Gson();
                SecondPingLunHuiFuBean pingLunBean = gson.fromJson(json, SecondPingLunHuiFuBean.class);
                List<SecondPingLunHuiFuBean.DataBean> dataBeans = pingLunBean.getData();
                // New replies are appended rather than replacing earlier pages, so load-more
                // extends the list. Callers that want a fresh list clear it and reset page first.
                for (int i = 0; i < dataBeans.size(); i++) {
                    SecondPingLunHuiFuBean.DataBean dataBean = dataBeans.get(i);
                    list.add(dataBean);
                }
                adapter.setNewData(list);
                LogUtils.logDebug(className, "getTwoPingLun:" + json);
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                LogUtils.logDebug(className, "getTwoPingLun:" + errMsg);
                // Undoes the increment from load-more so the next attempt asks for the same page.
                // For example, a failed page 3 leaves page at 2, and the next load-more requests 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });

    }


    private void initListener() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mShuru.getText().toString().trim();
                // A reply from the bottom input targets the parent comment. The parent's id is
                // passed both as the first argument and as the target id, with the parent's author
                // as creat_user_id.
                String id = String.valueOf(btn.getId());
                String creat_user_id = String.valueOf(btn.getCommentUserId());
                String video = video_up_id;
                submitHuiFu(id, content, creat_user_id, id, video);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of a reply opens the popup aimed at that reply. It passes
                // the parent id, the reply's author id, the reply's id, and the author name for
                // the hint.
                SecondPingLunHuiFuBean.DataBean dataBean = (SecondPingLunHuiFuBean.DataBean) adapter.getItem(position);
                String user_id = String.valueOf(btn.getId());
                String id = String.valueOf(dataBean.getId());
                String creat_user_id = String.valueOf(dataBean.getCommentUserId());
                String user_name = dataBean.getCommentUserName();
                showPopupWindow(user_id, creat_user_id, id, user_name);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Calling finish first and then overriding the transition applies the closing animation to
        // this exit; 0 means the screen that reappears gets no animation.
        finish();
        overridePendingTransition(0, R.anim.activity_close_up_down);
    }


    private void submitHuiFu(String user_id, String content, String creat_user_id, String two_id, String video_up_id) {
        // Callers trim the content first, so input made only of spaces counts as empty: it shows a
        // toast and sends nothing.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "不能评论空");
        } else {
            HttpManager.submitHuiFu(user_id, content, creat_user_id, two_id, video_up_id, "1", new BaseNetObserver(className) {
                @Override
                public void onSuccess(String msg, String json) {
                    mShuru.setText("");
                    // On success the list is emptied and paging restarts, so the new reply appears
                    // in a fresh first page instead of after the old entries.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getTwoPingLun();
                    LogUtils.logDebug(className, "submitHuiFu:" + json);
                }

                @Override
                public void onFailed(String errMsg, int errCode) {
                    LogUtils.logDebug(className, "submitHuiFu:" + errMsg);
                }
            });
        }
    }

    //显示弹窗
    private void showPopupWindow(String user_id, String creat_user_id, String id, String user_name) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_editview, null);
        // A new PopupWindow is built on each call and replaces the field. The last constructor
        // argument makes it focusable so the EditText can take input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow是否可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        EditText editText = view.findViewById(R.id.pinglun);
        ButtonView pinglun_bt_submit = view.findViewById(R.id.bt_submit);
        editText.requestFocus();
        editText.setHint("回复："+user_name);
        pinglun_bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup clears its text and closes right after calling submitHuiFu, whether
                // the content was empty or not and before the request result arrives.
                String content = editText.getText().toString().trim();
                submitHuiFu(user_id, content, creat_user_id, id, video_up_id);
                editText.setText("");
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        View rootview = activity.findViewById(android.R.id.content);
        // The popup is anchored to the first child of the content frame and shown at the bottom of
        // the screen.
        View tartgetView = ((ViewGroup) rootview).getChildAt(0);
        popupWindow.showAtLocation(tartgetView, Gravity.BOTTOM, 0, 0);
        // Shown, not toggled, once the popup holds the field, so a keyboard already up stays up.
        editText.post(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0));
    }

    private void setupRefresh() {
        // Requires the layout's refresh header to be a ClassicsHeader; the cast fails otherwise.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        headerArrow = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        if (headerArrow instanceof LayerDrawable) {
            headerArrow = ((LayerDrawable) headerArrow).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(mRecycle);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the list and starts again at page 1.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTwoPingLun();
                // The refresh indicator is stopped right away, without waiting for the request
                // callback.
                mRefreshLayout.finishRefresh();
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before fetching; onFailed steps it back if the request fails.
                page++;
                getTwoPingLun();
                // As with refresh, the load-more footer is released without waiting for the
                // callback.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

}
