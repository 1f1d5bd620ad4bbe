package com.aliyun.player.source;

/**
 * Plain stand-in for the Aliyun player SDK's VidSts source (not served here): a VOD video id with
 * its STS credentials. No Aliyun VOD service is reachable here, so the id resolves to no media.
 */
public class VidSts {
    private String mVid;
    private String mAccessKeySecret;
    private String mSecurityToken;

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        mAccessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }
}
