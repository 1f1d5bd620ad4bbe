/*
 * Shows a paged list of popular student works and lets the user praise, comment on, follow or open
 * each one. loadHotData fetches pages of ten into dataList, and the pull-refresh and load-more
 * listeners reset or extend that list through the shared page counter. Card taps save the card's
 * index under the "position" key before opening another screen, and onStart reads that key back so
 * loadWorkDetail can refetch that one card and swap it in. Praise, follow and comment replies edit
 * the item in place and redraw only its row, while locally posted comments stay in commentLists
 * until the next pull refresh.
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
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.button.ButtonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HotFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private HomeWorkListAdapter homeWorkAdapter;
    /**
     * 1-based page number sent with each request. Load more raises it before the request, and a
     * failed request steps it back, but never below 1.
     */
    private int page = 1;
    /**
     * Rows gathered from every page loaded since the last pull refresh. The adapter is handed this
     * same list after each page arrives.
     */
    private List<HomeWorkListBean.DataBean> dataList = new ArrayList<>();
    private ClassicsHeader refreshHeader;
    private Drawable headerDrawable;
    /**
     * Holds the most recently opened comment popup, which the submit handler dismisses.
     */
    private PopupWindow popupWindow;
    /**
     * Comments posted from this screen, keyed by work id. Each list only grows until a pull
     * refresh clears the whole map.
     */
    private HashMap<String, List<String>> commentLists = new HashMap<>();
    /**
     * Position read back from SPUtils in onStart. loadWorkDetail parses this value when it sends
     * its request.
     */
    private String selectedPosition;

    /**
     * Builds the fragment with an empty argument bundle, since nothing here reads arguments.
     */
    public static HotFragment newInstance() {
        HotFragment homeWorkFragment = new HotFragment();
        Bundle args = new Bundle();
        homeWorkFragment.setArguments(args);
        return homeWorkFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.frag_work_rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        homeWorkAdapter = new HomeWorkListAdapter();
        recyclerView.setAdapter(homeWorkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Requests page 1 as soon as the adapter is attached, before the click and refresh
        // listeners are set up.
        loadHotData();
        initItemListeners();
        initRefreshLayout();
    }

    private void loadHotData() {
        // The loading view is hidden again in both the success and the failure callback.
        setLoadingVisible(true);
        HashMap params = new HashMap<>();
        // page goes in as an Integer while size goes in as the string "10", which the raw HashMap
        // accepts side by side.
        params.put("page", page);
        params.put("size", "10");
        LogUtils.logLongWithTag("currentTimeMillis==>", "热门:==>" + System.currentTimeMillis());
        requestDataWithToken("http://api.example/api/free/studentOpus/hotOpus", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String resultCode, String data) {
                setLoadingVisible(false);
                // Both finish calls run because the same callback ends a pull refresh and a load
                // more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // This local dataList holds only the new page. It is appended to the field of the
                // same name, so a ten-row page 3 grows a 20-row list to 30.
                List<HomeWorkListBean.DataBean> dataList = new Gson().fromJson(data, HomeWorkListBean.class).getData();
                HotFragment.this.dataList.addAll(dataList);
                // The adapter is given the whole accumulated list, not just the new page.
                homeWorkAdapter.setNewData(HotFragment.this.dataList);
            }

            @Override
            public void onFailed(String code, int errorCode) {
                setLoadingVisible(false);
                XToast.error(context, code).show();
                // Undoes the increment made by load more, so the next attempt asks for the same
                // page. A failed page 3 leaves page at 2, and the next load more requests 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initItemListeners() {
        homeWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                HomeWorkListBean.DataBean dataBean = (HomeWorkListBean.DataBean) adapter.getItem(position);
                // Saving the index before opening the detail screen lets onStart refetch this card
                // when the user returns.
                SPUtils.getInstance().put("position", String.valueOf(position));
                WorkInfoActivity.start(context, String.valueOf(dataBean.getId()), String.valueOf(dataBean.getIdentity()));
            }
        });
        homeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The login check comes first, so a signed-out tap neither saves the position nor
                // runs any action below.
                if (SPUtils.isNotLogin()) {
                    // 未登录就跳转去登录
                    LoginAcivitys.launch(context);
                    return;
                }
                // Saved for every child tap, including comment and follow, so onStart later
                // refetches whichever card was touched last.
                SPUtils.getInstance().put("position", String.valueOf(position));
                final HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.do_start:
                        String mTyp;
                        // An identity of "0" sends type "1"; any other identity, for example "1",
                        // sends type "2".
                        if (item.getIdentity().equals("0")) {
                            mTyp = "1";
                        } else {
                            mTyp = "2";
                        }
                        HttpManager.doStart(String.valueOf(item.getId()), mTyp, new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String s, String msg) {
                                if (s.equals("1")) {// 点赞状态 0:未点赞 1:已点赞
                                    // ✅ 设置点赞人员列表
                                    List<String> praiseNameList = item.getPraiseNameList();
                                    // The name stored under "user_name" is appended so the card
                                    // lists the current user among those who praised it, and the
                                    // count goes up by one, for example from 4 to 5.
                                    praiseNameList.add(SPUtils.getInstance().getString("user_name"));
                                    item.setPraiseNameList(praiseNameList);
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                    item.setPraiseStatus(1);
                                    // Redraws only this row. The animator setting after it turns
                                    // off the change crossfade, so the card updates in place.
                                    homeWorkAdapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                } else {
                                    List<String> praiseNameList = item.getPraiseNameList();
                                    // List.remove drops only the first matching name, so a list
                                    // holding the name twice keeps one copy while the count still
                                    // falls by one.
                                    praiseNameList.remove(SPUtils.getInstance().getString("user_name"));
                                    item.setPraiseNameList(praiseNameList);
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    item.setPraiseStatus(0);
                                    homeWorkAdapter.notifyItemChanged(position);
                                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                }
                            }

                            @Override
                            public void onFailed(String s, int i) {
                                XToast.error(context, s).show();
                            }
                        });

                        break;

                    case R.id.fa_biao_pinglun:
                        // Passes the host activity, because the popup anchors itself to that
                        // activity's content view.
                        showCommentPopup(activity, String.valueOf(item.getId()), position);
                        break;
                    case R.id.form_where:
                        // Opens WorkYaoQiuActivity with the item's period id and identity, not
                        // with the work id.
                        WorkYaoQiuActivity.start(context, String.valueOf(item.getPeriodId()), String.valueOf(item.getIdentity()));
                        break;
                    case R.id.lay_work_top_user_iv:
                        // Opens MyselfDateActivity for the author's user id, not for the current
                        // user.
                        int userId = item.getUserId();
                        MyselfDateActivity.start(context, String.valueOf(userId));
                        break;
                    case R.id.lay_work_top_focus_tv://关注
                        HttpManager.doFollow(item.getUserId(), new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String s, String msg) {
                                // The reply string is parsed as the new follow state, so the card
                                // shows what the server reports instead of flipping its state
                                // locally.
                                item.setIsFollow(Integer.parseInt(s));
                                homeWorkAdapter.notifyItemChanged(position);
                                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                LogUtils.logDebug(className, "doFollow:==>" + s);
                            }

                            @Override
                            public void onFailed(String s, int i) {
                                // Follow failures are only logged, and the card keeps its old
                                // state.
                                LogUtils.logDebug(className, "doFollow:" + s + ":cose:" + i);

                            }
                        });

                        break;
                }
            }
        });

    }

    /*
     * 显示评论的popup
     * */
    private void showCommentPopup(final Activity context, final String opusId, final int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_editview, null);
        // The popup spans the full width and wraps its height. The final true makes it focusable
        // so its EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// MatchParent  WrapContent,

        popupWindow.setFocusable(true);
        // Together with focusability, this lets a touch outside the popup close it, which discards
        // any unsent text because each opening inflates a fresh layout.
        popupWindow.setOutsideTouchable(true);
        final EditText text = (EditText) contentView.findViewById(R.id.pinglun);
        final ButtonView submitButton = (ButtonView) contentView.findViewById(R.id.bt_submit);
        text.requestFocus();

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button appears once any character is typed, spaces included. A comment of
                // only spaces is then rejected by the trim and the empty check in submitComment.
                if (s.toString().length() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = text.getText().toString().trim();

                // submitComment receives the trimmed text. The field is cleared and the popup
                // closed whether or not anything was sent, so "   " shows a toast and still closes
                // the popup.
                submitComment(opusId, comment, position);

                text.setText("");
                popupWindow.dismiss();
            }
        });

        // Anchors to the first child of the activity's content frame, so Gravity.BOTTOM places the
        // popup at the bottom of the whole screen.
        View rootView = ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Shown, not toggled, once the popup holds the field, so a keyboard already up stays up.
        text.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(text, 0));
    }

    /* 提交评论
     * */
    private void submitComment(final String opusId, final String comment, final int position) {
        // Rejects text that is empty after trimming with a toast and sends no request.
        if (comment.length() == 0) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", comment);
        params.put("studentOpusId", opusId);
        params.put("type", "1");
        BaseActivity.requestData("https://api.example/api/opusComment/add", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String resultCode, String data) {
                // position is the index captured when the popup was opened.
                HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) homeWorkAdapter.getItem(position);
                // The item receives only the comments made on its own work.
                List<String> itemComments = commentLists.get(opusId);
                // The first comment on work 12 creates its list here. A second one is appended to
                // it, and setBenDICount then receives both.
                if (itemComments == null) {
                    itemComments = new ArrayList<>();
                    commentLists.put(opusId, itemComments);
                }
                itemComments.add(comment);
                item.setBenDICount(itemComments);
                homeWorkAdapter.notifyItemChanged(position);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                LogUtils.logDebug(className, "submitPingLun:" + data);
            }

            @Override
            public void onFailed(String code, int errorCode) {
                // The input is already gone on failure, because the popup closed before the reply
                // arrived.
                XToast.error(context, code).show();
                LogUtils.logDebug(className, "submitPingLun:" + code);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the index saved by the last card tap. The value is not cleared here, so each later
        // onStart refetches that same card.
        selectedPosition = SPUtils.getInstance().getString("position");
        if (StringUtils.isNotEmpty((CharSequence) selectedPosition)) {
            // The saved string is parsed as an index into the adapter's current rows.
            HomeWorkListBean.DataBean item = (HomeWorkListBean.DataBean) homeWorkAdapter.getItem(Integer.parseInt(selectedPosition));
            if (item != null) {
                // Nothing is fetched when no row is found at that index.
                loadWorkDetail(String.valueOf(item.getId()), String.valueOf(item.getIdentity()));
            }
        }
        LogUtils.logDebug(className, "onStart");
    }

    /**
     * 重新获取作品详情，并替换列表中上次点击位置的条目
     */
    private void loadWorkDetail(final String opusId, String identity) {
        // The index is fixed when the request is sent, and the reply is checked against the work
        // id before it is used.
        final int pos = Integer.parseInt(selectedPosition);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", opusId);
        params.put("type", identity);
        BaseActivity.requestData("https://api.example/api/free/studentOpus/OpusDetails", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                HomeWorkListBean.DataBean dataBean = new Gson().fromJson(data, HomeWorkListBean.DataBean.class);
                HomeWorkListBean.DataBean current = (HomeWorkListBean.DataBean) homeWorkAdapter.getItem(pos);
                // If card 4 held work 57 when the request was sent but holds work 90 after a pull
                // refresh, the reply for 57 is dropped.
                if (dataBean != null && current != null && String.valueOf(current.getId()).equals(opusId)) {
                    // Uses the position read when the request was sent, and only if that card
                    // still holds the same work.
                    homeWorkAdapter.setData(pos, dataBean);
                    homeWorkAdapter.notifyItemChanged(pos);
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                LogUtils.logDebug(className, "updataItem" + data);
            }

            @Override
            public void onFailed(String code, int errorCode) {
                // Failures are only logged, and the card keeps the data it already had.
                LogUtils.logDebug(className, "getWorkInfo" + code);
            }
        });
    }

    private void initRefreshLayout() {
        // The cast requires the layout's refresh header to be a ClassicsHeader.
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Seeds the header's last-update time with the current time.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Set after the fixed pattern, so this relative format is the one that stays in effect.
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // The view found with id 3 is read as an ImageView. If its drawable is layered, only layer
        // 0 is kept in headerDrawable.
        ImageView headerImage = (ImageView) refreshHeader.findViewById(3);
        headerDrawable = headerImage.getDrawable();
        if (headerDrawable instanceof LayerDrawable) {
            headerDrawable = (((LayerDrawable) headerDrawable).getDrawable(0));
        }
        WidgetUtils.initRecyclerView(recyclerView, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull refresh clears the rows, the local comment lists and the page counter
                // before loading page 1 again, so nothing left from earlier pages mixes with the
                // new list.
                HotFragment.this.dataList.clear();
                homeWorkAdapter.notifyDataSetChanged();
                commentLists.clear();
                page = 1;
                loadHotData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request, and onFailed in loadHotData lowers it again
                // if that page fails.
                page++;
                loadHotData();
            }
        });
    }
}
