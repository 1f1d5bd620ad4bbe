/*
 * Delivers a work's comments; the work id shows which work they belong to, and on failure the tag
 * holds the error message.
 */
package com.miberex.edu.view;

import com.miberex.edu.bean.WorkCommentBean;

public interface WorkCommentView extends BaseView {
    /**
     * @param workCommentBean:    用户评论数据
     */
    void onWorkCommentList(String workId, String tag, WorkCommentBean workCommentBean);
}
