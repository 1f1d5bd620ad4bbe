/*
 * Shows a paged, pull-to-refresh list of users fetched from the server. The "isMe" argument
 * chooses between the signed-in user's own list and another user's list, and "userId" names that
 * other user. A refresh, or the fragment becoming visible, resets to page 1, clears the shared
 * list and calls loadFunsList, while load-more moves to the next page and appends to it. Each
 * response is added to funsList and handed whole to the adapter, so funsList and pageIndex
 * together hold the paging state. Tapping a row opens that user's profile, and the follow controls
 * send a follow toggle through HttpManager after a login check.
 */
package com.miberex.edu.ui.fragment.peresonalfragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.FunAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.FunsAndFollowBean;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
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

//我的粉丝页
public class MyFunsFragment extends BaseFragment {

    /**
     * Filled in by MyFunsFragment_ViewBinding, which assigns these three views and sets them back
     * to null on unbind.
     */
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.zanwu)
    TextView mZanwu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private FunAdapter funAdapter;
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh and on becoming visible, and
     * goes up by one on each load-more.
     */
    private int pageIndex=1;
    /**
     * Holds the rows of every page loaded so far, and the adapter is always given this same list,
     * so it must be cleared before a reload from page 1 or rows would appear twice.
     */
    private List<FunsAndFollowBean.DataBean> funsList=new ArrayList<>();
    private ClassicsHeader refreshHeader;
    private Drawable refreshIcon;


    @Override
    protected int getLayoutId() {
        return R.layout.my_funs_fragment;
    }

    @Override
    protected void initViews(View view) {
        initRefreshLayout();
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        // Needs the arguments Bundle that newInstance sets, because getArguments() returns null
        // without one and this call would then fail.
        funAdapter=new FunAdapter(getArguments().getBoolean("isMe"));
        mRecycle.setAdapter(funAdapter);
        // Must come after the adapter is created, since setListeners registers its click listeners
        // on funAdapter.
        setListeners();

    }

    /**
     * 加载粉丝数据
     */
    private void loadFunsList(){
        // Turns the loading indicator on; both onSuccess and onFailed turn it off again.
        setLoadingVisible(true);
        String userId=getArguments().getString("userId");
        boolean isMe=getArguments().getBoolean("isMe");
        // The own list uses the personal endpoint and sends no id; another user's list uses the
        // other endpoint and adds that user's id below.
        String url = isMe ?
                "http://api.example/api/personal/fans/list":
                "http://api.example/api/free/intent/fans";
        HashMap<String,Object> params=new HashMap<>();
        if (!isMe){
            params.put("id",userId);
        }
        // page goes as an int and size as the string "15". For example, a refresh followed by two
        // load-mores requests page 3.
        params.put("page",pageIndex);
        params.put("size","15");

        requestDataWithToken(url, params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code,  String message) {
                setLoadingVisible(false);
                FunsAndFollowBean bean=new Gson().fromJson(message, FunsAndFollowBean.class);
                List<FunsAndFollowBean.DataBean> data=bean.getData();
                // Appends this page to the earlier ones and passes the whole list to the adapter,
                // so page 2 shows below page 1.
                funsList.addAll(data);
                funAdapter.setNewData(funsList);
                // The empty text shows only when no rows have arrived across all pages. The null
                // checks cover a response that arrives after unbind has cleared mZanwu.
                if (funsList.size()==0&&mZanwu!=null){
                    mZanwu.setVisibility(View.VISIBLE);
                    mZanwu.setText("暂无粉丝");
                }else if (mZanwu!=null){
                    mZanwu.setVisibility(View.GONE);
                }

                LogUtils.logDebug(className,"getFunsList:"+message);

            }

            @Override
            public void onFailed(String reason, int code) {
                setLoadingVisible(false);
                LogUtils.logDebug(className,"getFunsList:"+reason+":code:"+code);
            }
        });
    }

    private void setListeners() {
        //关注或取消关注
        funAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to the login screen and no follow request is made.
                if (SPUtils.isNotLogin()){
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                FunsAndFollowBean.DataBean item= (FunsAndFollowBean.DataBean) adapter.getItem(position);
                switch (view.getId()){
                    // The button and the icon versions of the follow control send the same
                    // request.
                    case R.id.bt_follow:
                    case R.id.iv_follow:
                        //关注或者取消关注
                        HttpManager.doFollow(item.getUserId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String code, String message) {
                                // The response code string becomes the item's new follow state, so
                                // code "1" stores 1; a non-numeric code makes Integer.parseInt
                                // throw NumberFormatException.
                                item.setIsFollow(Integer.parseInt(code));
                                // Passing the item as a payload redraws only this row instead of
                                // the whole list.
                                funAdapter.notifyItemChanged(position,item);
                                LogUtils.logDebug(className,"doFollow==>"+code);
                            }

                            @Override
                            public void onFailed(String reason, int code) {
                                LogUtils.logDebug(className,"doFollow==>"+reason+":code:"+code);
                            }
                        });
                        break;

                }
            }
        });

        funAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunsAndFollowBean.DataBean item= (FunsAndFollowBean.DataBean) adapter.getItem(position);
                // Opens the tapped user's profile, passing the numeric user id as a string.
                MyselfDateActivity.start(context,String.valueOf(item.getUserId()));
            }
        });
    }

    /**
     * 刷新加载
     */
    private void initRefreshLayout() {
        // Takes the layout's refresh header as a ClassicsHeader; any other header type makes this
        // cast throw ClassCastException.
        refreshHeader= (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // Sets the header's "updated" label to the current time; two time formats are then set in
        // turn, and the RelativeDateFormat is the last one applied.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // Takes the drawable of the header's ImageView with id 3 and, when it is a LayerDrawable,
        // keeps only its first layer.
        refreshIcon= ((ImageView)refreshHeader.findViewById(3)).getDrawable();
        if (refreshIcon instanceof LayerDrawable) {
            refreshIcon =((LayerDrawable) refreshIcon).getDrawable(0);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and empties the list before loading, so rows
                // from before the refresh are not kept.
                pageIndex=1;
                funsList.clear();
                loadFunsList();
                // Ends the refresh animation as soon as the request is sent; the list itself
                // changes later, in onSuccess.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page without clearing the list, so onSuccess adds it
                // after the rows already shown.
                pageIndex++;
                loadFunsList();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is reported visible, the list reloads from page 1 and earlier
        // pages are dropped.
        if (isVisibleToUser){
            pageIndex=1;
            funsList.clear();
            loadFunsList();


        }
    }


    /**
     * The Bundle should hold "isMe" and, when showing another user's list, that user's "userId".
     */
    public static MyFunsFragment newInstance(Bundle bundle) {
        MyFunsFragment fragment = new MyFunsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
