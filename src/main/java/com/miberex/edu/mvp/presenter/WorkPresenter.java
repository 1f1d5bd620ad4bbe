/*
 * Forwards work-related requests to WorkModel and reports each result to whichever view the chosen
 * constructor supplied. Each request method shows a loading state, builds a string tag, usually
 * records it in tagList, and passes the model a RequestObjectCallBack. Both outcomes of that
 * callback clear the loading state and then hand the result, or null on failure, to the view. Each
 * method uses a view field that only some constructors set, so it must be called on a presenter
 * built with that view. destroyPresenter cancels the requests by tag.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.WorkCommentBean;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.mvp.model.WorkModel;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.CommentView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.request.RequestManager;
import com.miberex.edu.request.RequestObjectCallBack;

import java.util.ArrayList;
import java.util.List;

public class WorkPresenter extends IBasePresenter {

    /**
     * Set only by the four-argument constructor; whether it is non-null decides if
     * destroyPresenter also cancels the detail, collect and add-comment requests.
     */
    private NormalObjView<WorkList> mDetailsView;
    private NormalSubmitView mSubmitView;
    private CommentView mCommentView;
    private WorkModel mWorkModel;
    /**
     * Holds each distinct tag this presenter has issued, so destroyPresenter can cancel them.
     * Paged list tags include the page, so loading pages 1, 2 and 3 of getAllWorkList adds three
     * entries: getAllWorkList1, getAllWorkList2 and getAllWorkList3.
     */
    private List<String> tagList = new ArrayList<>();
    private BoolResultView mBoolResultView;
    private NormalObjView<WorkListBean> mNormalListView;

    /**
     * Builds a presenter for submit screens; only sendWork, sendTask and addWorkComment use
     * mSubmitView.
     */
    public WorkPresenter(NormalSubmitView submitView) {
        this.mSubmitView = submitView;
        mWorkModel = new WorkModel();
    }

    /**
     * Builds a presenter for list screens; mNormalListView backs the list fetches, from
     * getAllWorkList through getCourseTaskWorkList.
     */
    public WorkPresenter(NormalObjView<WorkListBean> normalListView) {
        this.mNormalListView = normalListView;
        mWorkModel = new WorkModel();
    }

    /**
     * Builds a presenter for the work details screen; mNormalListView stays null, so the list
     * fetches cannot be used with this instance.
     */
    public WorkPresenter(NormalObjView<WorkList> detailsView,
                         CommentView commentView, NormalSubmitView submitView, BoolResultView boolResultView) {
        this.mDetailsView = detailsView;
        this.mSubmitView = submitView;
        this.mCommentView = commentView;
        this.mBoolResultView = boolResultView;
        mWorkModel = new WorkModel();
    }

    public void getAllWorkList(int page, int count) {
        mNormalListView.showLoading(0, true);
        // Appending the page gives each page its own tag, so page 2 is tagged getAllWorkList2 both
        // in tagList and in the tag handed back to onRequestObj.
        String tag = "getAllWorkList" + page;
        // The contains check is a linear scan that stops a repeated request for the same page from
        // adding a duplicate entry.
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getAllWorkList(page, count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                // Loading is turned off before the result is delivered, so the view sees its
                // loading state cleared before it handles the data.
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                // On failure the view receives the callback's second argument where a tag would
                // normally go, and a null object in place of the list.
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });
    }

    public void getAllHotWorkList(int count) {
        mNormalListView.showLoading(0, true);
        // The hot list has no page parameter, so repeated calls all share this one tag.
        String tag = "getAllHotWorkList";
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getAllHotWorkList(count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });
    }

    public void getMyWorkList(int page, int count) {
        mNormalListView.showLoading(0, true);
        String tag = "getMyWorkList" + page;
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getMyWorkList(page, count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });
    }

    public void getMyRecommendWorkList(int page, int count) {
        mNormalListView.showLoading(0, true);
        String tag = "getMyRecommendWorkList" + page;
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getMyRecommendWorkList(page, count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });
    }

    public void collectWork(String otherUserId, String workId) {
        mBoolResultView.showLoading(0, true);
        // collectWork is not added to tagList; it is cancelled only by destroyPresenter's
        // details-view branch.
        mWorkModel.collectWork(otherUserId, workId, "collectWork", new RequestObjectCallBack<String>("collectWork", String.class) {
            @Override
            public void onSuccess(String tag, String callback) {
                // A reply of exactly "0" marks the collect as cancelled. Any other reply,
                // including null, leaves isCancel false.
                boolean isCancel = "0".equals(callback);
                mBoolResultView.showLoading(0, false);
                // Result code 3 identifies the collect operation; the last argument reports
                // whether the item was un-collected.
                mBoolResultView.onOptResult(3, tag, true, isCancel);
            }

            @Override
            public void onFail(int error, String item) {
                mBoolResultView.showLoading(0, false);
                // On failure both flags are false, so a failed request looks the same as a
                // successful collect except for the success flag.
                mBoolResultView.onOptResult(3, item, false, false);
            }
        });
    }

    public void getMyCollectionWorkList(int page, int count) {
        mNormalListView.showLoading(0, true);
        String tag = "getMyCollectionWorkList" + page;
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getMyCollectionWorkList(page, count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });
    }

    public void getUserWorkListById(String id, int page, int count) {
        mNormalListView.showLoading(0, true);
        // The tag is keyed by user id rather than page, so every page for one user shares a single
        // tagList entry.
        String tag = "getUserWorkListById" + id;
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getWorkListById(id, page, count, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(tag, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });

    }

    /**
     * type is final because the anonymous callback captures it and passes it back to onCommentList
     * on both outcomes.
     */
    public void getWorkCommentList(String workId, final String type, int index) {
        mCommentView.showLoading(0, true);
        // The tag is keyed by workId, so the comment pages of one work share a single tag whatever
        // the index.
        String tag = "getWorkCommentList" + workId;
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getWorkCommentList(workId, type, index, tag, new RequestObjectCallBack<WorkCommentBean>(tag, WorkCommentBean.class) {
            @Override
            public void onSuccess(String item, WorkCommentBean list) {
                mCommentView.showLoading(0, false);
                mCommentView.onCommentList(type, item, list);
            }

            @Override
            public void onFail(int error, String msg) {
                mCommentView.showLoading(0, false);
                mCommentView.onCommentList(type, msg, null);
            }
        });
    }

    public void getWorkDetails(String id, String taskId) {
        // The details request uses loading code 6, while the list fetches use 0.
        mDetailsView.showLoading(6, true);
        // This fixed tag is not added to tagList; destroyPresenter cancels it by name when a
        // details view is present.
        String tag = "getWorkDetails";
        mWorkModel.getWorkDetails(id, taskId, tag, new RequestObjectCallBack<WorkList>(tag, WorkList.class) {
            @Override
            public void onSuccess(String tag, WorkList list) {
                mDetailsView.showLoading(6, false);
                mDetailsView.onRequestObj(tag, list);
            }

            @Override
            public void onFail(int error, String item) {
                mDetailsView.showLoading(6, false);
                mDetailsView.onRequestObj(item, null);
            }
        });
    }

    /**
     * Not recorded in tagList; destroyPresenter cancels it by name when a details view is present.
     * The comment is reported with code 4, with true or false for success.
     */
    public void addWorkComment(String workId, String s) {
        // The add-comment request uses loading code 100, separate from the 0 used by sendWork and
        // sendTask on the same submit view.
        mSubmitView.showLoading(100, true);
        String tag = "addWorkComment";
        mWorkModel.addWorkComment(workId, s, tag, new RequestObjectCallBack<WorkList>(tag, WorkList.class) {
            @Override
            public void onSuccess(String item, WorkList list) {
                mSubmitView.showLoading(100, false);
                mSubmitView.onSubmitResult(4, item, true);
            }

            @Override
            public void onFail(int error, String item) {
                mSubmitView.showLoading(100, false);
                mSubmitView.onSubmitResult(4, item, false);
            }
        });
    }

    public void getCourseTaskWorkList(String taskId, int page) {
        mNormalListView.showLoading(0, true);
        // The tag ignores both taskId and page, so every task and every page shares one entry.
        String tag = "getCourseTaskWorkList";
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.getCourseTaskWorkList(taskId, page, tag, new RequestObjectCallBack<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String item, WorkListBean workListBean) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, workListBean);
            }

            @Override
            public void onFail(int error, String item) {
                mNormalListView.showLoading(0, false);
                mNormalListView.onRequestObj(item, null);
            }
        });

    }

    public void sendWork(String content, List<String> picList) {
        // sendWork and sendTask both use loading code 0 on the submit view and are told apart by
        // their result codes.
        mSubmitView.showLoading(0, true);
        String tag = "sendWork";
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.sendWork(content, picList, tag, new RequestObjectCallBack<String>(tag, String.class) {
            @Override
            public void onSuccess(String item, String callback) {
                mSubmitView.showLoading(0, false);
                // Result code 1 identifies sendWork in onSubmitResult.
                mSubmitView.onSubmitResult(1, item, true);
            }

            @Override
            public void onFail(int error, String item) {
                mSubmitView.showLoading(0, false);
                mSubmitView.onSubmitResult(1, item, false);
            }
        });
    }

    public void sendTask(String taskId, String content, List<String> picList) {
        mSubmitView.showLoading(0, true);
        // This reuses the getCourseTaskWorkList tag string, so sendTask and that list fetch share
        // one tagList entry and one cancel by name.
        String tag = "getCourseTaskWorkList";
        if (!tagList.contains(tag)) {
            tagList.add(tag);
        }
        mWorkModel.sendTask(taskId, content, picList, tag, new RequestObjectCallBack<String>(tag, String.class) {
            @Override
            public void onSuccess(String item, String callback) {
                mSubmitView.showLoading(0, false);
                // Result code 0 identifies sendTask in onSubmitResult.
                mSubmitView.onSubmitResult(0, item, true);
            }

            @Override
            public void onFail(int error, String item) {
                mSubmitView.showLoading(0, false);
                mSubmitView.onSubmitResult(0, item, false);
            }
        });
    }

    /**
     * A presenter built with a details view also cancels the detail, collect and add-comment
     * requests; every presenter cancels every tag in tagList.
     */
    @Override
    public void destroyPresenter() {
        if (mDetailsView != null) {
            RequestManager.cancelTag("getWorkDetails");
            RequestManager.cancelTag("collectWork");
            RequestManager.cancelTag("addWorkComment");
        }
        // Each tag recorded by the request methods is cancelled once here, as the contains checks
        // kept the list free of duplicates.
        for (String tag : tagList) {
            RequestManager.cancelTag(tag);
        }
    }
}
