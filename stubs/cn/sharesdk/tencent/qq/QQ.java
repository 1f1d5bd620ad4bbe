package cn.sharesdk.tencent.qq;

/**
 * Plain stand-in for ShareSDK's QQ platform (not served here): only its name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
