package com.miberex.edu.bean;

/**
 * 作品评论
 */
public class WorkCommentBean extends PageListBean<WorkComment> {

}
