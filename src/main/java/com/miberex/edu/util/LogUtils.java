/*
 * Static wrappers over android.util.Log. Each level method checks its own flag, logs under the
 * fixed TAG and puts the caller's tag in front of the text as "tag.-->". logDebug splits long text
 * into pieces of about 2000 characters, while logLong and logLongWithTag are governed by enabled
 * alone and split at MAX_LOG_LENGTH, appending each piece's offset to its tag.
 */
package com.miberex.edu.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "w";
    public static final String DEFAULT_TAG = "jincan";

    /**
     * logLong and logLongWithTag read this each call, while the level flags below only copy it
     * once.
     */
    private static boolean enabled = false; // 总开关


    /**
     * Static fields are set in textual order, so every level flag takes enabled's value at class
     * load, which here makes them all false.
     */
    private static boolean baseEnabled = enabled;
    private static boolean verboseEnabled = baseEnabled;
    private static boolean debugEnabled = baseEnabled;
    private static boolean infoEnabled = baseEnabled;
    private static boolean warnEnabled = baseEnabled;
    private static boolean errorEnabled = baseEnabled;


    private static final int MAX_LOG_LENGTH = 3500;

    public static void logLongWithTag(String tag, String msg) {
        if (enabled) {
            if (msg != null) {
                if (msg.length() > MAX_LOG_LENGTH) {
                    // An 8000-character message logs pieces at offsets 0, 3500 and 7000 under tags
                    // tag0, tag3500 and tag7000, and the last piece holds 1000 characters.
                    for (int i = 0; i < msg.length(); i += MAX_LOG_LENGTH) {
                        int end = i + MAX_LOG_LENGTH;
                        if (end < msg.length()) {
                            Log.i(tag + i, msg.substring(i, end));
                        } else {
                            Log.i(tag + i, msg.substring(i, msg.length()));
                        }
                    }
                } else {
                    Log.i(tag, msg);
                }
            }
        }
    }

    public static void logLong(String msg) {
        if (enabled) {
            if (msg != null) {

                if (msg.length() > MAX_LOG_LENGTH) {
                    for (int i = 0; i < msg.length(); i += MAX_LOG_LENGTH) {
                        int end = i + MAX_LOG_LENGTH;
                        if (end < msg.length()) {
                            Log.i(DEFAULT_TAG + i, msg.substring(i, end));
                        } else {
                            Log.i(DEFAULT_TAG + i, msg.substring(i, msg.length()));
                        }
                    }
                } else {
                    Log.i(DEFAULT_TAG, msg);
                }

            }
        }
    }

    public static void logArrow(String tag, String message) {
        // Only the arrow passes the debug switch; message goes to Logger.json whatever
        // debugEnabled holds.
        logDebug(tag, "--->");
        com.orhanobut.logger.Logger.json(message);
    }

    public static void logVerbose(String tag, String message) {
        if (verboseEnabled) {
            Log.v(TAG, tag + ".-->" + message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            // The tag length is subtracted because the tag is put in front of every piece. A
            // 10-character tag allows 1991 characters, so 5000 characters log as 1991, 1991 and
            // 1018.
            int singleMaxLength = 2001 - tag.length();
            while (message.length() > singleMaxLength) {
                String single = message.substring(0, singleMaxLength);
                Log.d(TAG, tag + ".-->" + single);
                message = message.substring(singleMaxLength);
            }
            // Logs the remainder, and an empty message still produces one line.
            Log.d(TAG, tag + ".-->" + message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (infoEnabled) {
            Log.i(TAG, tag + ".-->" + message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (warnEnabled) {
            Log.w(TAG, tag + ".-->" + message);
        }

    }

    public static void logError(String tag, String message) {
        if (errorEnabled) {
            Log.e(TAG, tag + ".-->" + message);
        }
    }

    /**
     * Debug log under the caller's tag; the one-argument form uses DEFAULT_TAG.
     */
    public static void showLog(String tag, String message) {
        // String.valueOf turns a null message into "null" before logDebug uses its length.
        logDebug(tag, String.valueOf(message));
    }

    public static void showLog(String message) {
        showLog(DEFAULT_TAG, message);
    }

    /**==================================== 简单的封装 ====================================*/
    public static void logVerboseMethod(String tag, String methodName, String content) {
        if (verboseEnabled) {
            Log.v(TAG, tag + "." + methodName + "()-->" + content);
        }
    }

    public static void logDebugMethod(String tag, String methodName, String content) {
        if (debugEnabled) {
            Log.d(TAG, tag + "." + methodName + "()-->" + content);
        }
    }

    public static void logInfoMethod(String tag, String methodName, String content) {
        if (infoEnabled) {
            Log.i(TAG, tag + "." + methodName + "()-->" + content);
        }
    }

    public static void logWarnMethod(String tag, String methodName, String content) {
        if (warnEnabled) {
            Log.w(TAG, tag + "." + methodName + "()-->" + content);
        }
    }

    public static void logErrorMethod(String tag, String methodName, String content) {
        if (errorEnabled) {
            Log.e(TAG, tag + "." + methodName + "()-->" + content);
        }
    }

}
