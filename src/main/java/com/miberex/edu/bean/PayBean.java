package com.miberex.edu.bean;

/**
 * 下单结果 (/pay/createAppOrder), read from the data of the reply: the WeChat pay request fields, or the
 * Alipay order string.
 */
public class PayBean {

    private String orderNo;
    private String appId;
    private String partnerId;
    private String packageValue;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String aliOrderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAliOrderInfo() {
        return aliOrderInfo;
    }
}
