/*
 * Holds a message summary as seven parallel groups (activity, comment, course, follow, opus,
 * praise and work mark), each made of a count, a reminder text and a time text. Every getter
 * returns its field unchanged and every setter stores its argument unchanged, so no group depends
 * on another and calls may come in any order. No value is validated, parsed or defaulted, and a
 * field that is never set stays null.
 */
package com.miberex.edu.bean;

/**
 * 消息
 */
public class MessageBean2 {

    /**
     * Counts are boxed Integer, so each may be null; unboxing a null count into an int, for
     * example in arithmetic, throws NullPointerException.
     */
    private Integer activityCount;
    /**
     * Each reminder pairs with the count and time that share its prefix, but nothing keeps the
     * three in step, so a reminder can be set while its count stays null.
     */
    private String activityReminder;
    /**
     * Time fields are plain strings that the class never parses, so whatever format the caller
     * supplies is kept as it is.
     */
    private String activityTime;
    private Integer commentCount;
    private String commentReminder;
    private String commentTime;
    private Integer courseCount;
    private String courseReminder;
    private String courseTime;
    private Integer followCount;
    private String followReminder;
    private String followTime;
    private Integer opusCount;
    private String opusReminder;
    private String opusTime;
    private Integer praiseCount;
    private String praiseReminder;
    private String praiseTime;
    private Integer workMarkCount;
    private String workMarkReminder;
    private String workMarkTime;

    public String getFollowReminder() {
        return followReminder;
    }

    public void setFollowReminder(String followReminder) {
        this.followReminder = followReminder;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    /**
     * Returns null, not zero, when no follow count has been set.
     */
    public Integer getFollowCount() {
        return followCount;
    }

    /**
     * Accepts null, which puts the count back into its unset state.
     */
    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public String getPraiseReminder() {
        return praiseReminder;
    }

    public void setPraiseReminder(String praiseReminder) {
        this.praiseReminder = praiseReminder;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }

    /**
     * Like the other count getters, returns the stored Integer or null.
     */
    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCommentReminder() {
        return commentReminder;
    }

    public void setCommentReminder(String commentReminder) {
        this.commentReminder = commentReminder;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getWorkMarkReminder() {
        return workMarkReminder;
    }

    public void setWorkMarkReminder(String workMarkReminder) {
        this.workMarkReminder = workMarkReminder;
    }

    public String getWorkMarkTime() {
        return workMarkTime;
    }

    public void setWorkMarkTime(String workMarkTime) {
        this.workMarkTime = workMarkTime;
    }

    public Integer getWorkMarkCount() {
        return workMarkCount;
    }

    public void setWorkMarkCount(Integer workMarkCount) {
        this.workMarkCount = workMarkCount;
    }

    public String getCourseReminder() {
        return courseReminder;
    }

    public void setCourseReminder(String courseReminder) {
        this.courseReminder = courseReminder;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    public String getOpusReminder() {
        return opusReminder;
    }

    public void setOpusReminder(String opusReminder) {
        this.opusReminder = opusReminder;
    }

    public String getOpusTime() {
        return opusTime;
    }

    public void setOpusTime(String opusTime) {
        this.opusTime = opusTime;
    }

    public Integer getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(Integer opusCount) {
        this.opusCount = opusCount;
    }

    public String getActivityReminder() {
        return activityReminder;
    }

    public void setActivityReminder(String activityReminder) {
        this.activityReminder = activityReminder;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public Integer getActivityCount() {
        return activityCount;
    }

    /**
     * Like every setter here, stores the value directly with no range check, so a negative count
     * is kept.
     */
    public void setActivityCount(Integer activityCount) {
        this.activityCount = activityCount;
    }
}
