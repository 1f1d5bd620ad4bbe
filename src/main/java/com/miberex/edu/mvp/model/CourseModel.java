/*
 * Wraps the course-related server calls. Each method starts from ParamUtils.getParam(), adds
 * fields for its endpoint, and hands the map, the caller's tag and the StringCallback to
 * RequestManager as a GET or a POST. No state is kept between calls. Paging methods send the page
 * index as given. The page size comes either from CLASS_PAGE_SIZE or from a literal 10, and the
 * key names for paging differ from one endpoint to another.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class CourseModel {

    /**
     * 分页列表大小
     */
    public static final int CLASS_PAGE_SIZE = 10;

    /**
     * 获取专属课程
     */
    public void getSpecificCourseList(int indexType, int pageIndex, String tag, StringCallback callback){
        // indexType maps to the categoryId1 value: 1 sends "2", 3 sends "3", and any other value,
        // including 2, keeps the default "1".
        String type = "1";
        if(1 == indexType){
            type = "2";
        }else if(3 == indexType){
            type = "3";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("categoryId1", type);
        // This endpoint pages with pageNum and pageSize, while getMyCourseList below uses page and
        // size, so each key name must match its own endpoint.
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(CLASS_PAGE_SIZE));
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/course/getCourseList", params, tag, callback);
    }

    /**
     * 搜索
     */
    public void getSearchCourseList(String text, int pageIndex, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // The search text goes out under courseDimName, alongside the same paging keys and size as
        // the specific course list.
        params.put("courseDimName", text);
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(CLASS_PAGE_SIZE));
        // This path differs from the course-list path above only by a trailing letter, so take
        // care not to swap the two.
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/course/getCourseLists", params, tag, callback);
    }

    /**
     * 课程热搜key
     */
    public void getCourseHotSearchKey(String type, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // The type argument is sent under the key id, not under type.
        params.put("id", type);
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/courseDim/getAllCourseDims", params, tag, callback);
    }

    /**
     * 获取课程分类
     * @param tag
     * @param callback
     */
    public void getCourseCategory(String tag, StringCallback callback){
        // Only the base parameters are posted; no fields are added.
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/category/getCourseCategoryList", ParamUtils.getParam(), tag, callback);
    }

    /**
     * 获取我的已购课程
     * @param tag
     * @param callback
     */
    public void getMyCourseList(int pageIndex, String categoryId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("categoryId", categoryId);
        // Uses page and size as keys, but the size value still comes from CLASS_PAGE_SIZE.
        params.put("page", String.valueOf(pageIndex));
        params.put("size", String.valueOf(CLASS_PAGE_SIZE));
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/course/getPurchasedCourse", params, tag, callback);
    }

    /**
     * 获取我的收藏课程
     * @param pageIndex
     * @param tag
     * @param callback
     */
    public void getMyCollectionCourseList(int pageIndex, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // identity is fixed at "3" here; VideoModel and WorkModel call the same collection list
        // endpoint with other identity values.
        params.put("identity", "3");
        params.put("page",String.valueOf(pageIndex));
        // This is a literal "10" rather than CLASS_PAGE_SIZE, so changing the constant does not
        // change this request.
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    /**
     * 通过用户id获取课程
     * @param userId 用户id
     */
    public void getCourseListById(String userId, int pageIndex, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("userId", userId);
        params.put("page", String.valueOf(pageIndex));
        // This is also a literal size, independent of CLASS_PAGE_SIZE.
        params.put("size", "10");
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/course/getUserCourse", params, tag, callback);
    }

    /**
     * 收藏课程
     */
    public void collectionCourse(String fileId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // Posts identity "3" with the fileId to the shared collection endpoint, the same identity
        // that getMyCollectionCourseList lists with.
        params.put("identity", "3");
        params.put("fileId", fileId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    /**
     * 课程详情
     */
    public void getCourseDetails(String courseId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("courseId", courseId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/course/getCourseDetails", params, tag, callback);
    }

    /**
     * 课程任务列表
     */
    public void getCourseTaskList(String courseId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("courseId", courseId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/course/getCourseChapterPeriodList", params, tag, callback);
    }

    /**
     * 课程任务详情
     */
    public void getCourseTaskDetails(String id, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // The key here is id, not courseId as in the two calls above.
        params.put("id", id);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/courseChapterPeriod/getCourseChapterPeriodWork", params, tag, callback);
    }
}
