/*
 * Holds the same QR string and two Integer flags as the browse-log bean, without the id fields;
 * setters store values as given, and each field is null until set.
 */
package com.easefun.polyv.cloudclassdemo.bean;

public class ChangeLogBean {

    private Integer showComment;
    private Integer isAllow;
    private String counselorWxQr;

    public Integer getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(Integer isAllow) {
        this.isAllow = isAllow;
    }

    public String getCounselorWxQr() {
        return counselorWxQr;
    }

    public void setCounselorWxQr(String counselorWxQr) {
        this.counselorWxQr = counselorWxQr;
    }

    public Integer getShowComment() {
        return showComment;
    }

    public void setShowComment(Integer showComment) {
        this.showComment = showComment;
    }
}
