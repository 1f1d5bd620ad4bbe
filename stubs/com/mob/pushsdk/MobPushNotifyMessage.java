package com.mob.pushsdk;

/**
 * Plain stand-in for MobPush's notification message (not served here). The app only logs it;
 * no push service delivers messages here.
 */
public class MobPushNotifyMessage {
}
