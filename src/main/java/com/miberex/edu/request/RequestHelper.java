/*
 * Holds the constant endpoint URLs and the two failure-type codes shared by the request layer.
 * Every endpoint joins the base host, the port suffix and an /api path, so editing either base
 * constant moves all endpoints at once. All of them are compile-time constant expressions, so
 * javac inlines them into the classes that use them, and a change here needs those classes
 * recompiled. The list and object callbacks pass REQUEST_FAIL_TYPE_MSG (0) when a reply was read
 * but was not a success, and REQUEST_FAIL_TYPE_EXCEPTION (1) when a transport error or parse
 * exception occurred. RequestManager sends its file uploads to UPLOAD_IMAGE_MORE.
 */
package com.miberex.edu.request;

//请求帮助类
public class RequestHelper {

    /**
     * web基地址
     */
    private static final String BASE_URL = "http://192.168.1.222";
    /**
     * Port suffix, carrying its own leading colon. The concatenation adds no separator, so
     * BANNER_LIST becomes the host, then ":8090", then "/api/rotationChart/getAllRotationChart".
     * Paths must keep their leading slash. Some constants differ by little: COURSE_LIST ends in
     * getCourseLists while SPECIFIC_COURSE_LIST ends in getCourseList. MY_WORK_LIST and
     * MY_RECOMMEND carry the same label but point at different paths.
     */
    private static final String BASE_ADDRESS = ":8090";
    //请求错误类型：消息代码不是200错误
    public static final int REQUEST_FAIL_TYPE_MSG = 0;
    //请求错误类型：请求抛出异常
    public static final int REQUEST_FAIL_TYPE_EXCEPTION = 1;

    /******************  首页模块 ***************/

    //banner列表
    public static final String BANNER_LIST = BASE_URL + BASE_ADDRESS + "/api/rotationChart/getAllRotationChart";
    //课程热搜关键要接口
    public static final String COURSE_HOT_SEARCH = BASE_URL + BASE_ADDRESS + "/api/courseDim/getAllCourseDims";
    //课程类别接口
    public static final String COURSE_CATEGORY = BASE_URL + BASE_ADDRESS + "/api/category/getCourseCategoryList";
    //课程列表接口(查询首页的课程列表、热搜课程编码查询课程列表)
    public static final String COURSE_LIST = BASE_URL + BASE_ADDRESS + "/api/course/getCourseLists";
    //课程直播列表
    public static final String COURSE_LIVE_VIDEO_LIST = BASE_URL + BASE_ADDRESS + "/api/courseChapter/getCourseLiveVideoList";
    //课程录播列表
    public static final String COURSE_REPLAY_VIDEO_LIST = BASE_URL + BASE_ADDRESS + "/api/courseChapter/getCourseRecordVideoList";
    //课程任务列表
    public static final String COURSE_TASK_LIST = BASE_URL + BASE_ADDRESS + "/api/course/getCourseChapterPeriodList";
    //课程任务详情
    public static final String COURSE_TASK_DETAILS = BASE_URL + BASE_ADDRESS + "/api/courseChapterPeriod/getCourseChapterPeriodWork";
    //课程任务作品
    public static final String COURSE_TASK_WORK = BASE_URL + BASE_ADDRESS + "/api/courseChapterPeriod/getSubmittedWorks";
    //课程详情
    public static final String COURSE_DETAILS = BASE_URL + BASE_ADDRESS + "/api/course/getCourseDetails";
    //通用评论列表
    public static final String COMMENT_LIST = BASE_URL + BASE_ADDRESS + "/api/comment/comment/list";

    /******************  购买课程模块 ***************/
    //课程列表
    public static final String SPECIFIC_COURSE_LIST =  BASE_URL + BASE_ADDRESS + "/api/course/getCourseList";
    //课程列表ById
    public static final String COURSE_LIST_BY_ID =  BASE_URL + BASE_ADDRESS + "/api/course/getUserCourse";

    /******************  登录模块 ***************/
    //登陆获取验证码
    public static final String SEND_MSG_CODE = BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/userRegister";
    //校验验证码将手机号注册
    public static final String CHECK_MSG_CODE = BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/checkingVerification";
    //验证码注册成功后设置密码
    public static final String SET_PASS = BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/setPwdApi";
    //密码登录
    public static final String LOGIN = BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/loginApi";


    /****************** 我的课程 ***************/
    //我的课程列表
    public static final String MY_CLASS= BASE_URL + BASE_ADDRESS + "/api/course/getPurchasedCourse";
    //我的关注列表
    public static final String MY_FOCUS = BASE_URL + BASE_ADDRESS + "/api/UserFocusApi/userFocus/list";
    //添加用户关注
    public static final String FOCUS_USER = BASE_URL + BASE_ADDRESS + "/api/UserFocusApi/userFocus";
    //我的粉丝列表
    public static final String MY_FANS = BASE_URL + BASE_ADDRESS + "/api/UserFocusApi/userFocusLists";
    //我的作品列表
    public static final String MY_WORK_LIST = BASE_URL + BASE_ADDRESS + "/api/studentOpus/StudentOpus/list";
    //我的收藏列表
    public static final String MY_COLLECTION = BASE_URL + BASE_ADDRESS + "/api/userCollection/userCollection/list";
    //添加收藏
    public static final String ADD_COLLECTION = BASE_URL + BASE_ADDRESS + "/api/userCollection/userCollection";
    //我的消息列表
    public static final String MESSAGE_LIST = BASE_URL + BASE_ADDRESS + "/api/message/message";


    /****************** 我的模块  ***************/
    //获取用户信息
    public static final String USER_INFO =  BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/getDataApi";
    //获取用户信息ById
    public static final String USER_INFO_BY_ID =  BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/getDataByUserId";
    //修改用户信息
    public static final String USER_INFO_UPDATE =  BASE_URL + BASE_ADDRESS + "/api/usersInfoApi/upDataApi";
    //我的作品列表
    public static final String MY_RECOMMEND =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/StudentOpusLists";


    /****************** 作品模块 ***************/
    //热门作品
    public static final String WORK_LIST_HOT =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/getAllStudentOpus";
    //作品列表
    public static final String WORK_LIST =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/getAllStudentOpusList";
    //最新作品通过ID
    public static final String WORK_LIST_BY_ID =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/StudentOpusListById";
    //作品详情
    public static final String WORK_DETAILS =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/StudentOpusListDetails";
    //新增作品详情
    public static final String WORK_SEND =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/addStudenworks";
    //上传多张图片
    public static final String UPLOAD_IMAGE_MORE =  BASE_URL + BASE_ADDRESS + "/api/studentOpus/uploadImgMany";
    //新增评论
    public static final String WORK_ADD_COMMENT = BASE_URL + BASE_ADDRESS + "/api/comment/saveHourComment";


    /****************** 同城之星模块 ***************/
    //视频列表
    public static final String VIDEO_LIST = BASE_URL + BASE_ADDRESS + "/api/userFile/getAllUserFiles";
    //我上传的视频列表
    public static final String MY_VIDEO = BASE_URL + BASE_ADDRESS + "/api/userFile/getUserFile";
    //所上传的视频列表
    public static final String USER_VIDEO = BASE_URL + BASE_ADDRESS + "/api/userFile/getUserVideo";
    //视频评论相关接口
    public static final String VIDEO_COMMENT = BASE_URL + BASE_ADDRESS + "/api/userFile/userFileComment";
    //点赞相关接口
    public static final String VIDEO_SUPPORT = BASE_URL + BASE_ADDRESS + "/api/userFile/userFilePoint";
}
