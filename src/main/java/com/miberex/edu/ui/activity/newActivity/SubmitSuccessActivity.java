/*
 * Confirmation screen with two actions. "Back home" finishes every activity in MyApp's stack
 * except MainActivity, including this one. "Continue" finishes only this screen and returns to the
 * previous one.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.LogUtils;

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.back_home)
    TextView mBackHome;
    @BindView(R.id.continue_to_publish)
    TextView mContiueToPublish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected String getTitleText() {
        return "发布成功";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.back_home, R.id.continue_to_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                // 关闭除首页外的所有页面
                for (Activity activity : MyApp.getActivityStack().getActivities()) {
                    if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
                        activity.finish();
                    }
                    String name = PublishEveryActivity.class.getName();
                    LogUtils.logLong("******"+activity.getClass().getName());
                    LogUtils.logLong("******name==="+name);
                }
                break;
            case R.id.continue_to_publish:
                finish();
                break;
        }
    }
}
