/*
 * The reply envelope that both callbacks parse first. isOk tests code 200, isTimeOut tests code
 * 102, and every other code counts as failure.
 */
package com.miberex.edu.request;

/**
 * 结果返回类：接收返回的基类
 */
public class ResultBean<T> {
    public String msg;//信息
    public int code;//状态码
    public T data;//返回数据内容

    public boolean isOk() {

        return 200 == code;
    }

    /**
     * 认证信息过期或失效
     */
    public boolean isTimeOut(){

        return 102 == code;
    }
}
