package com.aliyun.player.bean;

/**
 * Plain stand-in for the Aliyun player SDK's InfoBean (not served here). The app only names it in
 * OnInfoListener; the stand-in player sends no info events.
 */
public class InfoBean {
}
