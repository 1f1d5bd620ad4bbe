/*
 * Shows a paged list of course reminders fetched with the user's token, with pull-to-refresh,
 * load-more and a delete-all action. initData() attaches the adapter and requests page 1. Refresh
 * resets page and dataList, load-more increments page, and each reply appends its items to
 * dataList, which is handed to the adapter whole. Tapping a row dispatches on the item's status,
 * either to a player screen or to a live-channel lookup that launches a live class. The trash icon
 * asks for confirmation, deletes on the server and reloads from page 1. page and dataList are the
 * state shared by all these paths: page is the last page requested, and dataList holds the items
 * received since the last reset.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.ClassRemaderAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ClassReminderBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.manager.PolyvCloudClassLauncher;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MessageClassReminderActivity extends BaseActivity {
    /**
     * Created in initData(). After every successful reply it is given the same dataList instance,
     * so its rows always mirror that list.
     */
    private ClassRemaderAdapter adapter;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.zanwu)
    TextView mZanwu;
    /**
     * Last page requested, 1-based. It is incremented before a load-more request and stepped back
     * if that request fails, so a failed request for page 3 leaves it at 2.
     */
    int page = 1;
    /**
     * Accumulates every page received since the last reset. Its size drives the empty-state label,
     * the click bounds check and the delete guard.
     */
    private List<ClassReminderBean.DataDTO> dataList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.message_like;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "上课提醒";
    }

    @Override
    protected void initData() {
        this.mIvRight.setImageResource(R.mipmap.message_shanchu);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.mRecyclerView.setBackgroundResource(R.color.gary_my_class_fengexian);
        // The adapter must exist before loadReminders() and setupItemClick() run, since the reply
        // callback and the click listener both use it.
        ClassRemaderAdapter classRemaderAdapter = new ClassRemaderAdapter();
        this.adapter = classRemaderAdapter;
        this.mRecyclerView.setAdapter(classRemaderAdapter);
        loadReminders();
        setupRefresh();
        setupItemClick();
    }

    private void loadReminders() {
        // Raw map: page goes as an integer while size goes as the string "10", which asks for ten
        // items per page.
        HashMap hashMap = new HashMap<>();
        hashMap.put("page", this.page);
        hashMap.put("size", "10");
        requestDataWithToken("https://api.learning-app.example/api/message/courseReminderList", hashMap, new BaseNetObserver(this.className) {
            @Override
            public void onSuccess(String data, String response) {
                // Both indicators are closed on every reply because the same request serves
                // refresh and load-more.
                MessageClassReminderActivity.this.mRefresh.finishRefresh();
                MessageClassReminderActivity.this.mRefresh.finishLoadMore();
                // Gson parses the whole response body, not the data argument. If getData()
                // returned null, addAll would throw a NullPointerException.
                List<ClassReminderBean.DataDTO> items = new Gson().fromJson(response, ClassReminderBean.class).getData();
                MessageClassReminderActivity.this.dataList.addAll(items);
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty label hides once dataList
                // holds any item and shows when it is still empty after a reply.
                MessageClassReminderActivity.this.mZanwu.setVisibility(MessageClassReminderActivity.this.dataList.size() > 0 ? 8 : 0);
                // Passing the whole accumulated list replaces the adapter's data. Rows from
                // earlier pages stay on screen and the new page appears after them.
                MessageClassReminderActivity.this.adapter.setNewData(MessageClassReminderActivity.this.dataList);
                LogUtils.logLongWithTag(MessageClassReminderActivity.this.className, "getClassRemainer" + response);
            }

            @Override
            public void onFailed(String message, int code) {
                MessageClassReminderActivity.this.mRefresh.finishRefresh();
                MessageClassReminderActivity.this.mRefresh.finishLoadMore();
                // The rollback applies only above page 1. A failed first load leaves page at 1,
                // and a failed load-more for page 3 returns it to 2, so the next load-more asks
                // for page 3 again.
                if (MessageClassReminderActivity.this.page > 1) {
                    MessageClassReminderActivity.this.page--;
                }
                LogUtils.logLongWithTag(MessageClassReminderActivity.this.className, "getClassRemainer" + message + code);
            }
        });
    }

    private void setupItemClick() {
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Ignores the tap when ClickThrottle.isRapidClick() returns true.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // Null and bounds checks reject a position outside dataList, for example a tap
                // that lands just after a refresh has cleared the list.
                if (MessageClassReminderActivity.this.dataList != null && MessageClassReminderActivity.this.dataList.size() > 0 && position < MessageClassReminderActivity.this.dataList.size() && position >= 0 && MessageClassReminderActivity.this.adapter != null) {
                    // The row is read back from the adapter, whose data is dataList, and cast to
                    // the reminder item type.
                    ClassReminderBean.DataDTO item = (ClassReminderBean.DataDTO) baseQuickAdapter.getItem(position);
                    if (item != null) {
                        // status "1" joins the live class, the others open the player
                        switch (item.getIsStatus()) {
                            // Statuses "0" and "2" both open the player; they differ only in the
                            // isStatus extra, which is "0" and "1" respectively. Any status other
                            // than "0", "1" or "2" does nothing.
                            case "0":
                                // The course id comes first and the item id second, matching
                                // launchPlayer's (courseId, classId, isStatus) order.
                                MessageClassReminderActivity.this.launchPlayer(String.valueOf(item.getCourseId()), String.valueOf(item.getId()), "0");
                                break;
                            case "1":
                                // Here the item id comes first, matching fetchLiveChannel(id,
                                // courseId).
                                MessageClassReminderActivity.this.fetchLiveChannel(String.valueOf(item.getId()), String.valueOf(item.getCourseId()));
                                break;
                            case "2":
                                MessageClassReminderActivity.this.launchPlayer(String.valueOf(item.getCourseId()), String.valueOf(item.getId()), "1");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the player activity with the three values as string extras named classId, courseId and
     * isStatus.
     */
    private void launchPlayer(String courseId, String classId, String isStatus) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("courseId", courseId);
        bundle.putString("isStatus", isStatus);
        intent.putExtras(bundle);
        intent.setClass(this.context, AliyunPlayerSkinActivity.class);
        startActivity(intent);
    }

    /**
     * Looks up the live session by the reminder's id. The reply's data must be a JSON object with
     * channelId and classCode; otherwise getString throws a JSONException, which is only printed,
     * and nothing launches.
     */
    private void fetchLiveChannel(final String id, final String courseId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        requestDataWithToken("https://api.learning-app.example/api/periodLive/details", hashMap, new BaseNetObserver(this.className) {
            @Override
            public void onSuccess(String data, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String channelId = jsonObject.getString("channelId");
                    String classCode = jsonObject.getString("classCode");
                    // An empty channelId only produces a toast. A non-empty one launches the live
                    // class with this activity, the channel, the class code, the course id and the
                    // reminder id.
                    if (StringUtils.isEmpty((CharSequence) channelId)) {
                        ToastUtils.showToast(MessageClassReminderActivity.this.context, "直播已结束！");
                    }
                    if (StringUtils.isNotEmpty((CharSequence) channelId)) {
                        PolyvCloudClassLauncher.getInstance().launch(MessageClassReminderActivity.this.activity, channelId, null, classCode, courseId, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the raw data is logged whether or not parsing
                // succeeded.
                LogUtils.logDebug(MessageClassReminderActivity.this.className, "getChanneId:" + data);
            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(MessageClassReminderActivity.this.className, "getChanneId:" + message + "code" + code);
            }
        });
    }

    /**
     * Sets the header's last-update display and installs the refresh and load-more listeners. Both
     * listeners rely on loadReminders() to close their indicators when the reply arrives.
     */
    private void setupRefresh() {
        ClassicsHeader classicsHeader = (ClassicsHeader) this.mRefresh.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        classicsHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        Drawable drawable = ((ImageView) classicsHeader.findViewById(3)).getDrawable();
        if (drawable instanceof LayerDrawable) {
            ((LayerDrawable) drawable).getDrawable(0);
        }
        this.mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MessageClassReminderActivity messageClassReminderActivity = MessageClassReminderActivity.this;
                // Refresh resets page to 1 and clears dataList before requesting, so rows are not
                // doubled. notifyDataSetChanged empties the visible list while the request is in
                // flight.
                messageClassReminderActivity.page = 1;
                messageClassReminderActivity.dataList.clear();
                messageClassReminderActivity.adapter.notifyDataSetChanged();
                MessageClassReminderActivity.this.loadReminders();
            }
        });
        // Paging listener: moves to the next page and appends it. page steps back if that request
        // fails.
        this.mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request, so loadReminders() sends the new page
                // number.
                MessageClassReminderActivity.this.page++;
                MessageClassReminderActivity.this.loadReminders();
            }
        });
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        // With nothing loaded there is nothing to delete, so only a toast is shown.
        if (this.dataList.size() <= 0) {
            com.xuexiang.xui.widget.toast.XToast.normal(this.context, "暂时没有可删除的消息哦").show();
            return;
        }
        DialogUtils.showLogoutDialog(this.context, "确定要删除吗？");
        // Only onConfirm acts. Cancelling leaves the list and page untouched.
        DialogUtils.setCallback(new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // On success the list is cleared and page is reset to 1 before reloading, so the
                // reload's reply builds a fresh list. A failure is only logged.
                HttpManager.deleteMessage("6", new BaseNetObserver(MessageClassReminderActivity.this.className) {
                    @Override
                    public void onSuccess(String data, String response) {
                        MessageClassReminderActivity.this.dataList.clear();
                        MessageClassReminderActivity.this.page = 1;
                        MessageClassReminderActivity.this.loadReminders();
                        // Runs right after the reload is sent, so the emptied list is shown until
                        // the reply arrives.
                        MessageClassReminderActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        LogUtils.logLongWithTag(MessageClassReminderActivity.this.className, "deleteMessage:" + message + code);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
