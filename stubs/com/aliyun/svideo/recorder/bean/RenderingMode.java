package com.aliyun.svideo.recorder.bean;

/**
 * Plain stand-in for the Aliyun svideo recorder module's RenderingMode (not served here): the
 * beauty renderer a recording uses. Only Race is named by the app.
 */
public enum RenderingMode {
    Race
}
