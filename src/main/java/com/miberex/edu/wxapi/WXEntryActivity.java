/*
 * Activity that receives WeChat SDK callbacks for a login (auth) request. It hands its launching
 * intent to an IWXAPI, which decodes it and calls back onResp. A successful SendAuth response is
 * wrapped, with its auth code, in a JSON object and posted through RxBus2 for listeners elsewhere
 * in the app. Every response closes the activity.
 */
package com.miberex.edu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.miberex.edu.R;
import com.miberex.edu.https.RxBus2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends   Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The api is created and registered before handleIntent, which needs it to decode the
        // callback intent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused, and the new intent is
        // handled the same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Non-OK codes, such as a user cancel, post nothing. Only an OK auth response carries a
        // code to pass on.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                JSONObject json = new JSONObject();
                json.put("TAG", 519);
                json.put("sign", 559);
                json.put("code", sendResp.code);

                RxBus2.getInstance().post(json);
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
