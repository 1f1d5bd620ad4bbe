/*
 * Screens implement it to toggle a loading indicator and receive one page of videos as a bean with
 * a tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.VideoListBean;

/**
 * 视频分页列表回调；失败时 bean 为 null
 */
public interface VideoLvView {
    void showLoading(int what, boolean show);

    void onRequestList(String tag, VideoListBean bean);
}
