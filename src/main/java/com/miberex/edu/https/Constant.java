/*
 * Holds the app's server addresses as string constants: three base hosts, with each endpoint built
 * as one host plus a path, so editing a base re-points every endpoint built on it. Most endpoints
 * hang off Base_Url, QUERYORDER and GETPAYORDER use Base_Url_Pay, and UPDATABROWSINGLOG and
 * BROWSINGLOG use Base_Url_Log. All of them are static final and set from constant expressions, so
 * javac copies their values into the classes that use them, and a changed value reaches a caller
 * only once that caller is recompiled as well.
 */
package com.miberex.edu.https;

public class Constant {
    /**
     * Has no trailing slash, so every path joined to it below starts with one.
     */
    public static final String Base_Url = "https://api.app.example";
    /**
     * In this class only QUERYORDER and GETPAYORDER are built on this host.
     */
    public static final String Base_Url_Pay = "https://pay.app.example";
    /**
     * Only the two browsing-log endpoints use this host, and their paths start with /pc rather
     * than /api.
     */
    public static final String Base_Url_Log = "https://log.app.example";

    /**
     * This is the only constant in the class that is not built from one of the base hosts.
     */
    public static final String AppId = "YOUR_WECHAT_APP_ID";
    /**
     * VIPKE (/api/free/course/list) and VIPKEList (/api/free/curriculum/list) are different paths,
     * so choose between them by path, not by name.
     */
    public static final String VIPKE = Base_Url + "/api/free/course/list";
    public static final String SHIXUEKE = Base_Url + "/api/free/trialLesson/list";
    public static final String SHIXUEKEID = Base_Url + "/api/free/trialLesson/listCategoryId";
    /**
     * SHIXUEKE2 and TRAILLESSON share the /api/free/trail segment, while SHIXUEKE and SHIXUEKEID
     * use /api/free/trialLesson, so these are two separate path families.
     */
    public static final String SHIXUEKE2 = Base_Url + "/api/free/trail/list";
    public static final String SHITINGKEINFO = Base_Url + "/api/trial/details";
    public static final String TRAILLESSONOPUSSUBMIT = Base_Url + "/api/trail/opus/list";
    public static final String TRAILLESSON = Base_Url + "/api/free/trail/limit";//试听课首页 列表
    public static final String KESHILIST = Base_Url + "/api/period/list";//课时列表
    public static final String ZHANGJIELIST = Base_Url + "/api/periodRecord/list";//章节列表
    public static final String VIPKEINFO = Base_Url + "/api/periodLive/details";//live回看  （课程详情）
    public static final String LUBOKEDETAILS = Base_Url + "/api/periodRecord/details";//课录播详情
    public static final String FLLOW = Base_Url + "/api/follow/addAndDel";//关注 取消关注
    public static final String REGISTRE = Base_Url + "/api/free/register_android";//注册
    /**
     * LOGIN and LOGOUT sit directly under the host, without the /api prefix that almost every
     * other Base_Url endpoint has.
     */
    public static final String LOGIN = Base_Url + "/login_android";//登录
    /**
     * GETUSERINFO, GETUSERINFO2 and GETINFOBYID are three distinct paths, and none of them is an
     * alias of another.
     */
    public static final String GETUSERINFO = Base_Url + "/api/getCommonUser";
    public static final String GETUSERINFO2 = Base_Url + "/api/personal/info";
    public static final String GETINFOBYID = Base_Url + "/api/getOtherCommonUser";
    public static final String LOGOUT = Base_Url + "/logout";//退出登录
    public static final String FACEBACK = Base_Url + "/api/addFeedback";//用户反馈
    public static final String UPDATAPWD = Base_Url + "/api/updatePassword";//修改密码
    public static final String UPDATAPHONE = Base_Url + "/api/updatePhone";//修改手机号
    public static final String SEND_MSG_CODE = Base_Url + "/api/free/sendCode";//获取验证码
    public static final String UPDATAHEAD = Base_Url + "/api/uploadAlone";//修改头像
    public static final String UPDATAUSERINFO = Base_Url + "/api/updateCommonUser";//修改用户信息
    /**
     * LIKELIST, MESSAGEPINGLUNLIST, MESSAGELAST and MESSAGEWORK use camel-case paths, and their
     * "2" counterparts further down use slash-separated forms (praiseList vs praise/list), so each
     * pair names two different endpoints.
     */
    public static final String LIKELIST = Base_Url + "/api/message/praiseList";//点赞列表
    public static final String MESSAGEPINGLUNLIST = Base_Url + "/api/message/commentList";//评论列表
    public static final String MESSAGELAST = Base_Url + "/api/message/lastMessageInfo";//消息推荐列表
    public static final String MESSAGEWORK = Base_Url + "/api/message/workMarkList";//作品点评列表
    public static final String BIAOQIAN = Base_Url + "/api/smallVideo/category";//视频标签
    public static final String BANNER = Base_Url + "/api/free/banners";//banner
    public static final String VIDEOLIST = Base_Url + "/api/free/smallVideo/list";//视频列表
    public static final String VIPKEList = Base_Url + "/api/free/curriculum/list";//课程
    public static final String LESSONCOMMENT2 = Base_Url + "/api/free/courseCommentList";//课程评论列表
    public static final String VIDEODETAILS = Base_Url + "/api/free/smallVideo/details";//视频详情
    public static final String VIPKEDETAILS_2 = Base_Url + "/api/free/curriculum/detail";//课程详情（录播课）
    /**
     * The pay host takes its paths under /pay, not /api.
     */
    public static final String QUERYORDER = Base_Url_Pay + "/pay/queryAppOrder";//查询订单
    public static final String GETPAYORDER = Base_Url_Pay + "/pay/createAppOrder";//获取支付信息
    public static final String HOTLIST = Base_Url + "/api/free/studentOpus/hotOpus";//热门作品列表
    public static final String WORKLIST = Base_Url + "/api/free/work";//培优作品列表
    public static final String WORKCLASSLIST = Base_Url + "/api/getCourseOpusList";//作品课程分类
    public static final String ADDCOMMENT = Base_Url + "/api/square/comment/add";//广场评论
    public static final String ADDSECONDCOMMENT = Base_Url + "/api/square/secondLevel/comment/add";//广场二级评论
    /**
     * Same praise listing as LIKELIST in slash-separated form, e.g. /api/message/praise/list
     * against /api/message/praiseList.
     */
    public static final String LIKELIST2 = Base_Url + "/api/message/praise/list";//消息列表
    public static final String DELETEMESSAGE = Base_Url + "/api/message/clear";//清空消息
    public static final String CLASSREMINDER = Base_Url + "/api/message/courseReminderList";//课程提醒
    public static final String SQUARE = Base_Url + "/api/free/square/limit";//广场
    public static final String WORKINFO = Base_Url + "/api/free/studentOpus/OpusDetails";//作品详情
    public static final String WORKINFOCOMMENT = Base_Url + "/api/free/square/detail/comment/list";//广场评论详情下拉
    public static final String WORKINFOPRAISELIST = Base_Url + "/api/free/square/detail/praiseList";//详情点赞列表
    public static final String WORKINFO2 = Base_Url + "/api/free/square/detail";//文章详情
    public static final String MESSAGEWORK2 = Base_Url + "/api/message/workMark/list";//作品点评
    public static final String MESSAGELAST2 = Base_Url + "/api/message/lastMessage";//推荐
    public static final String MESSAGEPINGLUNLIST2 = Base_Url + "/api/message/comment/list";//评论


    /**
     * NOTREAD, FOLLOWTOREADER and UPDATETOREAD all sit under /api/message, alongside the message
     * lists above.
     */
    public static final String NOTREAD = Base_Url + "/api/message/notReadCount";//获取未读消息
    public static final String FOLLOWTOREADER = Base_Url + "/api/message/updateToReadFollow";
    public static final String UPDATETOREAD = Base_Url + "/api/message/updateToRead";
    /**
     * GETFOLLOW and GETFUNSLIST live under /api/follow, while GETFOLLOW2 and GETFUNSLIST2 further
     * down use /api/free/intent, so they are separate endpoints.
     */
    public static final String GETFOLLOW = Base_Url + "/api/follow/othersFollowList";//他人关注列表
    public static final String GETFUNSLIST = Base_Url + "/api/follow/othersFanList";//他人粉丝列表
    public static final String VIDEOSHARE = Base_Url + "/api/smallVideo/share";//视频分享



    public static final String LATESEVENTSLIST = Base_Url + "/api/free/activity/list";//最新活动列表
    public static final String MENUSQUARE = Base_Url + "/api/free/square/list";//广场列表
    public static final String MENU = Base_Url + "/api/free/square/menu";//广场菜单
    /**
     * NORMALOPUS and MYWORK2 hold exactly the same path string, so both constants resolve to one
     * endpoint.
     */
    public static final String NORMALOPUS = Base_Url + "/api/personal/normalOpus/list";//其他个人中心作品列表
    public static final String EVENTSDETAIL = Base_Url + "/api/free/activity/detail";//活动详情
    public static final String PUBLISH = Base_Url + "/api/square/publish";//发布社区内容
    public static final String GETFOLLOW2 = Base_Url + "/api/free/intent/follow";//他人关注
    public static final String GETFUNSLIST2 = Base_Url + "/api/free/intent/fans";//他人粉丝
    public static final String UPMORE = Base_Url + "/api/uploadMany";//批量上传
    /**
     * MYVIDEOLIST differs from VIDEOLIST only by the missing /free segment, so it is a different
     * endpoint.
     */
    public static final String MYVIDEOLIST = Base_Url + "/api/smallVideo/list";
    public static final String DELETEVODEO = Base_Url + "/api/smallVideo/aliDelete";
    public static final String ZuoPinLIST = Base_Url + "/api/free/opus";
    /**
     * DIANZANLIST (/api/free/praise) and DIANZAN (/api/praise/addAndDel) share no path, despite
     * the similar names.
     */
    public static final String DIANZANLIST = Base_Url + "/api/free/praise";//点赞
    public static final String DIANZAN = Base_Url + "/api/praise/addAndDel";
    /**
     * BINDING (/api/bindPhone) and BINDINGWECHAT (/api/free/bindPhone) differ only by the /free
     * segment.
     */
    public static final String BINDING = Base_Url + "/api/bindPhone";
    public static final String HELP = Base_Url + "/api/getCommonProblemList";
    public static final String NOTIFUY = Base_Url + "/api/smallVideo/aliSuccess";
    public static final String GETVIDEOINFO = Base_Url + "/api/imageAndVideo/aliGetInfo";
    public static final String XIEYI = Base_Url + "/api/free/getTreaty";
    public static final String UPDATAAPK = Base_Url + "/api/free/getAndroid";
    public static final String PERIODCOMMENTLIST = Base_Url + "/api/free/periodCommentList";
    /**
     * ONELIST and TWOLIST share the /api/free/opusComment prefix, while TWOLIST2 sits under
     * /api/free/square instead.
     */
    public static final String ONELIST = Base_Url + "/api/free/opusComment/list";
    public static final String SUBMITPINGLUN = Base_Url + "/api/periodComment/add";
    public static final String ADDANDFEL = Base_Url + "/api/collect/addAndDel";
    public static final String TARGETWORK2 = Base_Url + "/api/free/intent/opus";
    public static final String TARGETOPS = Base_Url + "/api/free/intent/dynamic";
    public static final String TWOLIST = Base_Url + "/api/free/opusComment/secondList";
    public static final String UPLOADINFO = Base_Url + "/api/upload/info";
    public static final String EXPERIENCEOPUS = Base_Url + "/api/personal/experienceOpus/list";
    public static final String MYCOLLECT = Base_Url + "/api/personal/collect/list";
    public static final String MUCLASS2 = Base_Url + "/api/personal/course/list";
    public static final String MYDYNAMIC = Base_Url + "/api/personal/dynamic/list";
    public static final String PRAISELIST = Base_Url + "/api/personal/praise/list";
    public static final String MYACTIVITY = Base_Url + "/api/personal/activity/list";
    public static final String MYFOLLOW2 = Base_Url + "/api/personal/follow/list";
    public static final String MYFUNS2 = Base_Url + "/api/personal/fans/list";
    public static final String TWOLIST2 = Base_Url + "/api/free/square/detail/comment/detail/secondLevel/list";
    public static final String WORKREQUIRE = Base_Url + "/api/free/studentOpus/require";
    public static final String BINDINGWECHAT = Base_Url + "/api/free/bindPhone";
    public static final String WECHAT_LOGIN = Base_Url + "/api/free/thirdLogin/wechatLogin";
    /**
     * XMLYALBUMLIST and XMLYATITLELIST sit under /api/free/xmly, while XMLYATRACKLIST sits under
     * /api/xmly.
     */
    public static final String XMLYALBUMLIST = Base_Url + "/api/free/xmly/getXmlyAlbumList";
    public static final String XMLYATITLELIST = Base_Url + "/api/free/xmly/getXmlyCategoryList";
    public static final String XMLYATRACKLIST = Base_Url + "/api/xmly/getXmlyTrackList";
    public static final String BINDWECHAT = Base_Url + "/api/thirdLogin/wechatBind";
    public static final String STUDENTOPUSDEL = Base_Url + "/api/studentOpus/delopus";
    /**
     * WORKREMINDER and WORKREMINDER2 follow the same camel-case vs slash-separated pattern as the
     * message pairs above.
     */
    public static final String WORKREMINDER = Base_Url + "/api/message/opusReminderList";
    public static final String WORKREMINDER2 = Base_Url + "/api/message/opusReminder/list";
    public static final String CHONGZHIPWD = Base_Url + "/api/free/reSetPassword";
    public static final String CHOOSEWORK = Base_Url + "/api/studentOpus/chooseOpus";
    public static final String FABUZUOYEZUOPIN = Base_Url + "/api/studentOpus/add";
    public static final String MYWORK2 = Base_Url + "/api/personal/normalOpus/list";
    /**
     * MYOPS and MYWORK are sibling paths under /api/studentOpus, next to CHOOSEWORK and
     * FABUZUOYEZUOPIN.
     */
    public static final String MYOPS = Base_Url + "/api/studentOpus/myOpus";//所有评改过的作品
    public static final String MYWORK = Base_Url + "/api/studentOpus/myWork";//简短版的
    /**
     * Concatenated onto the log host exactly as the other endpoints are onto Base_Url.
     */
    public static final String UPDATABROWSINGLOG = Base_Url_Log+ "/pc/browsingLog/updateBrowsingLogs";
    public static final String BROWSINGLOG = Base_Url_Log+ "/pc/browsingLog/addBrowsingLog";
    public static final String RECOMMENDLIST = Base_Url + "/api/free/course/getRecommendCourseList";
    public static final String SEARCH = Base_Url + "/api/free/course/search";
    public static final String SENDPINGLUN = Base_Url + "/api/opusComment/add";
    public static final String ACTIVITYLIST = Base_Url + "/api/message/activity/list";
    public static final String CATEGORY = Base_Url + "/api/free/category/list";
    /**
     * CATEGORY2's path is CATEGORY's path with "2" appended, so the two are separate endpoints.
     */
    public static final String CATEGORY2 = Base_Url + "/api/free/category/list2";
    /**
     * Sibling of VIPKEList and VIPKEDETAILS_2 under /api/free/curriculum.
     */
    public static final String curriculum = Base_Url + "/api/free/curriculum/tag";



}
