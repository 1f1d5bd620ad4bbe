package com.miberex.edu.bean;

/**
 * 最新版本 (/api/free/getAndroid), read from the data of the reply.
 */
public class UpdataApkBean {

    private String version;
    private String downloadPath;
    private String log;

    public String getVersion() {
        return version;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getLog() {
        return log;
    }
}
