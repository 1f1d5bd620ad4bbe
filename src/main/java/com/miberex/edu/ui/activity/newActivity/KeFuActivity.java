/*
 * Shows a customer-service chat page in an embedded AgentWeb view and asks for confirmation before
 * the user leaves it. launch puts the caller's title in the intent, and initData reads it back as
 * the title before loading the fixed chat address into the lay_web container. onPause, onResume
 * and onDestroy forward to the AgentWeb lifecycle, so they rely on initData having built agentWeb.
 * The title-bar back button and the hardware back key both go through showExitDialog.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

public class KeFuActivity extends BaseActivity {
    String url = "http://live.zoosnet.net/LR/Chatpre.aspx?id=YOUR_ZOOSNET_ID&lng=cn";
    private AgentWeb agentWeb;


    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, KeFuActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Null because the title comes from the intent extra, which initData applies with
        // setTitleText.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initData() {
        setTitleText(getIntent().getStringExtra("title"));
        try {
            // Width and height of -1 are MATCH_PARENT, so the web view fills lay_web; any
            // exception during setup is only printed.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent((LinearLayout) findViewById(R.id.lay_web), new LinearLayout.LayoutParams(-1, -1))
                   .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @OnClick(R.id.title_bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                showExitDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
           // Returning false without calling super means the back key never closes the screen
           // directly; only the dialog's confirm button does.
           if( keyCode == KeyEvent.KEYCODE_BACK){
               showExitDialog();
               return false;
           }
        return false;
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("离开当前页面，客服将无法回复您的信息，确定要离开吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // Only confirm finishes the screen; cancel just closes the dialog.
                       finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        // Runs after the web view is destroyed, so cached chat pages are cleared each time the
        // screen closes.
        AgentWebConfig.clearDiskCache(this);
        super.onDestroy();
    }
}
