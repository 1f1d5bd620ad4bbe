/*
 * Builds request parameters for course, category, course-dimension, purchase, collection and
 * chapter-period endpoints and hands each request to HttpHelper together with the caller's tag and
 * StringCallback. Every method fills a string map from MapFactory, picks GET or POST per endpoint
 * and returns without waiting for a result. Numeric arguments such as page are converted with
 * String.valueOf and sent without range checks, so paging starts wherever the caller starts it.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class CourseApi {

    /**
     * Page size sent by the methods that reference it; the other paged methods here write the
     * literal "10", so changing this alone leaves those at 10.
     */
    public static final int PAGE_SIZE = 10;

    public void getCourseListByCategory(int categoryType, int page, String tag, StringCallback callback){
        // Category type 1 maps to id "2", type 3 to id "3", anything else to "1"
        String categoryId = "1";
        // Example: categoryType 1 sends categoryId1 "2" and 3 sends "3", while 0, 2 or a negative
        // value all fall through to the default "1".
        if(1 == categoryType){
            categoryId = "2";
        }else if(3 == categoryType){
            categoryId = "3";
        }
        Map<String, String> params = MapFactory.create();
        params.put("categoryId1", categoryId);
        // This endpoint pages with pageNum and pageSize, while getPurchasedCourses and the later
        // list calls use page and size.
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpHelper.post("http://192.168.1.222:8090/api/course/getCourseList", params, tag, callback);
    }

    public void getCoursesByDim(String dimName, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("courseDimName", dimName);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpHelper.post("http://192.168.1.222:8090/api/course/getCourseLists", params, tag, callback);
    }

    /**
     * Sent as a GET with the category under the key id, not categoryId.
     */
    public void getAllCourseDims(String categoryId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("id", categoryId);
        HttpHelper.get("http://192.168.1.222:8090/api/courseDim/getAllCourseDims", params, tag, callback);
    }

    public void getCourseCategories(String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // Posts an empty parameter map; only the tag and callback vary.
        HttpHelper.post("http://192.168.1.222:8090/api/category/getCourseCategoryList", params, tag, callback);
    }

    public void getPurchasedCourses(int page, String categoryId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("categoryId", categoryId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(PAGE_SIZE));
        HttpHelper.get("http://192.168.1.222:8090/api/course/getPurchasedCourse", params, tag, callback);
    }

    public void getCollectionList(int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // identity "3" is the value this class sends for courses on the shared userCollection
        // endpoints; UserFileApi sends "2" on the same paths.
        params.put("identity", "3");
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    public void getUserCourses(String userId, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.post("http://192.168.1.222:8090/api/course/getUserCourse", params, tag, callback);
    }

    public void addToCollection(String courseId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // courseId goes out under the key fileId, the key the other collection calls also use.
        params.put("identity", "3");
        params.put("fileId", courseId);
        HttpHelper.post("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    public void getCourseDetails(String courseId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("courseId", courseId);
        HttpHelper.post("http://192.168.1.222:8090/api/course/getCourseDetails", params, tag, callback);
    }

    public void getCourseChapterPeriods(String courseId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("courseId", courseId);
        HttpHelper.post("http://192.168.1.222:8090/api/course/getCourseChapterPeriodList", params, tag, callback);
    }

    public void getChapterPeriodWork(String periodId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // The chapter period id is sent under the generic key id.
        params.put("id", periodId);
        HttpHelper.post("http://192.168.1.222:8090/api/courseChapterPeriod/getCourseChapterPeriodWork", params, tag, callback);
    }
}
