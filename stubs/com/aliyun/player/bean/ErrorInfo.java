package com.aliyun.player.bean;

/**
 * Plain stand-in for the Aliyun player SDK's ErrorInfo (not served here): an error code and its
 * message.
 */
public class ErrorInfo {
    private final int mCode;
    private final String mMsg;

    public ErrorInfo(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return mCode + ": " + mMsg;
    }
}
