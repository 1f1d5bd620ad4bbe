/*
 * Sends the work-related requests: lists, collecting, details, comments and submissions. Each
 * method builds a map from ParamUtils.getParam(), adds fields, and passes it with the tag and
 * StringCallback to RequestManager by GET or POST; no state is kept. Several methods turn an int
 * indexType into the identity string "0" or "1", each with its own trigger value of 1, 3 or 5, so
 * the same indexType can map differently from one method to another. List calls page with a size
 * of 10 and the comment list with 20. sendWork and sendTask share one endpoint.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

public class WorkModel {

    /**
     * 获取所有的作业列表
     * @param indexType
     * @param page
     * @param tag
     * @param callback
     */
    public void getAllWorkList(int indexType, int page, String tag, StringCallback callback){
        // indexType 1 gives identity "0" and 2 gives "1". Unlike the other mappings in this class
        // there is no else branch, so any other value leaves type as it was initialized.
        String type = "";
        if(1 == indexType){
            type = "0";
        }else if(2 == indexType){
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/studentOpus/getAllStudentOpusList", params, tag, callback);
    }

    /**
     * 获取热门作业列表
     * @param page
     * @param tag
     * @param callback
     */
    public void getAllHotWorkList(int page, String tag, StringCallback callback){
        // Only the paging fields are added; no identity is sent, unlike the list call above.
        Map<String,String> params = ParamUtils.getParam();
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/studentOpus/getAllStudentOpus", params, tag, callback);
    }

    /**
     * 获取我的作品列表
     * @param indexType
     * @param page
     * @param tag
     * @param callback
     */
    public void getMyWorkList(int indexType, int page, String tag, StringCallback callback){
        // Unlike getAllWorkList, every indexType other than 1 falls into "1", so 2 and 3 both send
        // "1".
        String type = "";
        if(1 == indexType){
            type = "0";
        }else{
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/studentOpus/StudentOpus/list", params, tag, callback);
    }

    /**
     * 获取我的立即分享列表
     * @param indexType
     * @param page
     * @param tag
     * @param callback
     */
    public void getMyRecommendWorkList(int indexType, int page, String tag, StringCallback callback){
        // Same mapping as getMyWorkList (1 gives "0", anything else gives "1"); only the endpoint
        // differs.
        String type = "";
        if(1 == indexType){
            type = "0";
        }else{
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/studentOpus/StudentOpusLists", params, tag, callback);
    }

    /**
     * 作品收藏
     * @param identity
     * @param fileId
     * @param tag
     * @param callback
     */
    public void collectWork(String identity, String fileId, String tag, StringCallback callback){
        // The caller supplies identity directly here; collectionWork below posts to the same
        // endpoint but derives identity from indexType.
        Map<String,String> params = ParamUtils.getParam();
        params.put("fileId", fileId);
        params.put("identity", identity);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    /**
     * 获取我的收藏列表
     * @param indexType
     * @param page
     * @param tag
     * @param callback
     */
    public void getMyCollectionWorkList(int indexType, int page, String tag, StringCallback callback){
        // Here the trigger value is 3: indexType 3 sends "0", and 1 or 4, for example, sends "1".
        String type = "";
        if(3 == indexType){
            type = "0";
        }else{
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        // This collection list endpoint is shared with CourseModel, which fixes identity at "3",
        // and with VideoModel, which fixes it at "2".
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    /**
     * 通过用户id获取动态列表
     * @param userId
     * @param indexType
     * @param page
     * @param tag
     * @param callback
     */
    public void getWorkListById(String userId, int indexType, int page, String tag, StringCallback callback){
        String type = "";
        // The trigger value is 5: indexType 5 sends "0" and any other value sends "1".
        if(5 == indexType){
            type = "0";
        }else{
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        // userId is sent alongside identity and the paging fields.
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/studentOpus/StudentOpusListById", params, tag, callback);
    }

    /**
     * 收藏作品
     * @param indexType
     * @param fileId
     * @param tag
     * @param callback
     */
    public void collectionWork(int indexType, String fileId, String tag, StringCallback callback){
        String type = "";
        // Uses the same rule as getMyCollectionWorkList, so passing one indexType to both gives
        // the same identity.
        if(3 == indexType){
            type = "0";
        }else{
            type = "1";
        }
        Map<String,String> params = ParamUtils.getParam();
        params.put("identity", type);
        params.put("fileId", fileId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    /**
     * 作品详情
     * @param id 作品id
     * @param identity  0课作  1作业
     * @param tag
     * @param callback
     */
    public void getWorkDetails(String id, String identity, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("id", id);
        // identity is passed through as given; no indexType mapping happens here.
        params.put("identity", identity);
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/studentOpus/StudentOpusListDetails", params, tag, callback);
    }

    /**
     * 获取课时作业评论列表
     * @param cid
     * @param status
     * @param page
     * @param tag
     * @param callback
     */
    public void getWorkCommentList(String cid, String status, int page, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("cid", cid);
        // status comes from the caller, while VideoModel calls the same comment list endpoint with
        // status fixed at "2".
        params.put("status", status);
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/comment/comment/list", params, tag, callback);
    }

    /**
     * 作品评论
     * @param opsId
     * @param commentDetails
     * @param tag
     * @param callback
     */
    public void addWorkComment(String opsId, String commentDetails, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // The target is keyed as opsId and posted to a different endpoint from the video comment
        // call in VideoModel.
        params.put("opsId", opsId);
        params.put("commentDetails", commentDetails);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/comment/saveHourComment", params, tag, callback);
    }

    /**
     * 获取课程任务作品列表
     * @param id
     * @param page
     * @param tag
     * @param callback
     */
    public void getCourseTaskWorkList(String id, int page, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // Posts the id, the page and a fixed size of 10.
        params.put("id", id);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/courseChapterPeriod/getSubmittedWorks", params, tag, callback);
    }

    /**
     * 发布作品
     * @param introduce
     * @param pictures
     * @param tag
     * @param callback
     */
    public void sendWork(String introduce, List<String> pictures, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // identity is fixed at "1" here and at "0" in sendTask; both post to the same endpoint.
        params.put("identity", "1");
        params.put("introduce", introduce);
        // With a null or empty list, no picture field is sent at all.
        if(pictures != null && pictures.size() > 0){
            // The capacity is only a starting size; the builder grows as URLs are appended.
            StringBuilder builder = new StringBuilder(pictures.size());
            for(String url: pictures){
                builder.append(url);
                // Each URL is followed by a comma, so the last one leaves a trailing comma.
                builder.append(",");
            }
            // Drops the final comma: for a.jpg and b.jpg the builder holds "a.jpg,b.jpg," and the
            // field becomes "a.jpg,b.jpg". At least one comma is always appended, so the end index
            // is never negative.
            params.put("picture", builder.substring(0, builder.length() - 1));
        }
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/studentOpus/addStudenworks", params, tag, callback);
    }

    /**
     * 提交课程任务
     * @param periodId
     * @param introduce
     * @param pictures
     * @param tag
     * @param callback
     */
    public void sendTask(String periodId, String introduce, List<String> pictures, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        // The joining is the same as in sendWork; this call adds periodId and uses identity "0".
        params.put("identity", "0");
        params.put("periodId", periodId);
        params.put("introduce", introduce);
        if(pictures != null && pictures.size() > 0){
            StringBuilder builder = new StringBuilder(pictures.size());
            for(String url: pictures){
                builder.append(url);
                builder.append(",");
            }
            // The same trailing-comma trim as in sendWork; the size check above ensures the
            // builder is non-empty here.
            params.put("picture", builder.substring(0, builder.length() - 1));
        }
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/studentOpus/addStudenworks", params, tag, callback);
    }
}
