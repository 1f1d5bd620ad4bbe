/*
 * Holds shared integer codes for the page, work, video, follow, collection, loading, submit, send,
 * item-action and phone-code categories, along with intent extra keys and permission names with
 * their request codes. The groups reuse the same small numbers, so a code means something only
 * together with the group it belongs to.
 */
package com.miberex.edu.util;

public class Defines {

    //页面类型
    public static final int CLASS_TYPE_TRIAL = 1; //试课
    public static final int CLASS_TYPE_FORMAL = 2; //正式课
    public static final int CLASS_TYPE_HOT = 3; //热门课程
    public static final int CLASS_TYPE_MY = 4; //我的课程
    public static final int CLASS_TYPE_SEARCH = 5; //课程搜索
    public static final int CLASS_TYPE_COLLECTE = 6; //收藏的课程
    public static final int CLASS_TYPE_OTHER = 7; //TA的课程


    //提交作品类型
    public static final int WORK_TYPE_ALL = 0; //全部作品
    public static final int WORK_TYPE_TASK = 1; //发表主题作品
    public static final int WORK_TYPE_WORK = 2; //拼放作品
    public static final int WORK_TYPE_TASK_COLLECT = 3; //发表主题收藏作品
    public static final int WORK_TYPE_WORK_COLLECT = 4; //拼放作品收藏
    public static final int WORK_TYPE_TASK_OTHER = 5; //发表主题他人作品
    public static final int WORK_TYPE_WORK_OTHER = 6; //拼放他人作品


    //提交视频类型
    public static final int VIDEO_TYPE_ALL = 0; //全部视频
    public static final int VIDEO_TYPE_COLLECTE = 1; //我的收藏
    public static final int VIDEO_TYPE_OTHER = 2; //他人视频


    //提交关注/粉丝类型
    public static final int FOCUS_TYPE_FOCUS = 1; //关注
    public static final int FOCUS_TYPE_FANS = 2;  //粉丝


    //提交收藏类型
    public static final int COLLECTION_TYPE_TASK = 0;    //主题作品
    public static final int COLLECTION_TYPE_WORK = 1;  //拼放作品
    public static final int COLLECTION_TYPE_VIDEO = 2;  //我的视频
    public static final int COLLECTION_TYPE_COURSE = 3;  //我的课程


    //加载数据类型
    public static final int LOADING_TYPE_NORMAL = 0;  //普通
    public static final int LOADING_TYPE_BANNER = 1;  //banner
    public static final int LOADING_TYPE_COURSE_CATEGORY = 2;  //分类
    public static final int LOADING_TYPE_COURSELIST = 3;  //课程列表
    public static final int LOADING_TYPE_VIDEO_LIST = 4;  //视频列表
    public static final int LOADING_TYPE_USER_INFO_ID = 5;  //用户信息
    public static final int LOADING_TYPE_WORK_DT = 6;  //作品详情
    public static final int LOADING_TYPE_TASK_DT = 7;  //任务详情

    /**
     * Sits apart from the 0 to 7 list-loading codes, so an upload state never equals a data-load
     * kind.
     */
    public static final int LOADING_TYPE_UPLOAD_IMG = 20;  //上传图片中



    //提交状态类型
    public static final int SUBMIT_TYPE_NORMAL = 0;  //普通
    public static final int SUBMIT_TYPE_FOCUS = 1;  //关注
    public static final int SUBMIT_TYPE_SUPPORT = 2; //点赞
    public static final int SUBMIT_TYPE_COLLECTION = 3; //收藏
    public static final int SUBMIT_TYPE_COMMENT = 4; //评论

    /**
     * 100 matches no value in either the 0 to 7 loading codes or the 0 to 4 submit codes.
     */
    public static final int LOADING_TYPE_SUBMIT = 100;  //提交中


    //发布类型
    public static final int SEND_TYPE_TASK = 0;  //发布作品
    public static final int SEND_TYPE_WORK = 1; //拼放作品
    public static final int SEND_TYPE_VIDEO = 2; //发布视频


    //消息图标点击类型
    public static final int ITEM_OPT_ITEM = 0; //点击item
    public static final int ITEM_OPT_USER = 1; //点击用户头像
    public static final int ITEM_OPT_FOCUS = 2; //点击关注
    public static final int ITEM_OPT_SUPPORT = 3; //点赞
    public static final int ITEM_OPT_SHARE = 4; //分享
    public static final int ITEM_OPT_COMMENT = 5; //评论
    public static final int ITEM_OPT_COMMENT_EDIT = 22; //开始评论



    public static final int ITEM_OPT_PICTURE = 10; //预览图层
    public static final int ITEM_OPT_PLAY = 11; //播放视频


    public static final int ITEM_OPT_ADD = 21; //添加图层

    public static final int ITEM_OPT_CLOSE = 23; //删除图层


    //页面跳转类型
    public static String INTENT_TO_HOME = "toHome"; //链接到首页

    public static String INTENT_SEARCH_KEY = "searchKey"; //搜索关键词

    public static String INTENT_WORK_ID = "workId";  //作品id

    public static String INTENT_CLASS_ID = "classId"; //课程ID

    public static String INTENT_CLASS_NAME = "className"; //课程名称

    public static String INTENT_USER_ID = "userId";  //用户id

    public static String INTENT_CLASS_TYPE = "classType";  //课程类型

    public static String INTENT_WORK_TYPE = "workType";  //作品类型

    public static String INTENT_VIDEO_TYPE = "videoType"; //视频类型

    public static String INTENT_FOCUS_TYPE = "focusType"; //关注类型

    public static String INTENT_COLLECTION_TYPE = "collectionType";  //收藏类型

    public static String INTENT_SEND_TYPE = "sendType";  //发送类型




    //权限请求码
    public static final String PERMISSION_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Request codes 10001 to 10003 are distinct, so a permission result can be matched to its
     * request; PERMISSION_CAMERA has no code here.
     */
    public static final int PERMISSION_CODE_LOCATION = 10001;

    /**
     * Write and read storage are requested together in one array.
     */
    public static final String[] PERMISSION_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final int PERMISSION_CODE_STORAGE = 10002;

    public static final String PERMISSION_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final int PERMISSION_CODE_PHONE_STATE = 10003;


    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";


    //手机验证码类型
    public static final int PHONE_CODE_REGISTER = 1;  //注册验证
    public static final int PHONE_CODE_FINDPASS = 2;  //找回密码
    public static final int PHONE_CODE_BIND = 3;  //绑定手机
}
