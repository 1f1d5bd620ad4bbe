package com.aliyun.player.source;

/**
 * Plain stand-in for the Aliyun player SDK's UrlSource (not served here): a media URL to play.
 */
public class UrlSource {
    private String mUri;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
