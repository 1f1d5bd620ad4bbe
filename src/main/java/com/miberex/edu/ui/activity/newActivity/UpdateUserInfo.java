/*
 * Edits one user profile field, or changes the phone number, depending on the mode passed to
 * start. Modes 0–2 show one text box pre-filled from SPUtils and save its value through
 * updateField under the caller's fieldKey. Mode 3 shows the phone layout and runs a two-step
 * change: the old number is confirmed with a code, that code is kept in verifyCode, and then the
 * same two fields take the new number and its code before updatePhone sends all four values. Every
 * successful save finishes the activity.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.button.CountDownButton;

import java.util.HashMap;

/**
 * Description: 更改个人信息界面
 */

public class UpdateUserInfo extends BaseActivity{

    @BindView(R.id.ed_updata)
    EditText mEdUpdata;
    @BindView(R.id.updata_other)
    RelativeLayout mUpdataOther;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    CountDownButton mGetCode;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.updata_phone_lay)
    RelativeLayout mUpdataPhoneLay;
    @BindView(R.id.submit_updata)
    TextView mSubmitUpdata;
    @BindView(R.id.submit_save)
    TextView mSubmitSave;

    /**
     * Static fields carry the start() arguments, which are also passed as Intent extras. initData
     * restores them from the extras when present, so a recreated activity gets its own values.
     */
    private static String title;
    private static int mode;
    private static String fieldKey;
    /**
     * Set only by the next step and later sent as oldCode. Until next is pressed it stays null.
     */
    private String verifyCode;//旧手机号验证码

    /**
     * fieldKey becomes the only parameter name in updateField's request, and title also appears in
     * its empty-value toast.
     */
    public static void start(Context context, String title, int mode, String fieldKey) {
        Intent intent = new Intent(context, UpdateUserInfo.class);
        UpdateUserInfo.title = title;
        UpdateUserInfo.mode = mode;
        UpdateUserInfo.fieldKey = fieldKey;
        intent.putExtra("title", title);
        intent.putExtra("mode", mode);
        intent.putExtra("fieldKey", fieldKey);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_userinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The mode extra is the marker: without it, the static values from the last start call are
        // kept.
        if (intent != null && intent.hasExtra("mode")) {
            title = intent.getStringExtra("title");
            mode = intent.getIntExtra("mode", 0);
            fieldKey = intent.getStringExtra("fieldKey");
        }
        setTitleText(title);
        // A mode outside 0–3 changes nothing here, so the layouts keep their visibility from the
        // XML.
        switch (mode){
            case 0:
                mUpdataOther.setVisibility(View.VISIBLE);
                mUpdataPhoneLay.setVisibility(View.GONE);
                mSubmitSave.setVisibility(View.VISIBLE);
                mEdUpdata.setHint("请输入您的用户名");
                mEdUpdata.setText(SPUtils.getInstance().getString("user_name"));
                break;
            case 1:
                mUpdataOther.setVisibility(View.VISIBLE);
                mUpdataPhoneLay.setVisibility(View.GONE);
                mEdUpdata.setHint("请输入您的真实姓名");
                mSubmitSave.setVisibility(View.VISIBLE);
                mEdUpdata.setText(SPUtils.getInstance().getString("real_name"));
                break;
            case 2:
                mUpdataOther.setVisibility(View.VISIBLE);
                mUpdataPhoneLay.setVisibility(View.GONE);
                mEdUpdata.setHint("请输入您的个性签名");
                mSubmitSave.setVisibility(View.VISIBLE);
                mEdUpdata.setText(SPUtils.getInstance().getString("qian_ming"));
                break;
            case 3:
                mUpdataOther.setVisibility(View.GONE);
                mUpdataPhoneLay.setVisibility(View.VISIBLE);
                mSubmitSave.setVisibility(View.GONE);
                mPhoneNum.setText(SPUtils.getInstance().getString("user_mobile"));
                // In the first step the old number is read-only. The next button makes the field
                // editable for the new number.
                mPhoneNum.setFocusable(false);

                break;
        }

    }

    @OnClick({R.id.get_code, R.id.next, R.id.submit_updata, R.id.submit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code: //获取验证码
                String s = mPhoneNum.getText().toString();
                // Checking the trimmed text as well rejects whitespace-only input, such as three
                // spaces.
                if (StringUtils.isEmpty(s) || StringUtils.isEmpty(s.trim())){
                    ToastUtils.showToast(context,"手机号不能为空");
                    return;
                }
                sendVerifyCode(mPhoneNum.getText().toString().trim());
                break;
            case R.id.next:
                String s1 = mCode.getText().toString();
                if (StringUtils.isEmpty(s1) || StringUtils.isEmpty(s1.trim())){
                    ToastUtils.showToast(context,"验证码不能为空");
                    return;
                }

                // The same phone and code fields are reused for the new number. The old code is
                // saved, both fields are cleared, and the button's countdown is stopped so it is
                // ready for the new number.
                mPhoneNum.setHint("请输入新手机号");
                mPhoneNum.setFocusable(true);//可以编辑

                mPhoneNum.setFocusableInTouchMode(true);
                mPhoneNum.requestFocus();//获取焦点 光标出现

                // The old code is not checked against the server at this step. It only travels as
                // oldCode in the final updatePhone request.
                verifyCode = mCode.getText().toString().trim();
                mCode.setText("");
                mPhoneNum.setText("");
                mGetCode.cancelCountDown();

                // next is replaced by submit_updata, so the rest of the flow goes through the
                // submit_updata case.
                mNext.setVisibility(View.GONE);
                mSubmitUpdata.setVisibility(View.VISIBLE);

                break;
            case R.id.submit_updata:
                String mNamber = mPhoneNum.getText().toString();
                if (StringUtils.isEmpty(mNamber) || StringUtils.isEmpty(mNamber.trim())){
                    ToastUtils.showToast(context,"手机号不能为空");
                    return;
                }
                String s3 = mCode.getText().toString();
                if (StringUtils.isEmpty(s3) || StringUtils.isEmpty(s3.trim())){
                    ToastUtils.showToast(context,"验证码不能为空");
                    return;
                }

                // The old number is read from SPUtils, not from the field, because the field now
                // holds the new number.
                updatePhone(SPUtils.getInstance().getString("user_mobile"), verifyCode,
                        mPhoneNum.getText().toString().trim(), mCode.getText().toString().trim());
                break;
            case R.id.submit_save:
                String mString = mEdUpdata.getText().toString().trim();
                if (StringUtils.isEmpty(mString.trim()) || StringUtils.isEmpty(mString)){
                    // The empty-value toast starts with the page title, so each of modes 0–2 names
                    // its own field.
                    XToast.error(context, title + "不能为空").show();
                    return;
                }
                updateField(mString);
                break;
        }
    }

    private void updateField(final String value){
        setLoadingVisible(true);
        HashMap<String,String> map = new HashMap<>();
        // The request carries exactly one entry, keyed by whatever fieldKey the caller passed, so
        // one method serves all three text modes.
        map.put(fieldKey,value);
        requestDataWithToken("https://api.edu-app.example/api/updateCommonUser", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String url) {
                setLoadingVisible(false);
                finish();
                XToast.success(context, "修改成功").show();
            }

            @Override
            public void onFailed(String s, int code) {
                XToast.error(context, s).show();
                setLoadingVisible(false);
            }
        });
    }


    /**
     * 发送获取验证码请求
     */
    private void sendVerifyCode(String phone){
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        // Every code request sends type "2", whether it is for the old number or the new one.
        map.put("type", "2");
        requestDataWithToken("https://api.edu-app.example/api/free/sendCode", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String url) {

            }

            @Override
            public void onFailed(String s, int code) {
                XToast.error(context, s).show();
                // On failure the button's countdown is cancelled, so the user can ask for a code
                // again at once.
                mGetCode.cancelCountDown();
            }
        });
    }



    /**
     * 更改手机号
     */
    private void updatePhone(String oldPhone, String oldCode, final String newPhone, String newCode) {
        HashMap<String,String> map = new HashMap<>();
        map.put("newCode",newCode);
        map.put("newPhone",newPhone);
        map.put("oldCode",oldCode);
        map.put("oldPhone",oldPhone);
        requestDataWithToken("https://api.edu-app.example/api/updatePhone", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String json) {
                XToast.success(context, "手机号更改成功").show();
                // The cached user_mobile is replaced only after the server accepts the change, so
                // a failed attempt keeps the old number.
                SPUtils.getInstance().put("user_mobile",newPhone);
                finish();
                LogUtils.logDebug(className,"updataPhone:"+json);
            }

            @Override
            public void onFailed(String s, int code) {
                XToast.error(context, s).show();
                LogUtils.logDebug(className,"updataPhone:onFailed:"+s);
            }
        });
    }
}
