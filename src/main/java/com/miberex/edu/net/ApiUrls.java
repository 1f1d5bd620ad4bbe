/*
 * Holds the server endpoint addresses as string constants, each formed by joining HOST, PORT and a
 * fixed /api path. Callers pass these to HttpHelper's post, get or postJson, and HttpHelper itself
 * reads UPLOAD_IMG_MANY for its image uploads. Nothing here sends requests or keeps state.
 */
package com.miberex.edu.net;

public class ApiUrls {

    /**
     * Every URL below is prefixed with HOST and then PORT, so editing these two constants moves
     * all endpoints together. PORT must keep its leading colon because the pieces are joined
     * directly, with no separator added.
     */
    private static final String HOST = "http://192.168.1.222";
    private static final String PORT = ":8090";

    public static final int MODE_NONE = 0;
    public static final int MODE_ALT = 1;

    // /usersInfoApi
    public static final String USER_REGISTER = HOST + PORT + "/api/usersInfoApi/userRegister";
    public static final String CHECKING_VERIFICATION = HOST + PORT + "/api/usersInfoApi/checkingVerification";
    public static final String LOGIN = HOST + PORT + "/api/usersInfoApi/loginApi";
    public static final String SET_PASSWORD = HOST + PORT + "/api/usersInfoApi/setPwdApi";
    public static final String GET_USER_DATA = HOST + PORT + "/api/usersInfoApi/getDataApi";
    public static final String UPDATE_USER_DATA = HOST + PORT + "/api/usersInfoApi/upDataApi";
    public static final String GET_USER_DATA_BY_ID = HOST + PORT + "/api/usersInfoApi/getDataByUserId";

    // /rotationChart
    public static final String ROTATION_CHART_LIST = HOST + PORT + "/api/rotationChart/getAllRotationChart";

    // /course
    public static final String COURSE_LIST = HOST + PORT + "/api/course/getCourseList";
    /**
     * Differs from COURSE_LIST only by the trailing s in the path; they are distinct routes and
     * not interchangeable.
     */
    public static final String COURSE_LISTS = HOST + PORT + "/api/course/getCourseLists";
    public static final String COURSE_DIMS = HOST + PORT + "/api/courseDim/getAllCourseDims";
    public static final String COURSE_CATEGORY_LIST = HOST + PORT + "/api/category/getCourseCategoryList";
    public static final String COURSE_DETAILS = HOST + PORT + "/api/course/getCourseDetails";
    public static final String COURSE_CHAPTER_PERIOD_LIST = HOST + PORT + "/api/course/getCourseChapterPeriodList";
    public static final String COURSE_CHAPTER_PERIOD_WORK = HOST + PORT + "/api/courseChapterPeriod/getCourseChapterPeriodWork";
    public static final String SUBMITTED_WORKS = HOST + PORT + "/api/courseChapterPeriod/getSubmittedWorks";
    public static final String USER_COURSE = HOST + PORT + "/api/course/getUserCourse";

    // /courseChapter
    public static final String COURSE_LIVE_VIDEO_LIST = HOST + PORT + "/api/courseChapter/getCourseLiveVideoList";
    public static final String COURSE_RECORD_VIDEO_LIST = HOST + PORT + "/api/courseChapter/getCourseRecordVideoList";

    // /studentOpus
    public static final String ALL_STUDENT_OPUS_LIST = HOST + PORT + "/api/studentOpus/getAllStudentOpusList";
    public static final String ALL_STUDENT_OPUS = HOST + PORT + "/api/studentOpus/getAllStudentOpus";
    public static final String STUDENT_OPUS_LIST_BY_ID = HOST + PORT + "/api/studentOpus/StudentOpusListById";
    public static final String STUDENT_OPUS_LIST_DETAILS = HOST + PORT + "/api/studentOpus/StudentOpusListDetails";
    /**
     * HttpHelper.uploadFilesToImgUrl, and through it uploadFile, posts multipart files here, each
     * under the form field name file.
     */
    public static final String UPLOAD_IMG_MANY = HOST + PORT + "/api/studentOpus/uploadImgMany";
    public static final String ADD_STUDENT_WORKS = HOST + PORT + "/api/studentOpus/addStudenworks";
    /**
     * Paths are sent exactly as written, including mixed-case segments such as StudentOpus and
     * UserFocusApi and nested forms ending in /list. URL paths are case-sensitive, so keep the
     * spelling exactly when editing.
     */
    public static final String STUDENT_OPUS_LIST = HOST + PORT + "/api/studentOpus/StudentOpus/list";
    public static final String STUDENT_OPUS_LISTS = HOST + PORT + "/api/studentOpus/StudentOpusLists";

    // /course
    public static final String PURCHASED_COURSE = HOST + PORT + "/api/course/getPurchasedCourse";

    // /userFile
    public static final String ALL_USER_FILES = HOST + PORT + "/api/userFile/getAllUserFiles";
    public static final String USER_FILE = HOST + PORT + "/api/userFile/getUserFile";
    public static final String USER_VIDEO = HOST + PORT + "/api/userFile/getUserVideo";
    public static final String USER_FILE_POINT = HOST + PORT + "/api/userFile/userFilePoint";
    public static final String USER_FILE_COMMENT = HOST + PORT + "/api/userFile/userFileComment";

    // /userCollection
    public static final String USER_COLLECTION_LIST = HOST + PORT + "/api/userCollection/userCollection/list";
    public static final String USER_COLLECTION = HOST + PORT + "/api/userCollection/userCollection";

    // /UserFocusApi
    public static final String USER_FOCUS = HOST + PORT + "/api/UserFocusApi/userFocus";
    public static final String USER_FOCUS_LIST = HOST + PORT + "/api/UserFocusApi/userFocus/list";
    public static final String USER_FOCUS_LISTS = HOST + PORT + "/api/UserFocusApi/userFocusLists";

    // /comment
    public static final String COMMENT_LIST = HOST + PORT + "/api/comment/comment/list";
    public static final String SAVE_HOUR_COMMENT = HOST + PORT + "/api/comment/saveHourComment";

    // /message
    public static final String MESSAGE = HOST + PORT + "/api/message/message";
}
