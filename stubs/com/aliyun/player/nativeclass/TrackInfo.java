package com.aliyun.player.nativeclass;

/**
 * Plain stand-in for the Aliyun player SDK's TrackInfo (not served here). The app only names it in
 * OnTrackChangedListener; the stand-in player has no tracks to switch.
 */
public class TrackInfo {
}
