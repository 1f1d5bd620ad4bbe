/*
 * Shows the web page given as the "url" extra in an AgentWeb view that fills the lay_web layout,
 * with AgentWeb's default progress indicator. The activity forwards its pause, resume and destroy
 * events to the web view's lifecycle. It also clears AgentWeb's disk cache when destroyed.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

public class WorkVideoActivity extends BaseActivity {

    /**
     * Created in initView. The lifecycle overrides below dereference it, so initData must have run
     * before any of them is called.
     */
    private AgentWeb agentWeb;


    public static void start(Context context,String url){
        Intent intent = new Intent(context, WorkVideoActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_work;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("url");

        LinearLayout linearLayout = findViewById(R.id.lay_web);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, params)
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause, and resumed before onResume
        // below.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        // Runs after the web view is destroyed, so pages cached during this visit are not kept on
        // disk.
        AgentWebConfig.clearDiskCache(this);
        super.onDestroy();
    }

}
