/*
 * Builds requests about user files: listings, per-user videos, course video lists, collecting,
 * commenting and the point call, each sent through HttpHelper with the caller's tag and
 * StringCallback. Paged lists send page with size "10", and comments use size "20". Files use
 * identity "2" on the shared userCollection endpoints, where CourseApi sends "3" and
 * StudentOpusApi sends "0" or "1".
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class UserFileApi {

    public void getAllUserFiles(int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/userFile/getAllUserFiles", params, tag, callback);
    }

    /**
     * Differs from getAllUserFiles only in the endpoint path.
     */
    public void getUserFiles(int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/userFile/getUserFile", params, tag, callback);
    }

    public void getCollectedFiles(int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // Same identity as addFileCollection, so both calls work on file collections.
        params.put("identity", "2");
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    public void getUserVideos(String userId, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        // Posted, while the other user-file lists here are GETs.
        HttpHelper.post("http://192.168.1.222:8090/api/userFile/getUserVideo", params, tag, callback);
    }

    public void getCourseVideoList(String courseId, boolean isLive, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("courseId", courseId);
        // isLive only selects the endpoint; live and recorded lists get the same parameters.
        String url = isLive ? "http://192.168.1.222:8090/api/courseChapter/getCourseLiveVideoList"
                : "http://192.168.1.222:8090/api/courseChapter/getCourseRecordVideoList";
        HttpHelper.post(url, params, tag, callback);
    }

    public void addFilePoint(String fileId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("fileId", fileId);
        HttpHelper.post("http://192.168.1.222:8090/api/userFile/userFilePoint", params, tag, callback);
    }

    public void addFileCollection(String fileId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("fileId", fileId);
        params.put("identity", "2");
        HttpHelper.post("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    public void addFileComment(String fileId, String comment, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // Comments are posted to a file-specific endpoint, while reads go through the shared
        // comment list endpoint below.
        params.put("fileId", fileId);
        params.put("commentDetails", comment);
        HttpHelper.post("http://192.168.1.222:8090/api/userFile/userFileComment", params, tag, callback);
    }

    public void getFileComments(String fileId, int page, String tag, StringCallback callback) {
        Map<String, String> params = MapFactory.create();
        // The file id goes under cid with status "2"; StudentOpusApi.getOpusComments uses the same
        // endpoint with a caller-given status.
        params.put("cid", fileId);
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        params.put("status", "2");
        HttpHelper.get("http://192.168.1.222:8090/api/comment/comment/list", params, tag, callback);
    }
}
