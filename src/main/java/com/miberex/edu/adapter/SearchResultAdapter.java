/*
 * Binds each search result course to adapter_class_list: the course logo loaded without a
 * transition, the course name and the lecturer's user name. The update view in that layout is
 * always hidden for these rows.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.SearchResultBean;
import com.miberex.edu.util.ImageLoader;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBean.DataBean, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.adapter_class_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResultBean.DataBean item) {
        bindSearchResult(holder, item);
    }

    protected void bindSearchResult(BaseViewHolder helper, SearchResultBean.DataBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.adapter_class_pic_iv);
        ImageLoader.loadImageNoTransition(item.getCourseLogo(), imageView);
        helper.setText(R.id.adapter_class_name_tv, item.getCourseName());
        helper.setText(R.id.adapter_class_user_tv, item.getLecturerUserName());
        // In BaseQuickAdapter the second argument of setGone means visible, so passing false sets
        // the update view to GONE.
        helper.setGone(R.id.update, false);
    }
}
