package com.aliyun.svideo.recorder.bean;

import java.io.Serializable;

/**
 * Plain stand-in for the Aliyun svideo recorder module's AlivcRecordInputParam (not served here):
 * the recording settings, built with Builder. Durations are in milliseconds.
 */
public class AlivcRecordInputParam implements Serializable {
    /**
     * Only the two durations can be read back in this stub. The other settings are stored but have
     * no getter, unlike the module's class, which offers getters for its settings.
     */
    private int mResolutionMode;
    private int mRatioMode;
    private int mGop;
    private int mVideoQuality;
    private int mVideoCodec;
    private int mMinDuration;
    private int mMaxDuration;
    private RenderingMode mRenderingMode;

    public int getMinDuration() {
        return mMinDuration;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public static class Builder {
        private final AlivcRecordInputParam mParam = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            mParam.mResolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            mParam.mRatioMode = ratioMode;
            return this;
        }

        public Builder setGop(int gop) {
            mParam.mGop = gop;
            return this;
        }

        public Builder setVideoQuality(int videoQuality) {
            mParam.mVideoQuality = videoQuality;
            return this;
        }

        public Builder setVideoCodec(int videoCodec) {
            mParam.mVideoCodec = videoCodec;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            mParam.mMinDuration = minDuration;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            mParam.mMaxDuration = maxDuration;
            return this;
        }

        public Builder setVideoRenderingMode(RenderingMode renderingMode) {
            mParam.mRenderingMode = renderingMode;
            return this;
        }

        public AlivcRecordInputParam build() {
            return mParam;
        }
    }
}
