/*
 * Records one playback history entry for an audio track within an album, keeping every value,
 * including progress and position, as a string. The constructor fills the identifying and display
 * fields, while the play count and total count are set only later through their setters. Every
 * accessor reads or writes its field directly with no conversion.
 */
package com.miberex.edu.bean;

/**
 * 喜马拉雅播放历史类
 */

public class XmlyPlayHistory {

/*albunId		//课程id（专辑id）
        trackId		//音频id
        icon   		//专辑图片
        title  		//标题（音频名称）
        playProgress//播放进度
        playCount	//播放次数
        totalCount  //总播放数
        currentPosion //当前播放进度
        albumTitle	//专辑名字*/

    private String albunId;
    private String trackId;
    private String icon;
    private String title;
    /**
     * Progress and position are strings, not numbers, so callers must parse them before doing
     * arithmetic, and a value that cannot be parsed is kept as given.
     */
    private String playProgress;
    private String playCount;
    private String currentPosion;
    private String totalCount;
    private String albumTitle;

    /**
     * Sets seven of the nine fields; playCount and totalCount stay null, so getPlayCount and
     * getTotalCount return null until their setters run.
     */
    public XmlyPlayHistory(String albunId, String trackId, String icon, String title, String playProgress, String currentPosion
    , String albumTitle) {
        this.albunId = albunId;
        this.trackId = trackId;
        this.icon = icon;
        this.title = title;
        this.playProgress = playProgress;
        this.currentPosion = currentPosion;
        this.albumTitle=albumTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }

    /**
     * Returns null for any instance on which setPlayCount has not been called.
     */
    public String getPlayCount() {
        return playCount;
    }

    public String getCurrentPosion() {
        return currentPosion;
    }

    public void setCurrentPosion(String currentPosion) {
        this.currentPosion = currentPosion;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getAlbunId() {
        return albunId;
    }

    public void setAlbunId(String albunId) {
        this.albunId = albunId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
