/*
 * A plain holder for details: title, course id, video address, comment and praise totals, play
 * authorisation, status, and task and material share links with their passwords. Unlike the other
 * beans here, every getter returns its field directly, so unset strings come back null and unset
 * numbers come back 0.
 */
package com.miberex.edu.bean;

public class LuBoKeDetailsBeqan {
    private String name;
    /**
     * courseId is an int, unlike the string ids in the other beans, and defaults to 0.
     */
    private int courseId;
    private String videoUrl;
    private int commentTotal;
    private int praisedTotal;
    /**
     * praiseStatus and isStatus are kept as raw strings; no getter here interprets their codes.
     */
    private String praiseStatus;
    private String playAuth;
    private String isStatus;
    private String taskCase;
    /**
     * Task and material each carry a share URL, its password and a separate password field, all
     * plain strings with matching getters and setters.
     */
    private String taskBaiduUrl;
    private String taskBaiduPwd;
    private String taskPwd;
    private String materialBaiduUrl;
    private String materialBaiduPwd;
    private String materialPwd;


    /**
     * getTitleName and setTitleName read and write the private field name, so the title is stored
     * under a different word than the accessors use.
     */
    public String getTitleName() {
        return name;
    }

    public void setTitleName(String titleName) {
        this.name = titleName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getPraisedTotal() {
        return praisedTotal;
    }

    public void setPraisedTotal(int praisedTotal) {
        this.praisedTotal = praisedTotal;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public String getTaskCase() {
        return taskCase;
    }

    public void setTaskCase(String taskCase) {
        this.taskCase = taskCase;
    }

    public String getTaskBaiduUrl() {
        return taskBaiduUrl;
    }

    public void setTaskBaiduUrl(String taskBaiduUrl) {
        this.taskBaiduUrl = taskBaiduUrl;
    }

    public String getTaskBaiduPwd() {
        return taskBaiduPwd;
    }

    public void setTaskBaiduPwd(String taskBaiduPwd) {
        this.taskBaiduPwd = taskBaiduPwd;
    }

    public String getTaskPwd() {
        return taskPwd;
    }

    public void setTaskPwd(String taskPwd) {
        this.taskPwd = taskPwd;
    }

    public String getMaterialBaiduUrl() {
        return materialBaiduUrl;
    }

    public void setMaterialBaiduUrl(String materialBaiduUrl) {
        this.materialBaiduUrl = materialBaiduUrl;
    }

    public String getMaterialBaiduPwd() {
        return materialBaiduPwd;
    }

    public void setMaterialBaiduPwd(String materialBaiduPwd) {
        this.materialBaiduPwd = materialBaiduPwd;
    }

    public String getMaterialPwd() {
        return materialPwd;
    }

    public void setMaterialPwd(String materialPwd) {
        this.materialPwd = materialPwd;
    }
}
