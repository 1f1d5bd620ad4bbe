package com.aliyun.downloader;

import com.aliyun.player.bean.ErrorInfo;

/**
 * Plain stand-in for the Aliyun player SDK's AliMediaDownloader (not served here): only the
 * listener setters and release() that the app calls. Nothing is downloaded through it here.
 */
public class AliMediaDownloader {
    private OnPreparedListener mOnPreparedListener;
    private OnProgressListener mOnProgressListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void release() {
        mOnPreparedListener = null;
        mOnProgressListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
    }
}
