/*
 * Shows the agreements and policies screen as a pull-to-refresh list with no presenter. The
 * refresh gesture stops its spinner at once, because nothing is reloaded here, and taps on list
 * items are ignored.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterTreatyList;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.RvLinearManagerItemDecoration;

public class TreatyListActivity extends BaseRefreshActivity {

  private AdapterTreatyList mAdapter;

  public static void launch(Context context) {
    Intent intent = new Intent(context, TreatyListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected IBasePresenter bindPresenter() {
    // No presenter is bound for this screen.
    return null;
  }

  @Override
  protected String getTitleString() {
    return "协议与政策";
  }

  @Override
  protected void init() {
    setRefreshLayBgColor(R.color.color_normal_divider);
    // Ends the refresh gesture immediately, since this screen reloads no data.
    mRefreshLay.setOnRefreshListener(() -> mRefreshLay.setRefreshing(false));

    // The empty callback ignores every item tap.
    mAdapter = new AdapterTreatyList(mContext, (type, position) -> {
    });

    mRv.setLayoutManager(new LinearLayoutManager(mContext));
    // Draws a 1dp divider between rows, using the given drawable.
    mRv.addItemDecoration(new RvLinearManagerItemDecoration(mContext, WidgetUtils.dip2px(1.0F),
        getResources().getDrawable(R.drawable.drawable_white_trans)));
    mRv.setAdapter(mAdapter);
  }
}
