/*
 * Bottom-sheet dialog that shows one top-level comment from its arguments, lists the second-level
 * replies under it ten per page, and posts new replies. onCreateView fills the header, wires the
 * submit button and requests the first page. onStart sizes the window, attaches the row click
 * listener and subscribes to RxBus; onStop disposes that subscription. The isReplying flag is set
 * by a row's reply button and cleared after a successful post or a bus event, and it decides
 * whether submit answers the selected row or the top-level comment. Each successful post reloads
 * the list from page 1.
 */
package com.miberex.edu.ui.fragment.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.adapter.SecondPingLunHuiFuAdapter;
import com.miberex.edu.bean.SecondPingLunHuiFuBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ScreenUtils2;
import com.miberex.edu.util.ToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class DialogFragmentHuiFu extends DialogFragment {
    /**
     * Used as the log tag and as the tag of the network and bus observers.
     */
    public static String TAG = "DialogFragmentHuiFu";
    DismissListener dismissListener;
    private EditText inputEdit;

    private SecondPingLunHuiFuAdapter adapter;
    /**
     * Page sent with each reply request; set back to 1 before each reload.
     */
    int page = 1;
    private List<SecondPingLunHuiFuBean.DataBean> dataList = new ArrayList<>();
    /**
     * Row last tapped in the list; submit reads it only while isReplying is true.
     */
    private SecondPingLunHuiFuBean.DataBean selectedBean;
    private Disposable busDisposable;
    /**
     * True after a row's reply button is tapped; submit then answers that row instead of the
     * top-level comment.
     */
    boolean isReplying = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before the dialog shows its content, so no title bar appears above the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_huifu, container, false);
        TextView tvTitle = view.findViewById(R.id.title_bar_title);
        tvTitle.setText("回复");


        TextView tv_user_name = view.findViewById(R.id.user_name);
        TextView tv_content = view.findViewById(R.id.content);
        TextView tv_creat_time = view.findViewById(R.id.creat_time);
        ImageView head_img = view.findViewById(R.id.head_img);
        ButtonView bt_submit = view.findViewById(R.id.bt_submit);
        inputEdit = view.findViewById(R.id.shuru);

        // Header fields come straight from the arguments; missing keys yield null.
        String userName = getArguments().getString("userName");
        String content = getArguments().getString("content");
        String createtime = getArguments().getString("createtime");
        String headportrait = getArguments().getString("headportrait");
        tv_user_name.setText(userName);
        tv_content.setText(content);
        tv_creat_time.setText(createtime);
        ImageLoader.loadCircleImage(headportrait, head_img);

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answering a selected row: that row's commentUserId and id go in as the two user
                // arguments, and the "id" argument goes in as the work id. selectedBean was set by
                // the tap that turned isReplying on, so it is not null here.
                if (isReplying) {
                    String id = String.valueOf(getArguments().getString("id"));
                    String commentId = String.valueOf(selectedBean.getId());
                    String commentUserId = String.valueOf(selectedBean.getCommentUserId());
                    submitReply(commentUserId, commentId, id, inputEdit.getText().toString().trim());
                } else {
                    // Answering the top-level comment: both user ids come from the arguments.
                    String commentUserId = getArguments().getString("commentUserId");
                    String replyUserId = getArguments().getString("replyUserId");
                    String text = inputEdit.getText().toString().trim();
                    String id = getArguments().getString("id");
                    submitComment(commentUserId, replyUserId, id, text);
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        adapter = new SecondPingLunHuiFuAdapter();
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the view exists, and rows appear when the
        // response arrives.
        loadSecondComments();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Closing the dialog by any route calls dismiss and then dismissListener, which is called
        // without a null check, so setDismissListener has to run before the dialog closes.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
                dismissListener.onDismiss2();
            }
        });

        // These run on every onStart. The click listener is set again, and the bus
        // subscription, disposed in onStop, is made again each time the dialog starts.
        initAdapterListener();
        subscribeRxBus();

        // Pins the window to the bottom, full width, at two thirds of the screen height: a
        // 1920-pixel screen gives 1920*2/3 = 1280 pixels. Without an activity or window manager
        // the size is left as it is, though the background is already set.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.defout)));
            DisplayMetrics metric = new DisplayMetrics();
            Activity act = getActivity();
            if (act == null)
                return;
            WindowManager wm = act.getWindowManager();
            if (wm == null) {
                return;
            }
            wm.getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ((ScreenUtils2.getScreenHeight(MyApp.getContext()) * 2) / 3);
            window.setAttributes(params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here ends the bus subscription made in onStart, so a stopped dialog no longer
        // reacts to events; nulling it lets the next onStart hold a new one.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
    }

    //获取二级评论
    private void loadSecondComments() {
        // The request carries the top-level id, the current page, size 10 and type "2".
        HashMap<String, Object> map = new HashMap<>();
        String id = getArguments().getString("id");
        map.put("id", id);
        map.put("page", page);
        map.put("size", "10");
        map.put("type", "2");
        HttpManager.requestData("http://apiapp.example/api/free/opusComment/secondList", map, new BaseNetObserver("") {
            @Override
            public void onSuccess(String message, String s) {
                Gson gson = new Gson();
                SecondPingLunHuiFuBean secondPingLunHuiFuBean = gson.fromJson(s, SecondPingLunHuiFuBean.class);
                List<SecondPingLunHuiFuBean.DataBean> data = secondPingLunHuiFuBean.getData();
                // Rows are appended, so a reload must clear dataList first, as both submit paths
                // do; the adapter shows this same list.
                dataList.addAll(data);
                adapter.setNewData(dataList);
                LogUtils.logDebug(TAG, "getTwoPingLun:" + s);
            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(TAG, "getTwoPingLun:" + message);
            }
        });
    }

    private void initAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is stored on every child click, before the view id is checked.
                selectedBean = (SecondPingLunHuiFuBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_hui_fu:
                        isReplying = true;
                        // Switches submit to reply mode and moves focus to the input so the
                        // keyboard opens on it.
                        inputEdit.setHint("回复：");
                        inputEdit.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shown, not toggled, after the focus change, so a keyboard already up
                        // stays up.
                        inputEdit.post(() -> inputMethodManager.showSoftInput(inputEdit, 0));
                        break;
                }
            }
        });
    }

    //提交头节点回复的评论
    private void submitComment(String commentUserId, String replyUserId, String opusId,
                               String content) {
        // The caller trims the content, so whitespace-only input also counts as empty and nothing
        // is sent.
        if (content.equals("")) {
            ToastUtils.showToast(MyApp.getContext(), "评论不能为空");
            return;
        }
        // The "id" argument goes in both as opusId and as the extra id argument.
        HttpManager.submitHuiFu(opusId, content, commentUserId, replyUserId, getArguments().getString("id"), "2", new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String message, String s) {
                // On success the list restarts at page 1 and the input goes back to top-level
                // mode.
                page = 1;
                dataList.clear();
                loadSecondComments();

                isReplying = false;
                inputEdit.setText("");
                inputEdit.setHint("添加评论");

                LogUtils.logDebug(TAG, "allData==>" + s);

            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(TAG, "allData==>onFailed==>" + message + code);
            }
        });
    }

    //提交回复
    private void submitReply(String commentUserId, String replyUserId, String opusId,
                             String content) {
        // Same empty check and request as submitComment; here the user ids come from the selected
        // row.
        if (content.equals("")) {
            ToastUtils.showToast(MyApp.getContext(), "评论不能为空");
            return;
        }
        HttpManager.submitHuiFu(opusId, content, commentUserId, replyUserId, getArguments().getString("id"), "2", new BaseNetObserver(TAG) {
            @Override
            public void onSuccess(String message, String s) {
                page = 1;
                dataList.clear();
                loadSecondComments();

                isReplying = false;
                inputEdit.setText("");
                inputEdit.setHint("添加评论");

                LogUtils.logDebug(TAG, "allData==>" + s);
            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(TAG, "allData==>onFailed==>" + message + code);
            }
        });
    }


    /**
     * The listener receives onDismiss2 each time the dialog closes.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss2();
    }

    /**
     * 接收事件
     */
    private void subscribeRxBus() {
        // Only Integer events on the shared RxBus reach onNext, and each one is checked against a
        // single value.
        RxBus2.getInstance().toObservable(Integer.class).subscribe(new BaseObserver<Integer>(TAG) {
            @Override
            public void onSubscribe(Disposable d) {
                // Held here only, not in DisposableManager, so disposing it in onStop lets the
                // dismissed dialog go.
                busDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                switch (integer) {
                    // Event 1265 cancels reply mode and clears the input, the same reset that
                    // follows a successful post; other values are ignored.
                    case 1265:
                        isReplying = false;
                        inputEdit.setText("");
                        inputEdit.setHint("添加评论");
                        break;
                }
            }
        });
    }
}
