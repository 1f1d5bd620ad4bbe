/*
 * Static helpers around the WeChat SDK: building and sending a pay request from a PayBean,
 * checking that the WeChat app is present, and launching it. The check and the launch report
 * failure to the user with a toast instead of throwing.
 */
package com.miberex.edu.wxapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.easefun.polyv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.miberex.edu.MyApp;
import com.miberex.edu.bean.PayBean;
import com.miberex.edu.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {

  public static void sendPayRequest(IWXAPI api, PayBean payBean) {

    // Each PayBean field is copied one to one. timeStamp is turned into a String because PayReq
    // holds it as text.
    PayReq request = new PayReq();
    request.appId = payBean.getAppId();
    request.partnerId = payBean.getPartnerId();
    request.packageValue = payBean.getPackageValue();
    request.prepayId = payBean.getPrepayId();
    request.nonceStr = payBean.getNonceStr();
    request.timeStamp = String.valueOf(payBean.getTimeStamp());
    request.sign = payBean.getSign();
    // The outcome arrives later through the SDK callback, not as a return value here.
    api.sendReq(request);
  }

  /**
   * 判断手机是否安装微信客户端
   */
  public static boolean isWeChatInstalled() {
    // A fresh api is made on each call from the application context, so callers need not hold one.
    IWXAPI api = WXAPIFactory.createWXAPI(MyApp.getContext(), "YOUR_WECHAT_APP_ID", false);

    try {
      if(!api.isWXAppInstalled()){
        ToastUtils.showToast(MyApp.getContext(),"请安装微信客户端再使用!");
        return  false;
      }else{
        return  true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtils.showToast(MyApp.getContext(),"请安装或者升级微信版本!");
      return  false;
    }


  }

  /**
   * 打开微信
   */
  public static void openWeChat() {
    try {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      // Targets WeChat's launcher screen as an explicit component. NEW_TASK allows the start from
      // a context that is not an activity.
      ComponentName cmp = new ComponentName("com.tencent.mm",
          "com.tencent.mm.ui.LauncherUI");
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cmp);
      ActivityUtils.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      ToastUtils.showToast(MyApp.getContext(),"检查到您手机没有安装微信，请安装后使用该功能");
    }
  }

}
