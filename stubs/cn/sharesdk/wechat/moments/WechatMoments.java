package cn.sharesdk.wechat.moments;

/**
 * Plain stand-in for ShareSDK's WechatMoments platform (not served here): only its name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
