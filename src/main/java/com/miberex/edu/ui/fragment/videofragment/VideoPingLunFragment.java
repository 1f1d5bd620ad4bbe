/*
 * Shows the paged comment list for the item named by the "id" argument, lets a logged-in user post
 * a new comment, and opens a reply dialog for a chosen comment. loadComments adds each response to
 * commentList and gives the whole list to the adapter, so every reload first clears the list and
 * sets pageIndex back to 1. Posting a comment and closing the reply dialog both trigger that
 * reload, and a successful post also calls the OnPingLunChangedListener the host has set. Reply
 * clicks, row clicks and child-view clicks all store their comment in selectedComment, which
 * showReplyDialog then reads.
 */
package com.miberex.edu.ui.fragment.videofragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.VideoPingLunAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.OnePingLunList;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.fragment.dialogfragment.DialogFragmentHuiFu;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPingLunFragment extends BaseFragment {

    @BindView(R.id.ray_pinglun)
    RelativeLayout mRayPingLun;
    @BindView(R.id.lay_shuru)
    LinearLayout mLayShuru;
    @BindView(R.id.shuru)
    EditText mShuru;
    @BindView(R.id.bt_submit)
    ButtonView mBtSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.zanwu)
    TextView mZanwu;

    private VideoPingLunAdapter adapter;
    private String opusId; // 作品ID

    int pageIndex = 1;

    /**
     * Shared by every page. initViews replaces it with a new list, and reloads clear it so pages
     * are not added twice.
     */
    private List<OnePingLunList.DataBean> commentList = new ArrayList<>();
    /**
     * Set by each click handler just before showReplyDialog reads it; it stays null until the
     * first click.
     */
    private OnePingLunList.DataBean selectedComment;
    /**
     * The host sets this through setListener, and submitComment calls it after a successful post,
     * so it must be set before the user can post.
     */
    OnPingLunChangedListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.video_pinglun;
    }

    @Override
    protected void initViews(View view) {
        // Shown here because posting reads mShuru and is started by mBtSubmit;
        // VideoDianZanFragment hides the same row.
        mLayShuru.setVisibility(View.VISIBLE);
        opusId = getArguments().getString("id");
        commentList = new ArrayList<>();
        adapter = new VideoPingLunAdapter();
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        loadComments();
        // Runs after the adapter exists, because setListeners registers listeners on it.
        setListeners();
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends opusId with type "2", the same type that submitComment uses for posting, and a
        // page size of "10".
        params.put("id", opusId);
        params.put("page", pageIndex);
        params.put("size", "10");
        params.put("type", "2");


        requestDataWithToken("http://api.example/api/free/opusComment/list",
                params,
                new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {
                LogUtils.logDebug(className, "getPingLunList:" + message);

                Gson gson = new Gson();
                OnePingLunList pingLunList = gson.fromJson(message, OnePingLunList.class);
                List<OnePingLunList.DataBean> data = pingLunList.getData();
                // Adds the page to commentList and shows zanwu only when the combined list is
                // empty.
                commentList.addAll(data);
                if (commentList.size() == 0) {
                    mZanwu.setVisibility(View.VISIBLE);
                } else {
                    mZanwu.setVisibility(View.GONE);
                }

                adapter.setNewData(commentList);
            }

            @Override
            public void onFailed(String reason, int code) {
                LogUtils.logDebug(className, "getPingLunList:" + reason);
            }
        });
    }

    private void setListeners() {

        // The reply callback, a row tap and the look_more or tv_hui_fu child views all follow the
        // same steps: require login, store the comment, then open the dialog.
        adapter.setReplyListener(new VideoPingLunAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(OnePingLunList.DataBean bean) {
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                selectedComment = bean;
                showReplyDialog();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtils.isNotLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                selectedComment = (OnePingLunList.DataBean) adapter.getItem(position);
                showReplyDialog();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on any other child view are ignored.
                switch (view.getId()) {
                    //查看更多
                    case R.id.look_more:
                    case R.id.tv_hui_fu:
                        if (SPUtils.isNotLogin()) {
                            LoginAcivitys.launch(context);
                            return;
                        }
                        selectedComment = (OnePingLunList.DataBean) adapter.getItem(position);
                        showReplyDialog();
                        break;

                    default:
                        break;
                }
            }
        });


    }

    /**
     * Posts the content for opusId with type "2". On success it empties the input box, reloads
     * from page 1 and then tells the host.
     */
    private void submitComment(String opusId, String content) {

        HttpManager.submitPingLun(
                opusId,
                content,
                "2",
                new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String message) {
                mShuru.setText("");
                // The adapter was given commentList by setNewData, so clearing it and notifying
                // empties the visible list at once; loadComments then fills it again from page 1.
                commentList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadComments();
                listener.onPingLunChanged();


                LogUtils.logDebug(className, "pingLun:" + message);
            }

            @Override
            public void onFailed(String reason, int code) {
                LogUtils.logDebug(className, "pingLun:" + reason);
            }
        });
    }

    public static VideoPingLunFragment newInstance(Bundle bundle) {
        VideoPingLunFragment fragment = new VideoPingLunFragment();

        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The input is trimmed, so text of only spaces counts as empty and shows the toast instead
        // of being posted.
        String content = mShuru.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.showToast(context, "评论不能为空");
        } else {
            // The login check runs only for non-empty input; a logged-out user who typed text is
            // sent to login and nothing is posted.
            if (SPUtils.isNotLogin()) {
                LoginAcivitys.launch(context);
                return;
            }

            submitComment(opusId, content);
        }

    }

    /**
     * 显示回复评论
     */
    private void showReplyDialog() {
        // Passes the selected comment's fields to the dialog as strings, with the numeric ids
        // converted through String.valueOf.
        DialogFragmentHuiFu dialog = new DialogFragmentHuiFu();
        Bundle bundle = new Bundle();
        bundle.putString("userName", selectedComment.getCommentUserName());
        bundle.putString("content", selectedComment.getContent());
        bundle.putString("createtime", selectedComment.getCreateTime());
        bundle.putString("headportrait", selectedComment.getHeadPortrait());
        bundle.putString("id", String.valueOf(selectedComment.getId()));
        bundle.putString("commentUserId", String.valueOf(selectedComment.getCommentUserId()));
        bundle.putString("replyUserId", String.valueOf(selectedComment.getReplyUserId()));
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "");
        // When the dialog closes, the list reloads from page 1 so it matches what the server now
        // returns.
        dialog.setDismissListener(new DialogFragmentHuiFu.DismissListener() {
            @Override
            public void onDismiss2() {
                pageIndex = 1;
                commentList.clear();
                adapter.notifyDataSetChanged();
                loadComments();
            }
        });
    }

    /**
     * The host registers here for the callback that submitComment makes after a successful post.
     */
    public void setListener(OnPingLunChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Single-method callback the host implements to learn that a comment was posted.
     */
    public interface OnPingLunChangedListener {
        void onPingLunChanged();
    }
}
