/*
 * Static helpers that send the app's API calls through the shared RetrofitService. Each one builds
 * its input (a Gson JSON string from a map, query values, or a multipart body), adds the token
 * stored under "user_token" when the call needs it, and subscribes the caller's Observer. Every
 * chain runs the request on Schedulers.io() and delivers the raw response string, or an error, on
 * the Android main thread. No state is kept between calls: the token and the RetrofitUtils
 * singleton are looked up fresh each time. Several helpers reuse requestData_Token or the token
 * GET overload instead of calling the service directly.
 */
package com.miberex.edu.https;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class HttpManager {

    public static void requestData(String url, Map<String, ?> map, Observer<String> callBack) {
        HashMap<String, Object> bodyMap = new HashMap<>(map);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Nothing is sent until subscribe runs. subscribeOn moves the blocking HTTP call off the
        // caller's thread, and observeOn hands onNext/onError to the main thread, so the callback
        // may update views directly.
        RetrofitUtils.getInstance().getService().requestData(url, gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Same JSON POST as requestData, plus the stored token as the AUTH header. The token is read
     * at call time, so a token saved after login is picked up by the very next call.
     */
    public static void requestData_Token(String url, Map<String, ?> map, Observer<String> callBack) {
        HashMap<String, Object> bodyMap = new HashMap<>(map);
        String token = SPUtils.getInstance().getString("user_token");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, url, gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * GET without a token, with type sent as the type query parameter. An absolute url argument
     * replaces the base URL set in RetrofitUtils.
     */
    public static void requestData_get(String url, String type, Observer<String> callBack) {
        RetrofitUtils.getInstance().getService().requestData_Get(url, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Version check: a GET with a version query parameter and no token, sent through the service
     * method getBanlance.
     */
    public static void requestData_Version(String url, String version, Observer<String> callBack) {
        RetrofitUtils.getInstance().getService().getBanlance(url, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Token-only GET with no query parameters; updataToReaderFollow goes through this overload. It
     * differs from the two-argument requestData_get in taking no type and sending AUTH.
     */
    public static void requestData_get(String url, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        RetrofitUtils.getInstance().getService().requestData_Market(token, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Both values are Strings, so they serialize as JSON strings: doStart("42", "1") sends
     * {"id":"42","type":"1"}, with the token as AUTH.
     */
    public static void doStart(String videoId, String playNum, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", videoId);
        map.put("type", playNum);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/praise/addAndDel", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Serializes the caller's raw HashMap as is, so the caller's keys and value types alone decide
     * the JSON fields.
     */
    public static void addCommentLesson(HashMap map, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/periodComment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Posts studentOpusId, content and type to the same endpoint that submitHuiFu uses;
     * submitHuiFu adds the reply fields.
     */
    public static void submitPingLun(String videoId, String commentTitle, String playNum, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentOpusId", videoId);
        map.put("content", commentTitle);
        map.put("type", playNum);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "https://api.example/api/opusComment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Shares its endpoint with the three-argument overload; here commentPic is absent from the
     * body rather than sent empty.
     */
    public static void addComment(String videoId, String commentTitle, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentOpusId", commentTitle);
        map.put("content", videoId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/square/comment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Gson built without serializeNulls drops map entries whose value is null, so a null dataUrl
     * sends the same body as the two-argument overload.
     */
    public static void addComment(String dataUrl, String videoId, String commentTitle, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentOpusId", commentTitle);
        map.put("content", videoId);
        map.put("commentPic", dataUrl);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/square/comment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Second-level reply: adds mainCommentId (from one) and replyId (from two) to the comment
     * fields and posts to the second-level endpoint.
     */
    public static void addSecondComment(String dataUrl, String videoId, String commentTitle, String one, String two, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentOpusId", commentTitle);
        map.put("content", videoId);
        map.put("commentPic", dataUrl);
        map.put("mainCommentId", one);
        map.put("replyId", two);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/square/secondLevel/comment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Same body and endpoint as the six-argument overload, minus commentPic.
     */
    public static void addSecondComment( String videoId, String commentTitle, String one, String two, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentOpusId", commentTitle);
        map.put("content", videoId);
        map.put("mainCommentId", one);
        map.put("replyId", two);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/square/secondLevel/comment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Uses the endpoint submitPingLun uses; the extra fields commentId, replyCommonUserId and
     * replyId carry the target of the reply.
     */
    public static void submitHuiFu(String commentId, String commentTitle, String userId, String id, String videoId, String type, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("content", commentTitle);
        map.put("replyCommonUserId", userId);
        map.put("replyId", id);
        map.put("studentOpusId", videoId);
        map.put("type", type);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "https://api.example/api/opusComment/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * photos goes under picture as a single unchanged string, and courseId goes under periodId.
     */
    public static void doFaBu(String title, String courseId, String photos, String type, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", title);
        map.put("picture", photos);
        map.put("periodId", courseId);
        map.put("type", type);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/studentOpus/add", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * A GET rather than a POST: the int id becomes the id query parameter (id=7 for 7) and the
     * token goes as AUTH.
     */
    public static void doFollow(int id, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        RetrofitUtils.getInstance().getService().requestFllow(token, "http://api.example/api/follow/addAndDel", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Integer.parseInt runs before any request, so a non-numeric or null id throws
     * NumberFormatException on the caller's thread and callBack is never subscribed.
     */
    public static void getShiXueKeList(String id, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        RetrofitUtils.getInstance().getService().requestgetShiXueList(token, "http://api.example/api/free/trialLesson/listCategoryId", Integer.parseInt(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The int videoId serializes as a JSON number, unlike doStart's String id: doShare(42) sends
     * {"id":42}.
     */
    public static void doShare(int videoId, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", videoId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, "http://api.example/api/smallVideo/share", gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * One small video (its share count after a share); data is the video.
     */
    public static void getVideoDetail(int videoId, Observer<String> callBack) {
        // Same {"id": videoId} body as doShare, posted with the token to the URL held in
        // Constant.VIDEODETAILS.
        String token = SPUtils.getInstance().getString("user_token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", videoId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RetrofitUtils.getInstance().getService().requestData_Token(token, Constant.VIDEODETAILS, gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Token GET with type as the type query parameter; the clear is requested with GET, not POST.
     */
    public static void deleteMessage(String type, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        RetrofitUtils.getInstance().getService().requestData_GetToken(token, "http://api.example/api/message/clear", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Delegates to the single-argument requestData_get, so this is a token GET with no parameters.
     */
    public static void updataToReaderFollow(Observer<String> callBack) {
        requestData_get("http://api.example/api/message/updateToReadFollow", callBack);
    }

    /**
     * client is always the string "2". The map goes through requestData_Token, so the call carries
     * AUTH, and a null id is dropped from the JSON by Gson.
     */
    public static void subBrowsing(String courseId, String periodId, String recordLessonId, String trailLessonId, Observer<String> callBack) {
        HashMap<String, String> smallVideoMap = new HashMap<>();
        smallVideoMap.put("client", "2");
        smallVideoMap.put("courseId", courseId);
        smallVideoMap.put("periodId", periodId);
        smallVideoMap.put("recordLessonId", recordLessonId);
        smallVideoMap.put("trailLessonId", trailLessonId);
        requestData_Token("http://browselog.example/pc/browsingLog/addBrowsingLog", smallVideoMap, callBack);
    }

    /**
     * Posts the four browse/learn ids, without the client field that subBrowsing adds, through
     * requestData_Token.
     */
    public static void updateBrowsingLogs(String browseCourseId, String learnPeriodId, String learnRecordLessonId, String learnTrailLessonId, Observer<String> callBack) {
        HashMap<String, String> smallVideoMap = new HashMap<>();
        smallVideoMap.put("browseCourseId", browseCourseId);
        smallVideoMap.put("learnPeriodId", learnPeriodId);
        smallVideoMap.put("learnRecordLessonId", learnRecordLessonId);
        smallVideoMap.put("learnTrailLessonId", learnTrailLessonId);
        requestData_Token("http://browselog.example/pc/browsingLog/updateBrowsingLogs", smallVideoMap, callBack);
    }

    /**
     * The multipart body is built on the caller's thread before the chain is subscribed, from the
     * list and the name "file"; the type query parameter is "o".
     */
    public static void uploadImage(List<File> fileList, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        MultipartBody body = HttpRequest.imagesToMultipartBody("file", fileList);
        RetrofitUtils.getInstance().getService().upLoadImage(token, "http://api.example/api/uploadAlone", "o", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Same as uploadImage but posts to the many-file URL with type "g"; both use upLoadImage,
     * which sends the MultipartBody as the whole request body.
     */
    public static void uploadImages(List<File> fileList, Observer<String> callBack) {
        String token = SPUtils.getInstance().getString("user_token");
        MultipartBody body = HttpRequest.imagesToMultipartBody("file", fileList);
        RetrofitUtils.getInstance().getService().upLoadImage(token, "http://api.example/api/uploadMany", "g", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
