/*
 * Shows agreement and policy entries in the refreshable list that BaseRefreshActivity provides,
 * separated by dividers. Nothing is loaded here: pulling to refresh only hides the indicator, item
 * taps are ignored, and no presenter is created.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.miberex.edu.R;
import com.miberex.edu.adapter.TreatyListAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.widget.LinearDividerDecoration;

/**
 * Agreement and Policy
 */
public class TreatyListActivity extends BaseRefreshActivity {

    private TreatyListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TreatyListActivity.class));
    }

    @Override
    protected void initView() {
        setContentBackground(R.color.color_normal_divider);
        mRefreshLay.setOnRefreshListener(this::stopRefreshing);
        // No data list is passed in; the adapter receives only the context and the click handler.
        adapter = new TreatyListAdapter(context, TreatyListActivity::onItemClick);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // Dividers are 1dp converted to pixels and drawn with drawable_white_trans.
        mRv.addItemDecoration(new LinearDividerDecoration(context, ViewUtils.dpToPx(1.0F), getResources().getDrawable(R.drawable.drawable_white_trans)));
        mRv.setAdapter(adapter);
    }

    private void stopRefreshing() {
        mRefreshLay.setRefreshing(false);
    }

    private static void onItemClick(int type, int position) {
    }

    @Override
    protected String getTitleText() {
        return "协议与政策";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
