/*
 * Runs the personal-center screen: it switches the phone icon and the "wei_denglu" text by login
 * state, loads the user's profile over a token request and opens other activities when menu rows
 * are tapped. onCreateView binds the annotated fields and onDestroyView releases them, so those
 * fields hold views only between the two calls. initView and onStart both apply the login-state
 * visibility, and onStart then calls getUserInfo. Its success callback fills name, phone and
 * avatar through initData and stores the data with SPUtils. onViewClicked picks the target
 * activity by the tapped view's id and, for the list screens, passes "title" and "fenLei" extras.
 */
package com.miberex.edu.ui.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.UserInfoBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.BaseActivity;
import com.miberex.edu.ui.activity.SettingActivity;
import com.miberex.edu.ui.activity.newActivity.FaceBackActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyClassActivity;
import com.miberex.edu.ui.activity.newActivity.MyWorkActivity;
import com.miberex.edu.ui.activity.newActivity.UserInfoActivity;
import com.miberex.edu.ui.activity.newActivity.XieYiAndZhengCeActivity;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StatusBarUtil;
import com.miberex.edu.widget.NormalNavItemView;

import java.util.HashMap;

/**
 * 个人中心界面
 */
public class MyselfFragment extends BaseFragment {

    @BindView(R.id.frag_mine_right_iv)
    ImageView mFragMineRightIv;
    @BindView(R.id.frag_mine_user_name_tv)
    TextView mUserName;
    @BindView(R.id.frag_mine_user_phone_tv)
    TextView mPhone;
    @BindView(R.id.frag_mine_class_lay)
    NormalNavItemView mFragMineClassLay;
    @BindView(R.id.frag_mine_task_lay)
    NormalNavItemView mFragMineTaskLay;
    @BindView(R.id.frag_mine_work_lay)
    NormalNavItemView mFragMineWorkLay;
    @BindView(R.id.frag_mine_collection_lay)
    NormalNavItemView mFragMineCollectionLay;
    @BindView(R.id.frag_mine_treaty_lay)
    NormalNavItemView mFragMineTreatyLay;
    @BindView(R.id.frag_mine_setting_lay)
    NormalNavItemView mFragMineSettingLay;
    @BindView(R.id.tou_su)
    NormalNavItemView mTouSu;
    Unbinder unbinder;
    @BindView(R.id.frag_mine_user_lay)
    ConstraintLayout mGeRenXinXi;
    @BindView(R.id.frag_mine_msg_iv)
    ImageView mFragMineMsgIv;
    @BindView(R.id.frag_mine_msg_tips_iv)
    ImageView mFragMineMsgTipsIv;
    /**
     * These three views are found with findViewById in initView rather than bound by annotation,
     * so unbinding does not null them and they stay set after onDestroyView.
     */
    private TextView mTextView;
    ImageView mFragMineUserPhoneIv;
    ImageView mHeadImage;
    /**
     * Attaches an empty Bundle so that getArguments() on the new fragment returns a Bundle rather
     * than null.
     */
    public static MyselfFragment getInstance() {
        MyselfFragment fragment = new MyselfFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * When SPUtils.isLogin() is true, the phone icon is hidden, the text is shown and a fixed
     * avatar image is loaded; otherwise the icon is shown and the text hidden. onStart applies the
     * same branch again each time the fragment starts.
     */
    @Override
    protected void initView(View view) {
        mTextView = view.findViewById(R.id.wei_denglu);
        mFragMineUserPhoneIv = view.findViewById(R.id.frag_mine_user_phone_iv);
        mHeadImage = view.findViewById(R.id.frag_mine_user_iv);
        RelativeLayout iv_headphoto = (RelativeLayout) view.findViewById(R.id.title);
        //使状态栏透明
        StatusBarUtil.setTransparentForImageView(mActivity, iv_headphoto);
        StatusBarUtil.setStatusBarLightMode(mActivity, true);
        if (SPUtils.isLogin()) {
            mFragMineUserPhoneIv.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            GlideUtils.loaderUser("https://image.cdn.example/images/avatars/9avatar.jpg",mHeadImage);
        }else {
            mFragMineUserPhoneIv.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so the @BindView ids resolve inside
        // that layout; the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields and detaches the row click listeners. A second unbind
        // on the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }

    /**
     * One Intent and one Bundle are built up front, and only the branches that open the list
     * screens use them. Each case launches LoginAcivitys when SPUtils.isLogin() returns true and
     * opens its own screen when it returns false.
     */
    @OnClick({R.id.frag_mine_class_lay, R.id.frag_mine_task_lay, R.id.frag_mine_work_lay, R.id.frag_mine_collection_lay, R.id.frag_mine_treaty_lay, R.id.frag_mine_setting_lay, R.id.tou_su, R.id.frag_mine_user_lay})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.frag_mine_class_lay:
                //我的课程
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    // MyClassActivity is shared with the collection row: this row sends fenLei
                    // "0", the collection row sends "1".
                    bundle.putString("title", "我的课程");
                    bundle.putString("fenLei", "0");
                    intent.setClass(mContext, MyClassActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.frag_mine_task_lay:
                //我的作业
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    // MyWorkActivity is shared with the work row: this row sends fenLei "0", the
                    // work row sends "1" with a different title.
                    bundle.putString("title", "我的作业");
                    bundle.putString("fenLei", "0");
                    intent.setClass(mContext, MyWorkActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.frag_mine_work_lay:
                //我的作品
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    bundle.putString("title", "我的作品");
                    bundle.putString("fenLei", "1");
                    intent.setClass(mContext, MyWorkActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.frag_mine_collection_lay:
                //我的收藏
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    bundle.putString("title", "我的收藏");
                    bundle.putString("fenLei", "1");
                    intent.setClass(mContext, MyClassActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.frag_mine_treaty_lay:
                //用户协议和政策
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    // The agreement, settings and feedback screens open with no extras.
                    startActivity(new Intent(mActivity, XieYiAndZhengCeActivity.class));
                }
                break;

            case R.id.frag_mine_setting_lay:
                //设置
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    SettingActivity.launch(mContext);
                }
                break;

            case R.id.tou_su:
                //投诉建议
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(mContext);
                } else {
                    startActivity(new Intent(mActivity, FaceBackActivity.class));
                }
                break;

            case R.id.frag_mine_user_lay:
                //个人信息
                if (SPUtils.isLogin()) {
                    // This row starts LoginAcivitys with a plain Intent built from mActivity,
                    // whereas the other rows call LoginAcivitys.launch(mContext).
                    startActivity(new Intent(mActivity, LoginAcivitys.class));
                } else {
                    startActivity(new Intent(mActivity, UserInfoActivity.class));
                }
                break;
        }
    }


    //获取用户信息
    private void getUserInfo() {
        // The loading dialog is shown before the request and hidden first thing in both callbacks,
        // so it closes on success and on failure alike.
        showLoddingDialog(true);
        String url = "https://app.api.example/api/getCommonUser";
        // The request sends an empty parameter map. Results arrive through BaseNetObserver's
        // onSuccess or onFailed.
        BaseActivity.requestData_Token(url, new HashMap<>(), new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String msg, String response) {
                showLoddingDialog(false);
                LogUtils.d(mTAG, "getUserInfo:" + response);
                // The whole response body is parsed into UserInfoBean and only its data part is
                // used. initData runs before saveUserInfo, so if initData throws, the data is not
                // saved.
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                initData(dataBean);//初始化布局
                SPUtils.getInstance().saveUserInfo(dataBean);
            }

            @Override
            public void onFailed(String msg, int ret) {
                showLoddingDialog(false);
                // Return code 301 blanks the name and phone, but only while the views are still
                // bound. After onDestroyView, unbind has set mUserName to null, and the check
                // skips the writes.
                if (ret == 301 && mUserName != null) {
                    mUserName.setText("");
                    mPhone.setText("");
                }
                LogUtils.d(mTAG, "getUserInfo:" + msg);
            }
        });
    }

    /**
     * Expects a non-null DataBean with a non-null phone string. The bound views must still be
     * attached, because nothing here checks them for null.
     */
    private void initData(UserInfoBean.DataBean userInfoBean) {
        GlideUtils.loaderUser(userInfoBean.getHeadPortrait(), mHeadImage);
        mUserName.setText(userInfoBean.getUsername());
        mPhone.setText(userInfoBean.getMobilePhone());
        // The phone icon's visibility is decided from the server data. It replaces the value set
        // by the login check in initView or onStart: an empty phone hides the icon and any other
        // value shows it.
        if (userInfoBean.getMobilePhone().isEmpty()){
            mFragMineUserPhoneIv.setVisibility(View.GONE);
        }else {
            mFragMineUserPhoneIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs each time the fragment starts, so the profile is requested again on every return from a
     * screen opened here. The login-state views are updated first, and super.onStart() is called
     * last.
     */
    @Override
    public void onStart() {

        if (SPUtils.isLogin()) {
            mFragMineUserPhoneIv.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            GlideUtils.loaderUser("https://image.cdn.example/images/avatars/9avatar.jpg",mHeadImage);
        }else {
            mFragMineUserPhoneIv.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
        }
        getUserInfo();
        LogUtils.d(mTAG, "onStart:");
        super.onStart();
    }
}
