package com.miberex.edu.bean;

/**
 * 视频分页列表
 */
public class VideoListBean extends PageListBean<VideoList> {
}
