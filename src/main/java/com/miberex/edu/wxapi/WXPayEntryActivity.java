/*
 * Activity that receives WeChat Pay results from the SDK. initData and onNewIntent pass the intent
 * to an IWXAPI, which calls onResp. For a pay response, cancel, failure and success each post a
 * distinct integer through RxBus2, and the activity then finishes. Any other error code posts
 * nothing.
 */
package com.miberex.edu.wxapi;

import android.content.Intent;
import android.util.Log;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.https.RxBus2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  protected void initData() {

    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
  }
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent current for a reused activity before the new result is handled.
    setIntent(intent);
    api.handleIntent(intent, this);
  }
  @Override
  public void onReq(BaseReq req) {

  }
  @Override
  public void onResp(BaseResp resp) {
    Log.d("", "onPayFinish, errCode = " + resp.errCode);
    // Responses of any other type neither post nor finish the activity.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      switch (resp.errCode){
        case BaseResp.ErrCode.ERR_USER_CANCEL:      // 用户取消
          RxBus2.getInstance().post(516);
          break;

        case BaseResp.ErrCode.ERR_COMM:     // 支付失败
          RxBus2.getInstance().post(517);
          break;

        case BaseResp.ErrCode.ERR_OK:               // 支付成功
          //回调展示处理业务
          RxBus2.getInstance().post(515);
          break;

        default:
          break;
      }
      // Reached for every pay result, including codes the switch does not match.
      finish();
    }

  }

  @Override
  protected String getTitleText() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_paysuccess;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

}
