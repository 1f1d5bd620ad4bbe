/*
 * Lists comments for the course given by the "id" argument, ten per page, and appends each page to
 * dataList, which the adapter displays. Paging is driven from outside: ClassDetaActivity's refresh
 * listener either advances the page and loads the next one or resets to page 1 and reloads, and
 * refresh does the same reset for callers holding the fragment. After each non-empty page the
 * static PageListener hears whether a full page arrived (onLoadMore) or a short one (onRefresh),
 * so setListener must run before any page loads. Tapping a comment's like area toggles its praise
 * state on the server and redraws that row.
 */
package com.miberex.edu.ui.fragment.courseIntroduction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.LessonCommenAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.LessonCommentBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.widget.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程评价
 */
public class CourseEvaluation extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_date)
    ImageView mNoDate;

    private LessonCommenAdapter adapter;
    /**
     * Holds every row loaded so far across pages; the adapter is given this same list, so clearing
     * it empties the display once notifyDataSetChanged runs.
     */
    private List<LessonCommentBean.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    /**
     * Static, so one listener is shared by every instance and is set only through setListener.
     */
    static PageListener listener;

    public interface PageListener {
        void onRefresh();

        void onLoadMore();
    }

    public static CourseEvaluation newInstance(Bundle bundle) {
        CourseEvaluation courseEvaluation = new CourseEvaluation();
        courseEvaluation.setArguments(bundle);
        return courseEvaluation;
    }

    @Override
    protected void initViews(View view) {
        adapter = new LessonCommenAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration(context, DensityUtils.dp2px(context, 1.0F), DensityUtils.dp2px(context, 16.0F), this.getResources().getDrawable(R.drawable.drawable_divider));
        mRecyclerView.addItemDecoration(linearDividerDecoration);

        loadComments();
        initItemClickListener();
        initClassDetaListener();
    }

    /**
     * Starts over from page 1: clears the rows and the shown list before loading, so the first
     * page replaces them instead of being appended.
     */
    public void refresh() {
        page = 1;
        if (dataList != null) {
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadComments();
    }

    private void loadComments() {
        String dataId = getArguments().getString("id");

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", dataId);
        map.put("page", page);
        // Page size; a page returning at least this many rows is taken to mean more may follow.
        int size = 10;
        map.put("size", size);
        requestDataWithToken("http://apiapp.example/api/free/courseCommentList", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String data) {
                LessonCommentBean lessonCommentBean = null;
                try {
                    lessonCommentBean = (LessonCommentBean) GsonUtil.fromJson2(data, LessonCommentBean.class);

                    if (lessonCommentBean != null && lessonCommentBean.getData() != null) {
                        List<LessonCommentBean.DataBean> info = lessonCommentBean.getData();
                        if (info != null && info.size() > 0) {
                            dataList.addAll(info);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoDate.setVisibility(View.GONE);
                            adapter.setNewData(dataList);
                            // For example, 10 rows returned calls onLoadMore, while 7 rows means
                            // the last page was reached and onRefresh is called.
                            if (info.size() >= size) {
                                listener.onLoadMore();
                            } else {
                                listener.onRefresh();
                            }
                        } else {
                            // An empty page shows no_date only when no rows are loaded. The list
                            // is not hidden, so rows from earlier pages stay visible.
                            mNoDate.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        // A response with no data object shows the empty image even when earlier
                        // pages loaded rows.
                        mNoDate.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }


    //点赞，取消点赞
    private void initItemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final LessonCommentBean.DataBean item = (LessonCommentBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.lay_dostart:
                        // Sends the comment id with type "6"; the message passed to onSuccess is
                        // taken as the row's new praise state.
                        HttpManager.doStart(String.valueOf(item.getId()), "6", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String isPraise, String result) {
                                item.setIsPraise(isPraise);
                                // A praise state of "1" adds one to the count and any other value
                                // subtracts one; only this row is redrawn, with the item as
                                // payload.
                                if (isPraise.equals("1")) {
                                    item.setPraiseCount(item.getPraiseCount() + 1);
                                } else {
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                }
                                CourseEvaluation.this.adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String message, int code) {

                            }
                        });
                        break;
                }
            }
        });
    }


    private void initClassDetaListener() {
        ClassDetaActivity.setRefreshListener(new ClassDetaActivity.RefreshToggleListener() {
            @Override
            public void enableRefresh() {
                // Moves to the next page and appends its rows to those already shown.
                page++;
                loadComments();
            }

            @Override
            public void disableRefresh() {
                // Same reset as refresh, without its null checks on the list and adapter.
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadComments();
            }
        });
    }


    public static void setListener(PageListener listener) {
        CourseEvaluation.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courseevaluation;
    }
}
