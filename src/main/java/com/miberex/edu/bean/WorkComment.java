/*
 * Represents one comment on a work; getters pass its string fields through StringUtils.orEmpty.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品评论
 */
public class WorkComment {

    /**
     * userName		//当前用户名
     * userPortrait, //当前用户头像
     * commentDetails	//当前详情
     * transformationCreateTime	//当前创建时间
     * replyList	//回复列表集合
     */
    public String userName;
    public String userId;
    public String userPortrait;
    public String commentDetails;
    public String transformationCreateTime;
    public String id;
    /**
     * Replies are themselves WorkComment objects and can nest to any depth.
     */
    public List<WorkComment> replyList;

    public String getUserName() {
        return StringUtils.orEmpty(userName);
    }

    public String getUserPortrait() {
        return StringUtils.orEmpty(userPortrait);
    }

    public String getCommentDetails() {
        return StringUtils.orEmpty(commentDetails);
    }

    public String getCreateTime() {
        return StringUtils.orEmpty(transformationCreateTime);
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to it are lost.
     */
    public List<WorkComment> getReplyList() {
        return replyList == null ? new ArrayList<>() : replyList;
    }
}
