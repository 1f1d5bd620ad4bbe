/*
 * Collects a feedback text and posts it with the user's token. A TextWatcher keeps the submit
 * button's clickability and colour and an "n/200" counter in step with the text as it changes. A
 * tap trims the text, ignores it if nothing is left, and otherwise sends it as "description".
 */
package com.miberex.edu.ui.activity.newActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.HashMap;

public class FaceBackActivity extends BaseActivity {
    @BindView(R.id.multi_edit)
    EditText mMultiEdit;
    @BindView(R.id.bt_sub)
    ButtonView mBtSub;
    @BindView(R.id.text_num)
    TextView mTextNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_faceback;
    }

    @Override
    protected void initData() {
        // Unclickable until the watcher first sees text, so an untouched empty box can't be
        // submitted.
        mBtSub.setClickable(false);
        mMultiEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text turns the button gray, makes it unclickable and resets the counter.
                if (StringUtils.isEmpty(s)) {
                    mBtSub.setClickable(false);
                    mBtSub.setSolidColor(getResources().getColor(R.color.xui_btn_gray_normal_color));
                    mTextNum.setText("0/200");
                } else {
                    String content = s.toString();
                    mBtSub.setClickable(true);
                    // The counter counts characters before trimming, so "ab " shows "3/200". The
                    // 200 is only shown here; this code sets no limit.
                    mTextNum.setText(content.length() + "/200");
                    mBtSub.setSolidColor(getResources().getColor(R.color.xui_btn_blue_normal_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected String getTitleText() {
        return "建议与投诉";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.bt_sub)
    public void onViewClicked() {
        // Trimmed before sending; input of only spaces still enables the button but is not submitted.
        String editText = mMultiEdit.getText().toString().trim();
        if (editText.isEmpty()) {
            return;
        }
        submitFeedback(editText);
    }

    /**
     * 提交反馈
     *
     * @param description
     */
    private void submitFeedback(String description) {
        // The request body has one key, "description", holding the trimmed text.
        HashMap<String, String> params = new HashMap<>();
        params.put("description", description);
        // On success the screen closes; on failure the user is told, the code is logged and the
        // typed text stays in place.
        requestDataWithToken("https://api.app.example/api/addFeedback", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String jsonStr) {

                XToast.success(context, "反馈成功").show();
                // finish only schedules the close, so the log line after it still runs.
                finish();
                LogUtils.logDebug(className, ":submitFaceback:" + jsonStr);
            }

            @Override
            public void onFailed(String failCode, int code) {
                XToast.error(context, "反馈失败").show();
                LogUtils.logDebug(className, ":submitFaceback:" + code);
            }
        });
    }
}
