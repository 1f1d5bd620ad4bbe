/*
 * A course record: logo, lecturer, counts, payment and play flags, stream and replay addresses,
 * chapter totals and homework counts. Flags are string codes compared exactly by the boolean
 * getters; isPay and isPlay test "1", while isFree and isCollected test "0".
 */
package com.miberex.edu.bean;

import android.text.TextUtils;

import com.miberex.edu.util.StringUtils;

/**
 * 课程详情
 */
public class CourseList {

    public String id;
    public String courseLogo;

    public String name;
    public String topics;

    public  String lecturerUserNo;

    public  String lecturerUserName;
    public  String lecturerUserPortrait;

    /**
     * Counts are primitives, so they read 0 when never set.
     */
    public int countStudy;
    public  int countBuy;

    public String isPay;
    public String isPlay;
    public String videoUrl;
    public String pullFlowFlv;
    public String pullflowM3u8;

    public String collectionStatus;

    public String chapterTotal;
    public String periodTotal;

    public String isFree;

    public int totalJobs;
    public int jobsSubmitted;  //我提交的作业数

    public String wxNumber;
    public String wxQr;
    public String getId() {
        return StringUtils.emptyIfNull(id);
    }

    public String getCourseLogo() {
        return StringUtils.emptyIfNull(courseLogo);
    }

    public String getName() {
        return StringUtils.emptyIfNull(name);
    }

    public String getTopics() {
        return StringUtils.emptyIfNull(topics);
    }

    public String getLecturerUserNo() {
        return StringUtils.emptyIfNull(lecturerUserNo);
    }

    public String getLecturerUserName() {
        return StringUtils.emptyIfNull(lecturerUserName);
    }

    public String getLecturerUserPortrait() {
        return StringUtils.emptyIfNull(lecturerUserPortrait);
    }

    public int getCountStudy() {
        return countStudy;
    }

    public int getCountBuy() {
        return countBuy;
    }

    public boolean isPay() {
        return "1".equals(isPay);
    }

    public boolean isFree() {
        // True only for the exact code "0"; null or "1" gives false.
        return "0".equals(isFree);
    }

    public boolean isPlay() {
        return "1".equals(isPlay);
    }

    public boolean isCollected() {
        return "0".equals(collectionStatus);
    }

    public String getCourseChapter() { //课程章节
        // Builds a label of the form "<chapters>章 <periods>节", passing each total through
        // StringUtils.zeroIfEmpty first.
        return StringUtils.zeroIfEmpty(chapterTotal) + "章 " + StringUtils.zeroIfEmpty(periodTotal) + "节";
    }

    public String getVideoUrl() {
        return StringUtils.emptyIfNull(videoUrl);
    }

    public String getPullFlowUrl() {
        // Makes the same choice as the period bean: FLV when non-empty, otherwise the M3U8
        // address.
        return TextUtils.isEmpty(pullFlowFlv) ? StringUtils.emptyIfNull(pullflowM3u8) : pullFlowFlv;
    }

    public String getTotalTaskCount() {
        // Both task counts are turned into text through StringUtils.intToString for display.
        return StringUtils.intToString(totalJobs);
    }

    public String getMyTaskCount() {
        return StringUtils.intToString(jobsSubmitted);
    }

    public String getWxNumber() {
        return StringUtils.emptyIfNull(wxNumber);
    }

    public String getWxQr() {
        return StringUtils.emptyIfNull(wxQr);
    }
}
