package com.miberex.edu.video.videolist;

/**
 * The play credentials of a video ran out.
 */
public interface TimeExpiredListener {
    void onTimeExpired();
}
