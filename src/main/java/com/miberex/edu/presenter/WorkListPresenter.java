/*
 * Drives the student work screens. Each method shows a loading indicator on one attached view,
 * sends a request through StudentOpusApi under a string tag, and in the callback hides the
 * indicator and passes the result to that view. The constructor used decides which views are
 * non-null, so only methods whose view was supplied may be called: loadAllWorkList needs the list
 * constructor, and collectWork needs the detail constructor. Most tags are recorded in requestTags
 * so that cancelRequests can pass each of them to HttpHelper.cancel. On failure the views receive
 * the error message where the tag normally goes, with null data.
 */
package com.miberex.edu.presenter;

import com.miberex.edu.api.StudentOpusApi;
import com.miberex.edu.bean.WorkCommentBean;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.ObjectResultCallback;
import com.miberex.edu.view.CollectWorkView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.view.TaskView;
import com.miberex.edu.view.WorkCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品相关操作的presenter
 */
public class WorkListPresenter extends BasePresenter {

    /**
     * Created in every constructor; all requests go through this API client.
     */
    private StudentOpusApi workModel;
    /**
     * Set only by the single-argument constructor. The list-loading methods, including
     * loadCourseTaskWorkList, dereference it, so they throw NullPointerException on a presenter
     * built another way.
     */
    private DataView<WorkListBean> workListView;
    /**
     * Set only by the four-argument constructor. When it is non-null, cancelRequests also cancels
     * the detail, collect and add-comment tags.
     */
    private DataView<WorkList> workDetailView;
    /**
     * Set by the detail and TaskView constructors; it receives the results of comment posting and
     * work submission.
     */
    private TaskView taskView;
    /**
     * Set only by the detail constructor; loadWorkCommentList needs it.
     */
    private WorkCommentView commentView;
    /**
     * Set only by the detail constructor; collectWork needs it.
     */
    private CollectWorkView collectView;

    /**
     * Tags of started requests, each stored once because of the contains checks. cancelRequests
     * cancels every tag held here.
     */
    private List<String> requestTags = new ArrayList<>();

    /**
     * List-screen constructor. Only workListView is set, so the comment, detail, collect and task
     * methods must not be called.
     */
    public WorkListPresenter(DataView<WorkListBean> workListView) {
        this.workListView = workListView;
        workModel = new StudentOpusApi();
    }

    /**
     * Work-detail constructor. workListView stays null, so the list-loading methods must not be
     * called.
     */
    public WorkListPresenter(DataView<WorkList> workDetailView,
                             WorkCommentView commentView, TaskView taskView,CollectWorkView collectView) {
        this.workDetailView = workDetailView;
        this.commentView = commentView;
        this.taskView = taskView;
        this.collectView = collectView;
        workModel = new StudentOpusApi();
    }

    /**
     * Constructor for screens that only post comments or submit works, through addWorkComment,
     * sendWork and sendCourseTaskWork.
     */
    public WorkListPresenter(TaskView taskView) {
        this.taskView = taskView;
        workModel = new StudentOpusApi();
    }

    public void loadAllWorkList(int page, int pageSize) {
        workListView.showLoading(0,true);
        // The page is part of the tag, so page 2 gives "getAllWorkList2". Each page can then be
        // cancelled separately, and the view can tell pages apart by the tag it receives.
        String tag = "getAllWorkList" + page;
        // Reloading the same page reuses its tag, so this check keeps the list free of duplicates.
        if(!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
        workModel.getAllOpusList(page, pageSize, tag, new ObjectResultCallback<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workList) {
                workListView.showLoading(0,false);
                workListView.onData(tag, workList);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0,false);
                // The error message takes the tag's place and the data is null, so the view must
                // null-check before using the data.
                workListView.onData(strMsg, null);
            }
        });
    }

    public void loadAllHotWorkList(int type) {
        workListView.showLoading(0, true);
        // One fixed tag serves every type value, so all hot-list requests share a single
        // cancellable tag.
        if (!requestTags.contains("getAllHotWorkList")) {
            requestTags.add("getAllHotWorkList");
        }
        workModel.getAllOpus(type,  "getAllHotWorkList", new ObjectResultCallback<WorkListBean>("getAllHotWorkList", WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean allHotWorksListBean) {
                workListView.showLoading(0, false);
                workListView.onData(tag, allHotWorksListBean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0, false);
                workListView.onData(strMsg, null);
            }

        });
    }

    public void loadMyWorkList(int page, int pageSize) {
        workListView.showLoading(0,true);
        // Same per-page tagging as loadAllWorkList; for example, page 1 gives "getMyWorkList1".
        String tag = "getMyWorkList" + page;
        if(!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
        workModel.getOpusList(page, pageSize, tag, new ObjectResultCallback<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workList) {
                workListView.showLoading(0,false);
                workListView.onData(tag, workList);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0,false);
                workListView.onData(strMsg, null);
            }
        });
    }

    public void loadMyRecommendWorkList(int page, int pageSize) {
        workListView.showLoading(0, true);
        // Per-page tag, for example "getMyRecommendWorkList3" for page 3.
        String tag = "getMyRecommendWorkList" + page;
        if (!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
        workModel.getOpusLists(page, pageSize, tag, new ObjectResultCallback<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean myRecommendWorkListBean) {
                workListView.showLoading(0, false);
                workListView.onData(tag, myRecommendWorkListBean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0, false);
                workListView.onData(strMsg, null);
            }

        });
    }

    public void collectWork(String opusid,String type){
        collectView.showLoading(0,true);
        // Not added to requestTags; cancelRequests cancels it by name when workDetailView is set.
        workModel.collectOpusFile(opusid, type, "collectWork", new ObjectResultCallback<String>("collectWork", String.class) {
            @Override
            public void onSuccess(String tag, String result) {
                // Collected only when the server returns exactly "0". Because the comparison
                // starts from the literal, a null result gives false instead of throwing.
                boolean success = "0".equals(result);
                collectView.showLoading(0,false);
                // The third argument means the request itself succeeded; the fourth is the collect
                // outcome; 3 is the notification type.
                collectView.onCollectResult(3,tag,true,success);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                collectView.showLoading(0,false);
                collectView.onCollectResult(3,strMsg,false,false);
            }
        });
    }


    public void loadMyCollectionWorkList(int page, int pageSize) {
        workListView.showLoading(0,true);
        // Per-page tag, for example "getMyCollectionWorkList1" for page 1.
        String tag = "getMyCollectionWorkList" + page;
        if(!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
        workModel.getCollectedOpus(page, pageSize,tag, new ObjectResultCallback<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workList) {
                workListView.showLoading(0,false);
                workListView.onData(tag, workList);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0,false);
                workListView.onData(strMsg, null);
            }

        });
    }

    public void loadUserWorkListById(String userId, int page, int pageSize) {
        workListView.showLoading(0,true);
        // The tag is keyed by userId and not by page. User "42" gives "getUserWorkListById42" for
        // every page, so all page loads for one user share one tag.
        String tag = "getUserWorkListById" + userId;
        if(!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
        workModel.getOpusListByUser( userId, page, pageSize,tag, new ObjectResultCallback<WorkListBean>(tag, WorkListBean.class) {
            @Override
            public void onSuccess(String tag, WorkListBean workList) {
                workListView.showLoading(0,false);
                workListView.onData(tag, workList);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workListView.showLoading(0,false);
                workListView.onData(strMsg, null);
            }

        });
    }

    /**
     * workId is final so the callbacks can capture it and hand it back, which lets the view match
     * comments to their work.
     */
    public void loadWorkCommentList(String userId, final String workId, int current) {
        commentView.showLoading(0, true);
        // Keyed by userId only: comment requests for different works by the same user share one
        // tag.
        String requestTag = "getWorkCommentList" + userId;
        if(!requestTags.contains(requestTag)) {
            requestTags.add(requestTag);
        }
        workModel.getOpusComments(userId, workId, current, requestTag,
                new ObjectResultCallback<WorkCommentBean>(requestTag, WorkCommentBean.class) {
                    @Override
                    public void onSuccess(String tag, WorkCommentBean messageList) {
                        commentView.showLoading(0, false);
                        commentView.onWorkCommentList(workId, tag, messageList);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        commentView.showLoading(0, false);
                        commentView.onWorkCommentList(workId, strMsg, null);
                    }
                });
    }

    public void loadWorkDetails(final String workId, String userId) {
        // Uses loading code 6. The fixed tag is never stored in requestTags; cancelRequests
        // reaches it only through the workDetailView check.
        workDetailView.showLoading(6,true);
        workModel.getOpusDetails(workId, userId, "getWorkDetails", new ObjectResultCallback<WorkList>("getWorkDetails", WorkList.class) {
            @Override
            public void onSuccess(String tag, WorkList work) {
                workDetailView.showLoading(6,false);
                workDetailView.onData(tag, work);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                workDetailView.showLoading(6,false);
                workDetailView.onData(strMsg, null);
            }
        });
    }

    public void addWorkComment(String opusId, String commentNew) {
        taskView.showLoading(100, true);
        // Not stored in requestTags. A presenter built with the TaskView constructor has a null
        // workDetailView, so cancelRequests never cancels this request there.
        final String requestTag = "addWorkComment";
        workModel.addOpusComment(opusId, commentNew, requestTag, new ObjectResultCallback<WorkList>(requestTag, WorkList.class) {
            @Override
            public void onSuccess(String tag, WorkList workList) {
                taskView.showLoading(100, false);
                // Reported as task type 4; the returned WorkList is ignored.
                taskView.onTaskResult(4, tag, true);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                taskView.showLoading(100, false);
                taskView.onTaskResult(4, strMsg, false);
            }
        });
    }

    public void loadCourseTaskWorkList(String lessonid, int current) {
        workListView.showLoading(0, true);
        // sendCourseTaskWork also uses this fixed tag.
        if (!requestTags.contains("getCourseTaskWorkList")) {
            requestTags.add("getCourseTaskWorkList");
        }
        workModel.getSubmittedWorks(lessonid, current, "getCourseTaskWorkList",
                new ObjectResultCallback<WorkListBean>("getCourseTaskWorkList", WorkListBean.class) {
                    @Override
                    public void onSuccess(String tag, WorkListBean courseTaskWorkListBeanList) {
                        workListView.showLoading(0, false);
                        workListView.onData(tag, courseTaskWorkListBeanList);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        workListView.showLoading(0, false);
                        workListView.onData(strMsg, null);
                    }
                });
    }


    public void sendWork(String opusid, List<String> filePath) {
        taskView.showLoading(0, true);
        if (!requestTags.contains("sendWork")) {
            requestTags.add("sendWork");
        }
        workModel.submitOpus(opusid, filePath, "sendWork", new ObjectResultCallback<String>("sendWork", String.class) {
            @Override
            public void onSuccess(String tag, String result) {
                taskView.showLoading(0, false);
                // Reported as task type 1; the returned string is ignored.
                taskView.onTaskResult(1, tag, true);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                taskView.showLoading(0, false);
                taskView.onTaskResult(1, strMsg, false);
            }
        });
    }

    public void sendCourseTaskWork(String lessonTaskId, String lessonTaskLibId, List<String> filePath) {
        taskView.showLoading(0, true);
        // Reuses "getCourseTaskWorkList", the tag loadCourseTaskWorkList uses, so requestTags
        // holds one entry and one cancel call covers both requests.
        if (!requestTags.contains("getCourseTaskWorkList")) {
            requestTags.add("getCourseTaskWorkList");
        }
        workModel.submitPeriodOpus(lessonTaskId, lessonTaskLibId, filePath, "getCourseTaskWorkList",
                new ObjectResultCallback<String>("getCourseTaskWorkList", String.class) {
                    @Override
                    public void onSuccess(String tag, String result) {
                        taskView.showLoading(0, false);
                        // Reported as task type 0, unlike sendWork's type 1, so the view can tell
                        // the two submissions apart.
                        taskView.onTaskResult(0, tag, true);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        taskView.showLoading(0, false);
                        taskView.onTaskResult(0, strMsg, false);
                    }
                });
    }

    /**
     * Cancels by tag through HttpHelper; callbacks already delivered are not undone.
     */
    @Override
    public void cancelRequests() {
        // With the detail constructor the detail, collect and add-comment requests are also
        // cancelled.
        if (workDetailView != null) {
            HttpHelper.cancel("getWorkDetails");
            HttpHelper.cancel("collectWork");
            HttpHelper.cancel("addWorkComment");
        }
        // Each recorded tag is cancelled once, since the list holds no duplicates.
        for (String tag : requestTags) {
            HttpHelper.cancel(tag);
        }
    }
}
