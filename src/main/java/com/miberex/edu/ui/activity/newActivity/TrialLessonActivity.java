/*
 * Shows a two-column grid of trial lessons loaded from the server, with a header that either
 * counts down to the next live session or shows the live label. initData builds the grid and
 * adapter, loadTrialList fills the list and passes the response's live time to startCountdown, and
 * initView attaches a click handler that routes each tapped lesson by its status. Tapping a lesson
 * with status 1 asks the server for room details and hands them to the class launcher. The
 * countdown timer is the only state that outlives a call, and onDestroy cancels it.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.TrialLessonListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.TrialLessonBean;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.TimeFormatUtils;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.PolyvCloudClassLauncher;
import com.miberex.edu.widget.CountdownView;
import com.miberex.edu.widget.SpaceItemDecoration;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialLessonActivity extends BaseActivity {
    @BindView(R.id.countView)
    CountdownView mCountdownView;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    /**
     * Kept so onDestroy can cancel it. It stays null when no countdown was started, and the null
     * check in onDestroy covers that case.
     */
    private CountDownTimer countDownTimer;

    private TrialLessonListAdapter adapter;
    /**
     * Each successful load replaces this list with the server's list instead of adding to it.
     */
    private List<TrialLessonBean.DataBean.ListBean> lessons = new ArrayList<>();
    @BindView(R.id.notice_time_tv)
    TextView mNoticeTime;

    @Override
    protected String getTitleText() {
        return "体验课预告";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_lesson;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The adapter must exist before initView runs, because initView attaches its listener to
        // this field.
        adapter = new TrialLessonListAdapter();
        mRecycle.setLayoutManager(new GridLayoutManager(context, 2));
        // The 9 dp gap is converted to pixels for the current screen density before it goes into
        // the decoration.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ViewUtils.dpToPx(9.0F));
        mRecycle.addItemDecoration(itemDecoration);
        mRecycle.setAdapter(adapter);
        loadTrialList();
        initView();
    }
    private void loadTrialList() {
        requestMarketData("https://api.edu-app.example/api/free/trail/list", new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String json) {
                LogUtils.logLong("=====getTrialLesson" + json);
                // The second callback argument, json, is the one parsed here. Both the lesson list
                // and liveTime are read from its data object.
                TrialLessonBean bean = GsonUtil.fromJson2(json, TrialLessonBean.class);
                lessons = bean.getData().getList();
                adapter.setNewData(lessons);
                String liveTime = bean.getData().getLiveTime();
                // An empty or missing live time skips the countdown, and the header goes straight
                // to the live label.
                if (StringUtils.isNotEmpty(liveTime)) {
                    startCountdown(liveTime);
                } else {
                    mCountdownView.setVisibility(View.GONE);
                    mNoticeTime.setText("直播中");
                }
            }

            @Override
            public void onFailed(String url, int code) {

            }
        });

    }

    public void initView() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked before the item is read, so a logged-out user is sent to login
                // whatever the lesson's status.
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                TrialLessonBean.DataBean.ListBean item = (TrialLessonBean.DataBean.ListBean) adapter.getItem(position);
                int status = item.getStatus();
                // Status 1 opens the room, and 0 and 2 only show a toast. Any other status does
                // nothing.
                switch (status) {
                    case 1:
                        enterLiveRoom(String.valueOf(item.getId()));
                        break;
                    case 0:
                        XToast.normal(context, "直播未开始").show();
                        break;
                    case 2:
                        XToast.normal(context, "直播已结束").show();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    private void enterLiveRoom(final String id) {
        if (SPUtils.isNotLogin()) {
            startActivity(new Intent(activity, LoginAcivitys.class));
            return;
        }
        // The loading indicator shown here is hidden again in both onSuccess and onFailed.
        setLoadingVisible(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        requestDataWithToken("https://api.edu-app.example/api/trial/details", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String json, String url) {
                // Both channelId and classCode must be present in the body. If either key is
                // missing, getString throws JSONException, the launch is skipped and only the
                // stack trace is printed, but the indicator below is still hidden.
                String channelId = null;
                String classCode = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    channelId = jsonObject.getString("channelId");
                    classCode = jsonObject.getString("classCode");
                    // The launcher gets the lesson id captured from enterLiveRoom plus the two
                    // room fields. The last two arguments are passed as null.
                    PolyvCloudClassLauncher.getInstance().
                            launch(activity, channelId, id, classCode, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getChanneId:" + json);
            }

            @Override
            public void onFailed(String json, int code) {
                setLoadingVisible(false);
                LogUtils.logDebug(className, "getChanneId:" + json + code);
            }
        });

    }

    /**
     * 开始倒计时
     */
    private void startCountdown(String liveTime) {
        // A result of 1 starts a countdown lasting offsetMillis. A result of -1 or 0 shows the
        // live label right away. Any other result leaves the header as it is.
        switch (DateUtils2.compareWithNow(liveTime)) {
            case 1:
                long l = DateUtils2.offsetMillis(liveTime);
                // Ticks once per second. Each tick makes the countdown visible again, resets the
                // label and writes the remaining milliseconds through TimeFormatUtils, for example
                // 90000 ms left on one tick.
                countDownTimer = new CountDownTimer(l, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mCountdownView.setVisibility(View.VISIBLE);
                        mNoticeTime.setText("距离直播开始：");
                        String content = TimeFormatUtils.formatTime(millisUntilFinished);
                        mCountdownView.setText(content);
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out, the header switches to the live label without
                        // reloading the list.
                        mCountdownView.setVisibility(View.GONE);
                        mNoticeTime.setText("直播中");
                    }
                }.start();
                break;
            case -1:
            case 0:
                mCountdownView.setVisibility(View.GONE);
                mNoticeTime.setText("直播中");
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no further tick updates the views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
