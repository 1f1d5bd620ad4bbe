package com.miberex.edu.bean;

import java.util.Map;

/**
 * 支付宝支付结果: read from the map PayTask.payV2 answers, by its keys resultStatus and result.
 */
public class PayResultBean {

    private String resultStatus;
    private String result;

    public PayResultBean(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
