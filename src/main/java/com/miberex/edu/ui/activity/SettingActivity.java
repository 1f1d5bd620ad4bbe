/*
 * Settings menu with no presenter and no fixed title. Each row opens another screen, except
 * logout. Logout opens the login screen and sends a logout request whose result is only logged. It
 * then finishes this screen and removes the stored token and user info.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.UpdateUserInfo;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity
{
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected IBasePresenter bindPresenter() {
        // No presenter; this screen only navigates and sends one direct request.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.act_setting_change_pass_lay, R.id.act_setting_help_lay, R.id.act_setting_about_lay,R.id.act_setting_logout_lay,R.id.updata_phone})
    public void onViewClicked(View view) {
        // Click is dropped when RAUtils.isNotLegal() returns true.
        if(RAUtils.isNotLegal()) return;
        switch (view.getId())
        {
            case R.id.act_setting_change_pass_lay:
                ChangePassActivity.launch(mContext);
                break;

            case R.id.act_setting_help_lay:
                HelpCenterActivity.launch(mContext);
                break;

            case R.id.act_setting_about_lay:
                AboutUsActivity.launch(mContext);
                break;

            case R.id.act_setting_logout_lay:
                // 注销登录

                startActivity(new Intent(this, LoginAcivitys.class));
                // The request is sent before user_token is removed below; its outcome changes
                // nothing, because the local session is cleared anyway.
                logout();
                finish();
                SPUtils.getInstance().remove("user_token");
                SPUtils.getInstance().clearUserInfo();
                break;
            case R.id.updata_phone:
                UpdateUserInfo.launch(mContext, "修改手机号", 3,"");
                break;
            default:
                break;
        }
    }
    //退出登录
    private void logout(){
        Map<String,Object> params=new HashMap<>();
        // The request's only parameter is type = 2.
        params.put("type",2);
        // Both callbacks only log the description; a failure neither blocks nor retries the local
        // logout.
        HttpManager.requestData_Token("https://app.api.edu-app.example/logout", params,new BaseNetObserver(mTAG){
            @Override
            public void onSuccess(String data,String desc) {
                LogUtils.d(mTAG,"logout:"+desc);
            }
            @Override
            public void onFailed(String desc,int code) {
                LogUtils.d(mTAG,"logoutmsg:"+desc);
            }
        });
    }
}
