/*
 * A public-field record of one video's name, size, duration, cover link and description. The two
 * long fields stay 0 until assigned, and toString lists all five values.
 */
package com.miberex.edu.play.v3;

public class TCVideoInfo {
    public String videoName;           //视频名
    public long size;                 //视频大小
    public long duration;             //视频时长
    public String coverUrl;            //视频封面链接
    public String description;    // 视频描述

    @Override
    public String toString() {
        return "TCVideoInfo{" +
                "videoName='" + videoName + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", coverUrl='" + coverUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
