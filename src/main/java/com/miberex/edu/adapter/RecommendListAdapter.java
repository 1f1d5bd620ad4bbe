/*
 * Shows recommended courses as plain text rows, putting only the course name into tv_text of
 * item_search_layout, the same layout the search history list binds.
 */
package com.miberex.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.RecommendListBean;

public class RecommendListAdapter extends BaseQuickAdapter<RecommendListBean.DataBean, BaseViewHolder> {

    public RecommendListAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListBean.DataBean item) {
bindRecommend(holder, item);
    }

    protected void bindRecommend(BaseViewHolder helper, RecommendListBean.DataBean item) {
        helper.setText(R.id.tv_text, item.getCourseName());

    }
}
