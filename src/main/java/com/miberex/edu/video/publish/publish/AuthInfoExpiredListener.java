package com.miberex.edu.video.publish.publish;

/**
 * The upload credentials of the cover or of the video ran out.
 */
public interface AuthInfoExpiredListener {
    void onImageAuthInfoExpired();

    void onVideoAuthInfoExpired(String message);
}
