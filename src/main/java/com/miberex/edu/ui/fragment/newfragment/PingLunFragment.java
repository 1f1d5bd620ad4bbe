/*
 * Shows a course's comment list with paging, a comment input and a like heart with its count.
 * setData must run before the view is built, because initView requests comments at once using the
 * static mClassId and the first successful response reads the static mData. Loaded pages pile up
 * in mCommentList. A pull-to-refresh or a posted comment clears the list, goes back to page 1 and
 * also reloads the course details so the heart, count and comment total come from the server. Like
 * toggles and detail reloads are posted as JSONObjects on RxBus2, and mPraiseSynced stops a later
 * first-page load from overwriting newer like state with mData.
 */
package com.miberex.edu.ui.fragment.newfragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.util.DynamicTimeFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程的评论页面
 */
public class PingLunFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance of this fragment shares the id and details from the last setData
     * call.
     */
    private static String mClassId;
    private static LuBoKeDetailsBeqan mData;
    public static void setData(String id, LuBoKeDetailsBeqan data) {
        mClassId = id;
        mData = data;
    }
    private RecyclerView mRecycleView;
    /**
     * Holds every comment loaded so far across pages; the adapter is handed this same list
     * instance on each load.
     */
    private List<PingLunBean.DataBean> mCommentList;
    private EditText mShuRuKuang;
    private PingLunAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * 1-based page number sent with each list request; load-more increments it, and refresh or a
     * successful post resets it to 1.
     */
    private int mPage = 1;
    private RelativeLayout mDianZanLay;
    private TextView mSendBtn;
    private ImageView mHeart;
    private boolean mIsPraise = false;
    /**
     * True once the heart and count hold values newer than the static mData.
     */
    private boolean mPraiseSynced = false;
    private TextView mDianZanNum;
    /**
     * Count shown beside the heart; a toggle changes it locally by one, and getPlayAuth replaces
     * it with the server total.
     */
    private int mPraiseToTal;
    private String mTAG;
    public static PingLunFragment newInstance() {
        PingLunFragment fragment = new PingLunFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ping_lun;
    }

    @Override
    protected void initView(View view) {
        mTAG=this.getClass().getName();
        // Reset on every view creation so a rebuilt view takes its first like state from mData
        // again.
        mPraiseSynced = false;
        mCommentList = new ArrayList<>();
        mRecycleView = view.findViewById(R.id.ping_lunrecycle);
        mShuRuKuang = view.findViewById(R.id.shuru);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mDianZanLay = view.findViewById(R.id.dian_zan_lay);
        mSendBtn = view.findViewById(R.id.send_btn);
        mSendBtn.setOnClickListener(this);
        mHeart = view.findViewById(R.id.heart);
        mDianZanNum = view.findViewById(R.id.dian_zan_num);
        mAdapter = new PingLunAdapter();
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first page is requested before the click and refresh listeners are attached.
        getPingLunList();
        initDate();
        mHeart.setOnClickListener(this);
        upDataAndMore();
    }

    private void initDate() {
        mShuRuKuang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String toString = charSequence.toString();
                // Typing "a" shows the send button and hides the like area; clearing the box swaps
                // them back. Whitespace-only text still shows the button, but onClick trims it and
                // shows a toast instead of posting.
                if (toString.length() > 0) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    mDianZanLay.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.GONE);
                    mDianZanLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Requests the page in mPage with 10 comments per page and appends the result to mCommentList.
     */
    private void getPingLunList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mClassId);
        params.put("page", mPage);
        params.put("size", "10");
        HttpManager.requestData_Token("https://app.api.miberex.com/api/periodCommentList", params, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String data, String message) {
                LogUtils.d(mTAG,message);
                Gson gson = new Gson();
                // The full comment list is parsed from the message argument, not from data.
                PingLunBean pingLunBean = gson.fromJson(message, PingLunBean.class);
                List<PingLunBean.DataBean> data1 = pingLunBean.getData();
                // Appending is what makes paging work: page 1 gives 10 items and page 2 adds the
                // next 10 for 20 in total. An empty page adds nothing and re-sets the same list.
                for (int i = 0; i < data1.size(); i++) {
                    PingLunBean.DataBean dataBean = data1.get(i);
                    mCommentList.add(dataBean);
                }
                mAdapter.setNewData(mCommentList);
                // Praise state and count are taken from the static mData set in setData, only
                // until newer values have been shown.
                if (!mPraiseSynced) {
                    // mData must be non-null here; a status equal to "1" turns the heart on, and
                    // any other value turns it off.
                    mIsPraise = mData.getPraiseStatus().equals("1");
                    setHeart(mIsPraise);
                    mPraiseToTal = mData.getPraisedTotal();
                    mDianZanNum.setText(String.valueOf(mPraiseToTal));
                    mPraiseSynced = true;
                }
                LogUtils.d(mTAG,"getPingLunList:"+message);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.d(mTAG,msg);
            }
        });
    }

    /**
     * Picks the bot_dz_ed icon when isPraise is true and bot_dz otherwise.
     */
    private void setHeart(boolean isPraise) {
        if(isPraise) {
            mHeart.setImageResource(R.mipmap.bot_dz_ed);
        } else {
            mHeart.setImageResource(R.mipmap.bot_dz);
        }
    }

    /**
     * Adjusts the count by one locally instead of refetching, e.g. 5 becomes 6 on a like and 4 on
     * an unlike. It then posts the new count as a string with a numeric TAG on RxBus2 for
     * subscribers.
     */
    private void upDataHeart(boolean isDoDian) {
        JSONObject jb = new JSONObject();
        if(isDoDian) {
            mPraiseToTal++;
            mDianZanNum.setText(mPraiseToTal+"");
        } else {
            mPraiseToTal--;
            mDianZanNum.setText(mPraiseToTal+"");
        }
        try {
            jb.put("mPraiseToTal",String.valueOf(mPraiseToTal));
            jb.put("TAG", 545412);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxBus2.getInstance().post(jb);
    }


    /**
     * On success the list is rebuilt from page 1 and the details are refetched. On failure only a
     * log line is written, and the input box has already been cleared by onClick.
     */
    private void submitPingLun(String keWaiText) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content",keWaiText);
        params.put("periodId",mClassId);
        HttpManager.requestData_Token("https://app.api.miberex.com/api/periodComment/add", params, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String data, String message) {
                mCommentList.clear();
                mPage = 1;
                getPingLunList();
                getPlayAuth();
                LogUtils.d(mTAG,"submitPingLun:"+message);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.d(mTAG,"submitPingLun:"+msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast.
                String keWaiText = mShuRuKuang.getText().toString().trim();
                if (keWaiText.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入评论内容");
                } else {
                    submitPingLun(keWaiText);
                    // Cleared as soon as the request is issued, without waiting for the result;
                    // this also fires the text watcher, which brings the like area back.
                    mShuRuKuang.setText("");
                }
                break;
            case R.id.heart:
                // When RAUtils.isNotLegal() returns true the click is dropped and no request is
                // sent.
                if(RAUtils.isNotLegal()) return;
                doDianZan();
                break;
        }
    }

    /**
     * Sends the course id with type "3" to the toggle endpoint; the server's data string decides
     * the new like state.
     */
    private void doDianZan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mClassId);
        params.put("type", "3");
        HttpManager.requestData_Token("https://app.api.miberex.com/api/praise/addAndDel", params, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String data, String message) {
                // A data value of "1" means liked and adds one to the count; any other value
                // subtracts one. Setting mPraiseSynced stops a later first-page load from
                // restoring the older mData values.
                mIsPraise = data.equals("1");
                mPraiseSynced = true;
                upDataHeart(mIsPraise);
                setHeart(mIsPraise);
                LogUtils.d(mTAG,"doDianZan:"+message);
            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.d(mTAG,"doDianZan:"+msg);
            }
        });
    }

    /**
     * 刷新和加载更多
     */
    private void upDataAndMore() {
        // Casting assumes the layout's refresh header is a ClassicsHeader; any other header type
        // would throw ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //顶部刷新
        Random random = new Random();
        // 604,800,000 ms fits in an int, so the "last updated" time shown is a random moment
        // within the past seven days.
        final int offset = 1000 * 60 * 60 * 24 * 7;//7天
        final long time = System.currentTimeMillis() - random.nextInt(offset);
        //时间显示
        mClassicsHeader.setLastUpdateTime(new Date(time));
        //时间格式化
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This replaces the SimpleDateFormat set just above, so DynamicTimeFormat is the format
        // that takes effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // 3 is the id of the header's progress image
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(3)).getDrawable();
        // When the progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress =  ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        WidgetUtils.initRecyclerView(mRecycleView, 0);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh clears the accumulated comments and resets to page 1, so the list does
                // not repeat earlier pages.
                mCommentList.clear();
                mPage = 1;
                getPingLunList();
                getPlayAuth();
                // finishRefresh runs right after the requests are issued, so the indicator closes
                // before any data arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request and is not rolled back if the
                // request fails.
                mPage++;
                getPingLunList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches the course details and parses the data argument, not message. It updates the heart
     * and count from the server and posts the count and comment total on RxBus2 with a different
     * TAG number from upDataHeart. Here the count goes in as an int, while upDataHeart sends it as
     * a string.
     */
    private void getPlayAuth() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mClassId);
        HttpManager.requestData_Token("https://app.api.miberex.com/api/periodRecord/details", params, new BaseNetObserver("") {
            @Override
            public void onSuccess(String data, String message) {
                LuBoKeDetailsBeqan luBoKeDetailsBeqan = new Gson().fromJson(data, LuBoKeDetailsBeqan.class);
                mIsPraise = luBoKeDetailsBeqan.getPraiseStatus().equals("1");
                mPraiseSynced = true;
                setHeart(mIsPraise);
                mPraiseToTal = luBoKeDetailsBeqan.getPraisedTotal();
                mDianZanNum.setText(String.valueOf(luBoKeDetailsBeqan.getPraisedTotal()));
                //评论条数保持和视频列表同步
                JSONObject jb = new JSONObject();
                try {
                    int commentTotal = luBoKeDetailsBeqan.getCommentTotal();
                    jb.put("TAG", 54545);
                    jb.put("mPraiseToTal",mPraiseToTal);
                    jb.put("commentTotal",String.valueOf(commentTotal));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxBus2.getInstance().post(jb);
            }

            // Failures are ignored, so the heart and count keep their previous values.
            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }
}
