/*
 * Lists XieYiBean entries, each row showing only the entry's treaty name in the shou_fei text
 * view.
 */
package com.miberex.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.XieYiBean;

public class XieYiAdapter extends BaseQuickAdapter<XieYiBean.DataBean, BaseViewHolder> {

    public XieYiAdapter() {
        super(R.layout.item_xie_yi);
    }

    @Override
    protected void convert(BaseViewHolder holder, XieYiBean.DataBean bean) {
        holder.setText(R.id.shou_fei, bean.getTreatyName());
    }
}
