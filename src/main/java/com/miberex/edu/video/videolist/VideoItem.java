package com.miberex.edu.video.videolist;

/**
 * One video of the vertical video list; the list plays its url when the video is on screen.
 */
public interface VideoItem {
    String getPlayUrl();
}
