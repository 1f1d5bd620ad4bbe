package com.miberex.edu.video.publish.publish;

/**
 * The end of a video upload.
 */
public interface UploadCompleteListener {
    void onUploadSucceed(String videoId, String imageUrl, String uniqueId);

    void onUploadFailed(String videoId, String errorMessage);
}
