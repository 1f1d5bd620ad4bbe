/*
 * Builds requests for student opus listings, details, comments, collections and submissions,
 * sending each through HttpHelper with the caller's tag and StringCallback. Several methods turn
 * an int type into the identity string, but each uses its own rule, so the same int can map to
 * different identities across methods. Paged calls send page with a fixed size, "10" for lists and
 * "20" for comments. Both submission methods share one endpoint and differ only in identity and an
 * optional periodId.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.List;
import java.util.Map;

public class StudentOpusApi {

    public void getAllOpusList(int type, int page, String tag, StringCallback callback){
        // Type 1 maps to identity "0", type 2 to "1", anything else to an empty identity
        String courseType = "";
        // Example: type 3 leaves identity as the empty string, and the key is still sent rather
        // than omitted.
        if(1 == type){
            courseType = "0";
        }else if(2 == type){
            courseType = "1";
        }
        Map<String, String> params = MapFactory.create();
        params.put("identity", courseType);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/studentOpus/getAllStudentOpusList", params, tag, callback);
    }

    /**
     * Posts paging only, with no identity, unlike the GET list calls around it.
     */
    public void getAllOpus(int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.post("http://192.168.1.222:8090/api/studentOpus/getAllStudentOpus", params, tag, callback);
    }

    public void getOpusList(int type, int page, String tag, StringCallback callback){
        // Only type 1 gives "0"; every other value, including 0 and 2, gives "1".
        String courseType = 1 == type ? "0" : "1";
        Map<String, String> params = MapFactory.create();
        params.put("identity", courseType);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/studentOpus/StudentOpus/list", params, tag, callback);
    }

    public void getOpusLists(int type, int page, String tag, StringCallback callback){
        // Same identity rule as getOpusList, sent to a different list endpoint.
        String courseType = 1 == type ? "0" : "1";
        Map<String, String> params = MapFactory.create();
        params.put("identity", courseType);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/studentOpus/StudentOpusLists", params, tag, callback);
    }

    /**
     * type is sent as identity as given, with no mapping from an int as in the list calls.
     */
    public void collectOpusFile(String type, String fileId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("fileId", fileId);
        params.put("identity", type);
        HttpHelper.post("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    public void getCollectedOpus(int type, int page, String tag, StringCallback callback){
        // Here type 3 gives "0" and anything else "1", a different rule from getOpusList.
        String idType = 3 == type ? "0" : "1";
        Map<String, String> params = MapFactory.create();
        params.put("identity", idType);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/userCollection/userCollection/list", params, tag, callback);
    }

    public void getOpusListByUser(String userId, int type, int page, String tag, StringCallback callback){
        // Here type 5 selects "0"; every other type, including 1, selects "1".
        String courseType = 5 == type ? "0" : "1";
        Map<String, String> params = MapFactory.create();
        params.put("identity", courseType);
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.get("http://192.168.1.222:8090/api/studentOpus/StudentOpusListById", params, tag, callback);
    }

    public void getCollectedOpusById(int type, String opusId, String tag, StringCallback callback){
        // Uses the type 3 rule of getCollectedOpus, as a GET on the path that collectOpusFile
        // posts to.
        String idType = 3 == type ? "0" : "1";
        Map<String, String> params = MapFactory.create();
        params.put("identity", idType);
        params.put("fileId", opusId);
        HttpHelper.get("http://192.168.1.222:8090/api/userCollection/userCollection", params, tag, callback);
    }

    public void getOpusDetails(String opusId, String type, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("id", opusId);
        params.put("identity", type);
        HttpHelper.get("http://192.168.1.222:8090/api/studentOpus/StudentOpusListDetails", params, tag, callback);
    }

    public void getOpusComments(String opusId, String type, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // The opus id goes under cid and type under status; UserFileApi.getFileComments calls the
        // same endpoint with status fixed at "2".
        params.put("cid", opusId);
        params.put("status", type);
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        HttpHelper.get("http://192.168.1.222:8090/api/comment/comment/list", params, tag, callback);
    }

    public void addOpusComment(String opusId, String comment, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // The opus id key here is opsId, not the id or cid used by the read calls.
        params.put("opsId", opusId);
        params.put("commentDetails", comment);
        HttpHelper.post("http://192.168.1.222:8090/api/comment/saveHourComment", params, tag, callback);
    }

    public void getSubmittedWorks(String periodId, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // Works are paged by the chapter period id, sent as id.
        params.put("id", periodId);
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        HttpHelper.post("http://192.168.1.222:8090/api/courseChapterPeriod/getSubmittedWorks", params, tag, callback);
    }

    /**
     * Sends identity "1" with no periodId; submitPeriodOpus sends identity "0" with one, to the
     * same endpoint.
     */
    public void submitOpus(String introduce, List<String> imgs, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("identity", "1");
        params.put("introduce", introduce);
        if(null != imgs && imgs.size() > 0){
            // Join picture urls with commas
            StringBuilder picStr = new StringBuilder(imgs.size());
            for(String s : imgs){
                picStr.append(s).append(",");
            }
            // Drops the trailing comma: ["a","b"] builds "a,b," and is cut to "a,b". A null or
            // empty list skips this block, so picture is not sent at all and substring never runs
            // on an empty builder.
            params.put("picture", picStr.substring(0, picStr.length() - 1));
        }
        HttpHelper.post("http://192.168.1.222:8090/api/studentOpus/addStudenworks", params, tag, callback);
    }

    public void submitPeriodOpus(String periodId, String introduce, List<String> imgs, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("identity", "0");
        params.put("periodId", periodId);
        params.put("introduce", introduce);
        if(null != imgs && imgs.size() > 0){
            // Join picture urls with commas
            StringBuilder picStr = new StringBuilder(imgs.size());
            for(String s : imgs){
                picStr.append(s).append(",");
            }
            // Same joining as submitOpus: a single url "u" builds "u," and is cut to "u".
            params.put("picture", picStr.substring(0, picStr.length() - 1));
        }
        HttpHelper.post("http://192.168.1.222:8090/api/studentOpus/addStudenworks", params, tag, callback);
    }
}
