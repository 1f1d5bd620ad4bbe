/*
 * Represents one work entry in a list, with public fields and getters that send string fields
 * through StringUtils.orEmpty. The follow and collect states are stored as the strings "0" or "1".
 * The is-methods read those states and the change-methods write them, so the entry can be updated
 * in place.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品列表
 */
public class WorkList {

    /**
     * courseId		//课程id
     * cueateTime	//创建时间
     * id		//用户作品id
     * identity,	//身份
     * introduce	//用户作品简介
     * pointCount	//点赞数量
     * commentCount	//评论数量
     * picList		//图片集合
     * userId		//用户id
     * userName		//当前用户名
     * userPortrait, //当前用户头像
     * userFocusStatus	//当前用户是否关注
     * collectionStatus	//当前用户是否被收藏
     */
    public String courseId;
    public String cueateTime;
    public String id;
    public String identity;
    public String introduce;
    /**
     * Point and comment counts are primitive ints, so a value that is never set reads as 0 rather
     * than null.
     */
    public int pointCount;
    public int commentCount;
    public List<String> picList;
    public String userId;
    public String userName;
    public String userPortrait;
    public String userFocusStatus;
    public String collectionStatus;

    public String getId() {
        return StringUtils.orEmpty(id);
    }

    public String getCourseId() {
        return StringUtils.orEmpty(courseId);
    }

    public String getCueateTime() {
        return StringUtils.orEmpty(cueateTime);
    }

    public String getIdentity() {
        return StringUtils.orEmpty(identity);
    }

    public String getIntroduce() {
        return StringUtils.orEmpty(introduce);
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * When picList is null, each call returns a new empty list that is not stored, so items added
     * to it are lost.
     */
    public List<String> getPicList() {
        return picList == null ? new ArrayList<>() : picList;
    }

    public String getUserId() {
        return StringUtils.orEmpty(userId);
    }

    public String getUserName() {
        return StringUtils.orEmpty(userName);
    }

    public String getUserPortrait() {
        return StringUtils.orEmpty(userPortrait);
    }

    /**
     * True only for "0"; "1", null or any other value reads as not followed.
     */
    public boolean isFocused() {
        return "0".equals(userFocusStatus);
    }

    public boolean isCollected() {
        return "0".equals(collectionStatus);
    }

    /**
     * Maps true to "0" and false to "1", which matches isFocused, so changeFocusState(true) makes
     * isFocused() return true.
     */
    public void changeFocusState(boolean once) {
        userFocusStatus = once ? "0" : "1";
    }

    public void changeCollectState(boolean once) {
        collectionStatus = once ? "0" : "1";
    }

}
