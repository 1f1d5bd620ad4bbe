package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class VideoModel {

    /**
     *  获取动态视屏列表
     * @param currentPage 页码
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void getVideoList(int currentPage, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("page", String.valueOf(currentPage));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/userFile/getAllUserFiles", params, tag, callback);
    }

    /**
     * 获取自己的视频列表
     * @param currentPage
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void getMyVideoList(int currentPage, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("page", String.valueOf(currentPage));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/userFile/getUserFile", params, tag, callback);
    }

    /**
     * 获取我的收藏视频列表
     * @param currentPage
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void getMyCollectionVideoList(int currentPage, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", "2");
        params.put("page",String.valueOf(currentPage));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    /**
     * 通过用户id获取视频列表
     * @param userId 用户id
     * @param currentPage
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void getVideoListById(String userId, int currentPage, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("userId", userId);
        params.put("page", String.valueOf(currentPage));
        params.put("size", "10");
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userFile/getUserVideo", params, tag, callback);
    }


    /**
     * 获取课程直播或录播视频
     * @param liveId
     * @param isLive true 直播视频  false 录播视频
     * @param tag
     * @param callback
     */
    public void getCourseVideoList(String liveId,boolean isLive, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("courseId", liveId);
        String url = "http://192.168.1.222:8090/api/courseChapter/getCourseLiveVideoList";
        if(!isLive)url = "http://192.168.1.222:8090/api/courseChapter/getCourseRecordVideoList";
        RequestManager.getServerDataByPost(url, params, tag, callback);
    }

    /**
     * 点赞视频
     * @param fileId  视频id
     * @param tag
     * @param callback
     */
    public void supportVideo(String fileId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("fileId", fileId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userFile/userFilePoint", params, tag, callback);
    }
    /**
     * 收藏视频
     * @param fileId  视频id
     * @param tag
     * @param callback
     */
    public void collectVideo(String fileId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("fileId", fileId);
        params.put("identity", "2");
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    /**
     * 视频评论
     * @param fileId   视频id
     * @param commentDetails 评论内容
     * @param tag
     * @param callback
     */
    public void commentVideo(String fileId, String commentDetails, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("fileId", fileId);
        params.put("commentDetails", commentDetails);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userFile/userFileComment", params, tag, callback);
    }

    /**
     * 获取视频评论列表
     * @param cid  视频id
     * @param page   页码
     * @param tag
     * @param callback
     */
    public void getVideoCommentList(String cid, int page, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("cid", cid);
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        params.put("status", "2");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/comment/comment/list", params, tag, callback);
    }

}
