/*
 * Shows the paged comment list for one period, lets the user post a rated comment, and toggles a
 * praise on the period. The period id, status, comment type and first details come through the
 * static setParams and are shared by every instance, so setParams must run before the fragment
 * becomes visible. Each time the fragment becomes visible, the list is refreshed or a comment is
 * posted, the list is cleared, page goes back to 1, and loadComments and loadPraiseDetails run;
 * load-more only advances page and appends. praiseStateKnown records that a toggle or details
 * request has supplied praise state, and both of those paths post a JSON event on RxBus2 carrying
 * the praise count.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.PingLunAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.LuBoKeDetailsBeqan;
import com.miberex.edu.bean.PingLunBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.widget.LinearDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so a value set through setParams is seen by every instance and outlives any one
     * fragment.
     */
    private static String periodId;
    private RecyclerView pingLunRecycler;
    private EditText commentInput;
    private TextView sendButton;
    private RatingBar ratingBar;
    private RelativeLayout dianZanLayout;
    private ImageView heartImage;
    private PingLunAdapter pingLunAdapter;
    private boolean isPraised = false;
    /**
     * Holds every loaded page in order; it is handed to the adapter after each page and cleared
     * whenever page goes back to 1.
     */
    private List<PingLunBean.DataBean> comments = new ArrayList<>();
    /**
     * 1-based page number sent with each list request; load-more increments it, while refresh,
     * posting and becoming visible reset it to 1.
     */
    private int page = 1;
    private static String status;
    /**
     * Sent as the type parameter on list and post requests; it stays empty until setParams
     * supplies one.
     */
    private static String commentType = "";
    private String className2;
    private static LuBoKeDetailsBeqan periodDetails;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private Drawable headerDrawable;
    /**
     * Local praise count, seeded from period details and shifted by one on each successful toggle
     * before it is posted as an event.
     */
    private int praiseTotal;
    /**
     * False until a toggle or details request succeeds; nothing sets it back, so once true it
     * stays true for the life of the instance.
     */
    private boolean praiseStateKnown = false;

    /**
     * Stores the arguments in static fields rather than the Bundle, so they apply to any instance
     * created afterwards; newInstance passes an empty Bundle.
     */
    public static void setParams(String mPeriodId, LuBoKeDetailsBeqan mPeriodDetails, String mStatus, String mType) {
        commentType = mType;
        periodId = mPeriodId;
        periodDetails = mPeriodDetails;
        status = mStatus;
    }

    public static PingLunFragment newInstance() {
        PingLunFragment fragment = new PingLunFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews(final View rootView) {
        // className2 tags log output and is passed to each BaseNetObserver in this class except
        // the one in the details request.
        className2 = getClass().getName();
        pingLunRecycler = rootView.findViewById(R.id.ping_lunrecycle);
        commentInput = rootView.findViewById(R.id.ed_comment);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        dianZanLayout = rootView.findViewById(R.id.dian_zan_lay);
        sendButton = rootView.findViewById(R.id.send_btn);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        sendButton.setOnClickListener(this);
        heartImage = rootView.findViewById(R.id.heart);
        pingLunAdapter = new PingLunAdapter();
        pingLunRecycler.setAdapter(pingLunAdapter);
        // Both sizes are given in dp and converted to pixels for the screen density before the
        // decoration draws dividers between comments.
        LinearDividerDecoration decoration = new LinearDividerDecoration(context,
                DensityUtils.dp2px(context, 1.0F),
                DensityUtils.dp2px(context, 16.0F),
                getResources().getDrawable(R.drawable.drawable_divider
                ));
        pingLunRecycler.addItemDecoration(decoration);
        pingLunRecycler.setLayoutManager(new LinearLayoutManager(context));
        heartImage.setOnClickListener(this);
        // Refresh wiring comes after the recycler and adapter are set up, because its callbacks
        // clear and reload the adapter's list.
        setupRefresh();
    }

    /**
     * Requests one page of ten comments for the current page and appends them to comments; callers
     * that reset page also clear comments first, so page 1 is not appended after older items.
     */
    private void loadComments() {
        HashMap params = new HashMap<>();
        params.put("id", periodId);
        params.put("page", page);
        params.put("size", "10");
        params.put("type", commentType);
        LogUtils.logLong("====mType" + commentType);
        HttpManager.requestData_Token("https://api.example/api/free/periodCommentList",
                params, new BaseNetObserver(className2) {
                    @Override
                    public void onSuccess(String msg, String data) {
                        LogUtils.logDebug(className2, data);
                        PingLunBean pingLunBean = new Gson().fromJson(data, PingLunBean.class);
                        List<PingLunBean.DataBean> dataList = pingLunBean.getData();
                        // Items are appended rather than replaced, so page 2 lands after page 1's
                        // ten items.
                        for (int i = 0; i < dataList.size(); i++) {
                            PingLunBean.DataBean dataBean = dataList.get(i);
                            comments.add(dataBean);
                        }
                        pingLunAdapter.setNewData(comments);
                        // Until a fresher praise state is known, it comes from the static
                        // periodDetails passed to setParams, not from this response. A null praise
                        // status throws here.
                        if (!praiseStateKnown) {
                            isPraised = periodDetails.getPraiseStatus().equals("1");
                            updatePraiseIcon(isPraised);
                            praiseTotal = periodDetails.getPraisedTotal();
                        }
                        LogUtils.logDebug(className2, "getPingLunList:" + data);
                    }

                    @Override
                    public void onFailed(String errorMsg, int state) {
                        LogUtils.logDebug(className2, errorMsg);
                    }
                });
    }

    private void updatePraiseIcon(boolean isPraised) {
        if (isPraised) {
            heartImage.setImageResource(R.mipmap.bot_dz_ed);
        } else {
            heartImage.setImageResource(R.mipmap.bot_dz);
        }
    }

    /**
     * Moves praiseTotal by one toward the new state and posts it as a string under mPraiseToTal;
     * for example, 10 with isPraised true posts "11". The TAG value here differs from the one
     * loadPraiseDetails posts, so the two events can be told apart.
     */
    private void postPraiseEvent(boolean isPraised) {
        JSONObject jsonObject = new JSONObject();
        if (isPraised) {
            praiseTotal = praiseTotal + 1;
        } else {
            praiseTotal = praiseTotal - 1;
        }
        try {
            jsonObject.put("mPraiseToTal", String.valueOf(praiseTotal));
            RxBus2 ins = RxBus2.getInstance();
            jsonObject.put("TAG", 545412);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even if building the JSON threw, in which case it carries only the keys added
        // before the exception.
        RxBus2.getInstance().post(jsonObject);
    }

    private void submitComment(String contentStr) {
        // The rating is truncated toward zero, so 3.5 stars is sent as score 3.
        int score = (int) ratingBar.getRating();
        HashMap params = new HashMap<>();
        params.put("content", contentStr);
        params.put("id", periodId);
        params.put("type", commentType);
        params.put("score", score);
        LogUtils.logLong("====mType" + commentType);
        HttpManager.requestData_Token("https://api.example/api/periodComment/add",
                params, new BaseNetObserver(className2) {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // After a successful post the list is rebuilt from page 1 and the details
                        // request refreshes counts, so the new comment appears through the
                        // server's list rather than being inserted locally.
                        comments.clear();
                        pingLunAdapter.notifyDataSetChanged();
                        page = 1;
                        loadComments();
                        loadPraiseDetails();
                        LogUtils.logDebug(className2, "submitPingLun:" + data);

                    }

                    @Override
                    public void onFailed(String errorMsg, int state) {
                        LogUtils.logDebug(className2, "submitPingLun:" + errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                String commentStr = commentInput.getText().toString();
                // Rejects empty and whitespace-only input with a toast; the untrimmed text is what
                // gets submitted.
                if (StringUtils.isEmpty(commentStr) || StringUtils.isEmpty(commentStr.trim())) {
                    ToastUtils.showToast(context, "请输入评论内容");
                } else {
                    submitComment(commentStr);
                    // The field is cleared as soon as the request is issued, before any response
                    // arrives.
                    commentInput.setText("");
                }
                break;
            case R.id.heart:
                // Taps inside ClickThrottle's window are dropped, so a quick burst does not send
                // several toggles.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                togglePraise();
                break;
        }
    }

    /**
     * The server decides the new state: a response code of "1" means the period is now praised,
     * and any other value counts as not praised. The type sent is "3" when status is "1" and "5"
     * otherwise; status must be non-null or equals throws.
     */
    private void togglePraise() {
        String type = status.equals("1") ? "3" : "5";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", periodId);
        params.put("type", type);
        params.put("isStatus", status);
        HttpManager.requestData_Token("https://api.example/api/praise/addAndDel",
                params, new BaseNetObserver(className2) {
                    @Override
                    public void onSuccess(String code2, String data) {
                        isPraised = code2.equals("1");
                        // Set before posting, so later comment pages stop overwriting this newer
                        // state with the static details.
                        praiseStateKnown = true;
                        postPraiseEvent(isPraised);
                        updatePraiseIcon(isPraised);
                        LogUtils.logDebug(className2, "doDianZan:" + data);
                    }

                    @Override
                    public void onFailed(String errorMsg, int state) {
                        LogUtils.logDebug(className2, "doDianZan:" + errorMsg);
                    }
                });
    }

    /**
     * Sets up the header's last-update label and ties pull-to-refresh and load-more to the paging
     * in loadComments.
     */
    private void setupRefresh() {
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView imageView = (ImageView) refreshHeader.findViewById(3);
        headerDrawable = imageView.getDrawable();
        if (headerDrawable instanceof LayerDrawable) {
            // Only the first layer is kept when the header icon is a layered drawable.
            headerDrawable = ((LayerDrawable) headerDrawable).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(pingLunRecycler, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                comments.clear();
                pingLunAdapter.notifyDataSetChanged();
                page = 1;
                loadComments();
                loadPraiseDetails();
                // The refresh indicator is closed at once, not when the two requests complete.
                PingLunFragment.this.refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the existing items and only advances the page, so the next
                // response is appended.
                page++;
                loadComments();
                // As with refresh, the load-more indicator closes before the response arrives.
                PingLunFragment.this.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches the period details to refresh praise state and count, marks the state as known, and
     * posts an event with the praise count as a number and the comment count as a string.
     */
    private void loadPraiseDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", periodId);
        params.put("isStatus", status);
        HttpManager.requestData_Token("https://api.example/api/periodRecord/details",
                params, new BaseNetObserver("") {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LuBoKeDetailsBeqan mLuBoKeDetailsBeqan = new Gson().fromJson(data, LuBoKeDetailsBeqan.class);
                        isPraised = mLuBoKeDetailsBeqan.getPraiseStatus().equals("1");
                        updatePraiseIcon(isPraised);
                        praiseTotal = mLuBoKeDetailsBeqan.getPraisedTotal();
                        praiseStateKnown = true;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            int commentTotal = mLuBoKeDetailsBeqan.getCommentTotal();
                            RxBus2 ins = RxBus2.getInstance();
                            jsonObject.put("TAG", 54545);
                            jsonObject.put("mPraiseToTal", praiseTotal);
                            jsonObject.put("commentTotal", String.valueOf(commentTotal));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RxBus2.getInstance().post(jsonObject);
                    }

                    @Override
                    public void onFailed(String errorMsg, int state) {
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            comments.clear();
            if (pingLunAdapter != null) {
                pingLunAdapter.notifyDataSetChanged();
            }
            page = 1;
            loadComments();
            loadPraiseDetails();
            Log.d("***********", "isVisibleToUser:" + isVisibleToUser);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ping_lun;
    }
}
