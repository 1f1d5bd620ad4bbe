package cn.sharesdk.tencent.qzone;

/**
 * Plain stand-in for ShareSDK's QZone platform (not served here): only its name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
