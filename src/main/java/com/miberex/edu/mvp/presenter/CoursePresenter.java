/*
 * Drives the course screens. Each request method shows loading on one view, calls the matching
 * CourseModel method with a tag that is the method's own name, and on success or failure hides
 * loading and passes that view the result or null. Which views are set depends on the constructor
 * used, so a caller may only call the methods whose view that constructor filled in; the rest stay
 * null. destroyPresenter chooses which tags to cancel from the views that are set.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.mvp.model.CourseModel;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.CourseCategoryView;
import com.miberex.edu.mvp.view.CourseTaskDtView;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.request.RequestListCallBack;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;

import java.util.List;

/**
 * 课程管理器
 */

public class CoursePresenter extends IBasePresenter{

    /**
     * Every constructor creates the model, so model calls never see a null model.
     */
    private CourseModel mCourseModel;
    /**
     * Set only by the constructor taking a NormalListView of ChapterPeriodList; getCourseTaskList
     * reports to it.
     */
    private NormalListView<ChapterPeriodList> mTaskView;
    /**
     * Set only by the CourseTaskDtView constructor; getCourseTaskDetails reports to it.
     */
    private CourseTaskDtView mTaskDtView;
    /**
     * Set only by the list-and-category constructor; getCourseCategory needs it, and
     * destroyPresenter checks it first.
     */
    private CourseCategoryView mCategoryView;
    /**
     * Set by the single-list and the list-and-category constructors. It receives every
     * CourseListBean result: specific, search, my-course, collection and by-id lists.
     */
    private NormalObjView<CourseListBean> mListView;
    /**
     * Set only together with mDtView. It receives the collectCourse outcome and selects the second
     * branch of destroyPresenter.
     */
    private BoolResultView mBoolResultView;
    /**
     * Set only by the bool-result constructor; getCourseDetails reports to it.
     */
    private NormalObjView<CourseList> mDtView;

    /**
     * This leaves mCategoryView null, so getCourseCategory must not be called on an instance built
     * this way.
     */
    public CoursePresenter(NormalObjView<CourseListBean> listView) {
        this.mListView = listView;
        this.mCourseModel = new CourseModel();
    }

    public CoursePresenter(CourseTaskDtView taskDtView) {
        this.mTaskDtView = taskDtView;
        this.mCourseModel = new CourseModel();
    }

    public CoursePresenter(NormalListView<ChapterPeriodList> taskView) {
        this.mTaskView = taskView;
        this.mCourseModel = new CourseModel();
    }

    public CoursePresenter(BoolResultView boolResultView, NormalObjView<CourseList> dtView) {
        this.mBoolResultView = boolResultView;
        this.mDtView = dtView;
        this.mCourseModel = new CourseModel();
    }

    public CoursePresenter(NormalObjView<CourseListBean> listView, CourseCategoryView categoryView) {
        this.mListView = listView;
        this.mCategoryView = categoryView;
        this.mCourseModel = new CourseModel();
    }

    /**
     * page and row are passed through to the model unchanged; mListView must have been set by the
     * constructor.
     */
    public void getSpecificCourseList(int page,int row){
        mListView.showLoading(0,true);
        mCourseModel.getSpecificCourseList(page,row,"getSpecificCourseList",new RequestObjectCallBack<CourseListBean>("getSpecificCourseList",CourseListBean.class) {
            @Override
            public void onSuccess(String message, CourseListBean bean) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,bean);
            }

            @Override
            public void onFail(int code, String message) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,null);
            }
        });
    }

    /**
     * Uses 3 as the first showLoading argument, both when loading starts and when it stops, where
     * the other loads sharing mListView use 0.
     */
    public void getSearchCourseList(String key,int page){
        mListView.showLoading(3,true);
        mCourseModel.getSearchCourseList(key,page,"getSearchCourseList",new RequestObjectCallBack<CourseListBean>("getSearchCourseList",CourseListBean.class) {
            @Override
            public void onSuccess(String message, CourseListBean bean) {
                mListView.showLoading(3,false);
                mListView.onRequestObj(message,bean);
            }

            @Override
            public void onFail(int code, String message) {
                mListView.showLoading(3,false);
                mListView.onRequestObj(message,null);
            }
        });
    }

    /**
     * Delegates with an empty learnStatus, so the model receives "" rather than null.
     */
    public void getMyCourseList(int page){
        getMyCourseList(page,"");
    }

    /**
     * learnStatus goes to the model as given; the rest follows the same show, request, hide,
     * deliver order as the other list loads.
     */
    public void getMyCourseList(int page,String learnStatus){
        mListView.showLoading(0,true);
        mCourseModel.getMyCourseList(page,learnStatus,"getMyCourseList",new RequestObjectCallBack<CourseListBean>("getMyCourseList",CourseListBean.class) {
            @Override
            public void onSuccess(String message, CourseListBean bean) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,bean);
            }

            @Override
            public void onFail(int code, String message) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,null);
            }
        });
    }

    /**
     * This tag is cancelled in both the category branch and the fallback branch of
     * destroyPresenter.
     */
    public void getMyCollectionCourseList(int page){
        mListView.showLoading(0,true);
        mCourseModel.getMyCollectionCourseList(page,"getMyCollectionCourseList",new RequestObjectCallBack<CourseListBean>("getMyCollectionCourseList",CourseListBean.class) {
            @Override
            public void onSuccess(String message, CourseListBean categories) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,categories);
            }

            @Override
            public void onFail(int code, String message) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,null);
            }
        });
    }

    /**
     * The request tag "getCourseListById" is cancelled in destroyPresenter with the other list tags.
     */
    public void getCourseListById(String specificId,int page){
        mListView.showLoading(0,true);
        mCourseModel.getCourseListById(specificId,page,"getCourseListById",new RequestObjectCallBack<CourseListBean>("getCourseListById",CourseListBean.class) {
            @Override
            public void onSuccess(String message, CourseListBean categories) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,categories);
            }

            @Override
            public void onFail(int code, String message) {
                mListView.showLoading(0,false);
                mListView.onRequestObj(message,null);
            }
        });
    }

    /**
     * Needs mCategoryView, which only the list-and-category constructor sets. The category list is
     * delivered whole, or null on failure.
     */
    public void getCourseCategory(){
        mCategoryView.showLoading(2,true);
        mCourseModel.getCourseCategory("getCourseCategory",new RequestListCallBack<CourseCategory>("getCourseCategory",CourseCategory.class) {
            @Override
            public void onSuccess(String message, List<CourseCategory> list) {
                mCategoryView.showLoading(2,false);
                mCategoryView.onRequestCategory(message,list);
            }

            @Override
            public void onFail(int code, String message) {
                mCategoryView.showLoading(2,false);
                mCategoryView.onRequestCategory(message,null);
            }
        });
    }

    public void collectCourse(final String courseId){
        mBoolResultView.showLoading(2,true);
        // The model method is collectionCourse, but the tag is "collectCourse", the name
        // destroyPresenter cancels.
        mCourseModel.collectionCourse(courseId, "collectCourse", new RequestObjectCallBack<String>("collectCourse", String.class) {
            @Override
            public void onSuccess(String message, String bean) {
                mBoolResultView.showLoading(2,false);
                // The fourth argument is true only when the returned string is exactly "0". A null
                // or any other string, such as "1", gives false. The 3 is passed to the view
                // unchanged.
                mBoolResultView.onOptResult(3,message,true,"0".equals(bean));
            }

            @Override
            public void onFail(int code, String message) {
                mBoolResultView.showLoading(2,false);
                // On failure both boolean arguments are false and the view gets only the message.
                mBoolResultView.onOptResult(3,message,false,false);
            }
        });
    }

    public void getCommentList(String specificId){

    }

    /**
     * Needs mDtView, set only by the bool-result constructor. On failure the view gets null in
     * place of the CourseList.
     */
    public void getCourseDetails(String specificId){
        mDtView.showLoading(0,true);
        mCourseModel.getCourseDetails(specificId,"getCourseDetails",new RequestObjectCallBack<CourseList>("getCourseDetails",CourseList.class) {
            @Override
            public void onSuccess(String message, CourseList bean) {
                mDtView.showLoading(0,false);
                mDtView.onRequestObj(message,bean);
            }

            @Override
            public void onFail(int code, String message) {
                mDtView.showLoading(0,false);
                mDtView.onRequestObj(message,null);
            }
        });
    }

    /**
     * Delivers the chapter list to mTaskView as a List of ChapterPeriodList; on failure it passes
     * null.
     */
    public void getCourseTaskList(String specificId){
        mTaskView.showLoading(0,true);
        mCourseModel.getCourseTaskList(specificId,"getCourseTaskList",new RequestListCallBack<ChapterPeriodList>("getCourseTaskList",ChapterPeriodList.class) {
            @Override
            public void onSuccess(String message, List<ChapterPeriodList> list) {
                mTaskView.showLoading(0,false);
                mTaskView.onRequestList(message,list);
            }

            @Override
            public void onFail(int code, String message) {
                mTaskView.showLoading(0,false);
                mTaskView.onRequestList(message,null);
            }
        });
    }

    /**
     * Uses 7 as the showLoading key on both calls. It delivers one ChapterPeriodList through
     * onRequestInfo rather than onRequestObj.
     */
    public void getCourseTaskDetails(String taskId){
        mTaskDtView.showLoading(7,true);
        mCourseModel.getCourseTaskDetails(taskId,"getCourseTaskDetails",new RequestObjectCallBack<ChapterPeriodList>("getCourseTaskDetails",ChapterPeriodList.class) {
            @Override
            public void onSuccess(String message, ChapterPeriodList bean) {
                mTaskDtView.showLoading(7,false);
                mTaskDtView.onRequestInfo(message,bean);
            }

            @Override
            public void onFail(int code, String message) {
                mTaskDtView.showLoading(7,false);
                mTaskDtView.onRequestInfo(message,null);
            }
        });
    }

    /**
     * The first matching branch wins: a category view cancels getCourseCategory and the list tags,
     * a bool result view cancels collectCourse and getCourseDetails, and otherwise the list, task
     * and detail tags are cancelled. The tags must match the strings used in the requests above.
     */
    @Override
    public void destroyPresenter() {
        // Only the list-and-category constructor sets mCategoryView, and only the bool-result
        // constructor sets mBoolResultView, so each of those lands in its own branch; the three
        // single-view constructors all fall through to the else.
        if (mCategoryView != null){
            RequestManager.cancelTag("getCourseCategory");
            RequestManager.cancelTag("getMyCollectionCourseList");
            RequestManager.cancelTag("getMyCourseList");
            RequestManager.cancelTag("getSearchCourseList");
            RequestManager.cancelTag("getSpecificCourseList");
            RequestManager.cancelTag("getCourseListById");
        }else if (mBoolResultView != null){
            RequestManager.cancelTag("collectCourse");
            RequestManager.cancelTag("getCourseDetails");
        }else{
            RequestManager.cancelTag("getCourseListById");
            RequestManager.cancelTag("getCourseTaskList");
            RequestManager.cancelTag("getCourseTaskDetails");
            RequestManager.cancelTag("getMyCollectionCourseList");
            RequestManager.cancelTag("getMyCourseList");
            RequestManager.cancelTag("getSearchCourseList");
            RequestManager.cancelTag("getSpecificCourseList");
            RequestManager.cancelTag("getCourseDetails");
        }
    }
}
