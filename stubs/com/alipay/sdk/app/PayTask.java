package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Alipay SDK's PayTask (not served here). There is no Alipay here, so
 * payV2 answers "6001" (user cancelled, unpaid). Only a test's own call to setNextResultForTest
 * changes the answer of the next payV2.
 */
public class PayTask {
    private static String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the result status (e.g. "9000", paid) that the next payV2 answers once.
     */
    public static synchronized void setNextResultForTest(String status) {
        sNextResultStatus = status;
    }

    private static synchronized String takeResultStatus() {
        String status = sNextResultStatus == null ? "6001" : sNextResultStatus;
        sNextResultStatus = null;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
