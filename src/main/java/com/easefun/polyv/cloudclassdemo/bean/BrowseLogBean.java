/*
 * Plain mutable holder for four id strings, one QR string and two Integer flags, each read and
 * written only through its own getter and setter, with no checks, defaults or derived values.
 */
package com.easefun.polyv.cloudclassdemo.bean;

public class BrowseLogBean {

    private String counselorWxQr;
    /**
     * Boxed Integer, so it stays null until set; unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer isAllow;
    private String browseCourseId;
    private String learnPeriodId;
    private String learnTrailLessonId;
    private String learnRecordLessonId;
    /**
     * Same boxed-Integer rule as isAllow: null until set.
     */
    private Integer showComment;

    public String getCounselorWxQr() {
        return counselorWxQr;
    }

    public void setCounselorWxQr(String counselorWxQr) {
        this.counselorWxQr = counselorWxQr;
    }

    public Integer getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(Integer isAllow) {
        this.isAllow = isAllow;
    }

    public String getBrowseCourseId() {
        return browseCourseId;
    }

    public void setBrowseCourseId(String browseCourseId) {
        this.browseCourseId = browseCourseId;
    }

    public String getLearnPeriodId() {
        return learnPeriodId;
    }

    public void setLearnPeriodId(String learnPeriodId) {
        this.learnPeriodId = learnPeriodId;
    }

    public String getLearnTrailLessonId() {
        return learnTrailLessonId;
    }

    public void setLearnTrailLessonId(String learnTrailLessonId) {
        this.learnTrailLessonId = learnTrailLessonId;
    }

    public String getLearnRecordLessonId() {
        return learnRecordLessonId;
    }

    public void setLearnRecordLessonId(String learnRecordLessonId) {
        this.learnRecordLessonId = learnRecordLessonId;
    }

    public Integer getShowComment() {
        return showComment;
    }

    public void setShowComment(Integer showComment) {
        this.showComment = showComment;
    }
}
