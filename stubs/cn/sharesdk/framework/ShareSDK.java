package cn.sharesdk.framework;

/**
 * Plain stand-in for ShareSDK's entry class (not served here): hands out the platform of a name.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
