/*
 * Fetches video lists, course chapter lists and video comments, and sends like, collect and
 * comment actions. Each constructor wires only some of the views, and each method uses one view
 * field, so a method works only on a presenter whose constructor set that field. Every callback
 * turns the loading indicator off before making a single result call. On success the call passes
 * the tag and the data; on failure it passes the error message with null or false.
 * destroyPresenter cancels requests by tag through RequestManager, choosing the tags by which view
 * fields are non-null.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.ChapterList;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.bean.WorkCommentBean;
import com.miberex.edu.mvp.model.VideoModel;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.CommentView;
import com.miberex.edu.mvp.view.CourseVideoView;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.mvp.view.VideoLvView;
import com.miberex.edu.request.RequestListCallBack;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;

import java.util.List;

/**
 * 视频相关的presenter
 */
public class VideoPresenter extends IBasePresenter {

    /**
     * Used by getVideoList, getMyCollectionVideoList, getMyVideoList and getVideoListById. It is
     * set by the first two constructors.
     */
    private VideoLvView mNovView;
    /**
     * Used only by getCourseLiveVideoList, which delivers the ChapterPeriodList elements.
     */
    private NormalListView<ChapterPeriodList> mNolView;
    /**
     * Used only by getCourseReplayVideoList.
     */
    private CourseVideoView mReplayView;
    private VideoModel mVideoModel;
    /**
     * Receives the like and collect results. Like mSubmitView and mCommentListView, it is set only
     * by the four-argument constructor.
     */
    private BoolResultView mBoolResultView;
    private NormalSubmitView mSubmitView;
    private CommentView mCommentListView;

    /**
     * Leaves every view except mNovView null, so only the four list-loading methods on mNovView
     * can be called.
     */
    public VideoPresenter(VideoLvView nov){
        this.mNovView = nov;
        mVideoModel = new VideoModel();
    }

    /**
     * The only constructor that sets mBoolResultView, mSubmitView and mCommentListView, so
     * supportVideo, collectVideo, commentVideo and getVideoCommentList need it.
     */
    public VideoPresenter(VideoLvView nov, BoolResultView boolResultView, NormalSubmitView submitView, CommentView commentListView){
        this.mNovView = nov;
        this.mBoolResultView = boolResultView;
        this.mSubmitView = submitView;
        this.mCommentListView = commentListView;
        mVideoModel = new VideoModel();
    }

    public VideoPresenter(NormalListView<ChapterPeriodList> nol){
        this.mNolView = nol;
        mVideoModel = new VideoModel();
    }

    public VideoPresenter(CourseVideoView replayView){
        this.mReplayView = replayView;
        mVideoModel = new VideoModel();
    }

    public void getVideoList(int page){
        // Loading code 4 sets this list apart from the other list loads, which all use code 0.
        mNovView.showLoading(4, true);
        // The tag is both the model's request tag and the value handed back to onSuccess, which
        // then passes it to the view.
        mVideoModel.getVideoList(page, "getVideoList", new RequestObjectCallBack<VideoListBean>("getVideoList", VideoListBean.class) {
            @Override
            public void onSuccess(String tag, VideoListBean object) {
                mNovView.showLoading(4, false);
                mNovView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mNovView.showLoading(4, false);
                // A null list together with the error message marks failure for the view.
                mNovView.onRequestList(errMsg, null);
            }
        });
    }

    public void getMyCollectionVideoList(int page){
        mNovView.showLoading(0, true);
        // Same flow as getVideoList, but with loading code 0 and its own tag.
        mVideoModel.getMyCollectionVideoList(page, "getMyCollectionVideoList", new RequestObjectCallBack<VideoListBean>("getMyCollectionVideoList", VideoListBean.class) {
            @Override
            public void onSuccess(String tag, VideoListBean object) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(errMsg, null);
            }
        });
    }

    public void getMyVideoList(int page){
        mNovView.showLoading(0, true);
        // Same flow again, under the tag "getMyVideoList".
        mVideoModel.getMyVideoList(page, "getMyVideoList", new RequestObjectCallBack<VideoListBean>("getMyVideoList", VideoListBean.class) {
            @Override
            public void onSuccess(String tag, VideoListBean object) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(errMsg, null);
            }
        });
    }

    public void getVideoListById(String id, int page){
        mNovView.showLoading(0, true);
        // The id and page go to the model unchanged; the paging rules live there.
        mVideoModel.getVideoListById(id, page, "getVideoListById", new RequestObjectCallBack<VideoListBean>("getVideoListById", VideoListBean.class) {
            @Override
            public void onSuccess(String tag, VideoListBean object) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mNovView.showLoading(0, false);
                mNovView.onRequestList(errMsg, null);
            }
        });
    }

    public void getCourseLiveVideoList(String id){
        mNolView.showLoading(0, true);
        // true selects the live variant of the model's course request, and the reply is parsed as
        // ChapterPeriodList elements.
        mVideoModel.getCourseVideoList(id, true, "getCourseLiveVideoList", new RequestListCallBack<ChapterPeriodList>("getCourseLiveVideoList", ChapterPeriodList.class) {
            @Override
            public void onSuccess(String tag, List<ChapterPeriodList> object) {
                mNolView.showLoading(0, false);
                mNolView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mNolView.showLoading(0, false);
                mNolView.onRequestList(errMsg, null);
            }
        });
    }

    public void getCourseReplayVideoList(String id){
        mReplayView.showLoading(0, true);
        // The same model method with false selects the replay variant, and the reply is parsed as
        // ChapterList elements.
        mVideoModel.getCourseVideoList(id, false, "getCourseReplayVideoList", new RequestListCallBack<ChapterList>("getCourseReplayVideoList", ChapterList.class) {
            @Override
            public void onSuccess(String tag, List<ChapterList> object) {
                mReplayView.showLoading(0, false);
                mReplayView.onRequestList(tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mReplayView.showLoading(0, false);
                mReplayView.onRequestList(errMsg, null);
            }
        });
    }

    public void supportVideo(String id){
        // Loading code 100 is shared by the like, collect and comment actions.
        mBoolResultView.showLoading(100, true);
        mVideoModel.supportVideo(id, "supportVideo", new RequestObjectCallBack<String>("supportVideo", String.class) {
            @Override
            public void onSuccess(String tag, String result) {
                mBoolResultView.showLoading(100, false);
                // Action code 2 is passed for likes and 3 for collects. The last flag is true only
                // when the reply is exactly "1", so "0", any other text or null give false;
                // "1".equals(...) also avoids a NullPointerException on a null reply.
                mBoolResultView.onOptResult(2, tag, true, "1".equals(result));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mBoolResultView.showLoading(100, false);
                // On failure both flags are false and the message is the error text.
                mBoolResultView.onOptResult(2, errMsg, false, false);
            }
        });
    }

    public void collectVideo(String id){
        mBoolResultView.showLoading(100, true);
        mVideoModel.collectVideo(id, "collectVideo", new RequestObjectCallBack<String>("collectVideo", String.class) {
            @Override
            public void onSuccess(String tag, String result) {
                mBoolResultView.showLoading(100, false);
                // Here the flag is true when the reply is exactly "0". For example, "0" gives
                // true, and "1" or null give false.
                mBoolResultView.onOptResult(3, tag, true, "0".equals(result));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mBoolResultView.showLoading(100, false);
                mBoolResultView.onOptResult(3, errMsg, false, false);
            }
        });
    }

    public void commentVideo(String id, String content){
        mSubmitView.showLoading(100, true);
        // The reply body is not used; success is reported only by reaching onSuccess.
        mVideoModel.commentVideo(id, content, "commentVideo", new RequestObjectCallBack<String>("commentVideo", String.class) {
            @Override
            public void onSuccess(String tag, String result) {
                mSubmitView.showLoading(100, false);
                // Submit code 4 is passed for comment submissions.
                mSubmitView.onSubmitResult(4, tag, true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mSubmitView.showLoading(100, false);
                mSubmitView.onSubmitResult(4, errMsg, false);
            }
        });
    }


    public void getVideoCommentList(String id, int page){
        mCommentListView.showLoading(0, true);
        // The id and page go to the model; the whole WorkCommentBean is handed to the view.
        mVideoModel.getVideoCommentList(id, page, "getVideoCommentList", new RequestObjectCallBack<WorkCommentBean>("getVideoCommentList", WorkCommentBean.class) {
            @Override
            public void onSuccess(String tag, WorkCommentBean object) {
                mCommentListView.showLoading(0, false);
                // The first argument of onCommentList is always an empty string here. The second
                // is the tag on success and the error message on failure.
                mCommentListView.onCommentList("", tag, object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mCommentListView.showLoading(0, false);
                mCommentListView.onCommentList("", errMsg, null);
            }
        });
    }

    /**
     * Chooses the tags to cancel from the non-null views. For example, a presenter built with
     * VideoPresenter(nov) cancels "getMyCollectionVideoList", "getCourseLiveVideoList" and
     * "getVideoListById".
     */
    @Override
    public void destroyPresenter() {
        if(mNovView != null){
            RequestManager.cancelTag("getMyCollectionVideoList");
            RequestManager.cancelTag("getCourseLiveVideoList");
        }
        if(mNolView != null){
            RequestManager.cancelTag("getCourseLiveVideoList");
        }
        if(mReplayView != null){
            RequestManager.cancelTag("getCourseReplayVideoList");
        }
        if(mSubmitView != null){
            RequestManager.cancelTag("supportVideo");
        }
        // This tag is cancelled whatever views are set.
        RequestManager.cancelTag("getVideoListById");
    }
}
