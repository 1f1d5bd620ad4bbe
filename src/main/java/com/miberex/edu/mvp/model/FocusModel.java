/*
 * Builds request parameters for the follow-related calls and sends them through RequestManager.
 * Each method starts from ParamUtils.getParam(), adds its own fields, and passes the caller's tag
 * and StringCallback through. The list call pages with a size of 20 and chooses one of two
 * endpoints by type.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class FocusModel {

    /**
     * 获取我的关注列表
     * @param type 关注类型：1 使用关注列表接口，其他值使用另一列表接口
     * @param currentPage 页码
     * @param tag 取消数据请求标记
     */
    public void getMyFocusList(int type, int currentPage, String tag, StringCallback callback){

        Map<String,String> params = ParamUtils.getParam();
        params.put("page", String.valueOf(currentPage));
        params.put("size", "20");
        // url is always reassigned below: type 1 selects the first endpoint, and every other
        // value, for example 0 or 2, selects the second.
        String url = "";
        if(1 == type){
            url = "http://192.168.1.222:8090/api/UserFocusApi/userFocus/list";
        }else{
            url = "http://192.168.1.222:8090/api/UserFocusApi/userFocusLists";
        }
        RequestManager.getServerDataByGet(url, params, tag, callback);
    }

    /**
     * 关注或取消关注
     * @param focusId 关注或取消关注用户的id
     * @param tag  取消数据请求标记
     */
    public void changeFocusState(String focusId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("focusId", focusId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/UserFocusApi/userFocus", params, tag, callback);
    }

}
