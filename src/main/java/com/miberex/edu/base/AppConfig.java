package com.miberex.edu.base;

/**
 * Settings of the short-video recording and publishing.
 */
public class AppConfig {

    public static final String FILE_SEPARATOR = "/";

    /** Folder, under the videos directory, of the composed videos that are published. */
    public static final String VIDEO_OUTPUT_DIR = "/output/";

    public static class RecordConfig {
        /** Recording quality: 1, high. */
        public static int videoQuality = 1;
        /** Encoder: 0, H.264. */
        public static int videoCodec = 0;
    }
}
