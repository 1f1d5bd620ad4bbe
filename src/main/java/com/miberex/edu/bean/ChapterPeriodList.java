/*
 * One period within a chapter: id, names, live stream URLs, replay video, homework state and
 * submission count, with getters that turn raw fields into display values. Status and submission
 * flags are string codes compared exactly, so null or unexpected values read as false.
 */
package com.miberex.edu.bean;

import android.text.TextUtils;

import com.miberex.edu.util.StringUtils;

/**
 * 章节详情
 */
public class ChapterPeriodList { //章节列表
    public String id;
    public String name;

    public String playTime;
    public String pullFlowFlv;
    public String pullflowM3u8;
    public String courseName;

    public String status;

    public String isSubmission;

    public String getGroupId() {
        return StringUtils.emptyIfNull(groupId);
    }

    public String groupId;

    public String videoUrl;
    public String gmtCreate;

    public String task;
    public String taskCase;
    public String lecturerUserName;
    public int jobsSubmitted;

    public String getId() {
        return StringUtils.emptyIfNull(id);
    }

    public String getName() {
        return StringUtils.emptyIfNull(name);
    }

    public String getPlayTime() {
        return StringUtils.emptyIfNull(playTime);
    }

    public String getPullFlowFlv() {
        return StringUtils.emptyIfNull(pullFlowFlv);
    }

    public String getPullflowM3u8() {
        return StringUtils.emptyIfNull(pullflowM3u8);
    }

    public String getVideoUrl() {
        return StringUtils.emptyIfNull(videoUrl);
    }

    /**
     * Prefers the FLV stream and falls back to the M3U8 address when FLV is null or empty; for
     * example, pullFlowFlv "" and pullflowM3u8 "a.m3u8" give "a.m3u8".
     */
    public String getLiveingUrl() { //直播地址
        return TextUtils.isEmpty(pullFlowFlv) ? StringUtils.emptyIfNull(pullflowM3u8) : pullFlowFlv;
    }

    public boolean isLiveing() {  //是否在直播
        // Only the exact string "0" counts as live; null gives false.
        return "0".equals(status);
    }

    public boolean hasReplay() {  //是否有回放
        // A replay exists when videoUrl is non-null and non-empty.
        return !TextUtils.isEmpty(videoUrl);
    }

    public String getGmtCreate() {
        return StringUtils.emptyIfNull(gmtCreate);
    }

    public boolean isTaskSubmit() { //是否完成作业
        return "1".equals(isSubmission);
    }

    public String getTask() { //任务
        return StringUtils.emptyIfNull(task);
    }

    public String getTaskCase() {
        return StringUtils.emptyIfNull(taskCase);
    }

    /**
     * The int count defaults to 0 and is turned into text through StringUtils.intToString.
     */
    public String getJobsSubmitted() {
        return StringUtils.intToString(jobsSubmitted);
    }

    public String getLecturerUserName() {
        return StringUtils.emptyIfNull(lecturerUserName);
    }

    public String getCourseName() {
        return StringUtils.emptyIfNull(courseName);
    }
}
