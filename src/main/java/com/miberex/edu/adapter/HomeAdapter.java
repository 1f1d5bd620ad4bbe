/*
 * Binds the home-page row that holds two nested lists: a linear list for ShiXueKeAdapter and a
 * two-column grid for VIPKeAdapter. Each setter stores its data list and builds a new adapter
 * holding it. convert first attaches whichever adapters the fields hold at that moment, then
 * replaces both fields with new adapters over the stored lists.
 */
package com.miberex.edu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ShiXueKeBean;
import com.miberex.edu.bean.VIPKeBean;

import java.util.List;

/**
 * The item type parameter is HomeAdapter itself, so each item passed to convert is typed as this
 * class and is not read.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeAdapter, BaseViewHolder> {

    private ShiXueKeAdapter mAdapter;
    private List<ShiXueKeBean.DataBean> mShiXueData;
    private List<VIPKeBean.DataBean> mMVipData;
    private VIPKeAdapter mVIPKeAdapter;

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAdapter item) {

        RecyclerView rec = helper.itemView.findViewById(R.id.shixue_rec);
        RecyclerView vip_ke_rec = helper.itemView.findViewById(R.id.vip_ke_rec);
        rec.setLayoutManager(new LinearLayoutManager(mContext));
        vip_ke_rec.setLayoutManager(new GridLayoutManager(mContext, 2));

        rec.setAdapter(mAdapter);
        vip_ke_rec.setAdapter(mVIPKeAdapter);

        mAdapter = new ShiXueKeAdapter();
        mAdapter.setNewData(mShiXueData);
        mVIPKeAdapter = new VIPKeAdapter();
        mVIPKeAdapter.setNewData(mMVipData);
    }

    public void setShixueData(List<ShiXueKeBean.DataBean> data) {
        // The adapter is built before the list is stored and filled with it; the next convert call
        // attaches it to the linear list.
        mAdapter = new ShiXueKeAdapter();
        mShiXueData = data;
        mAdapter.setNewData(mShiXueData);
    }

    public void setVipData(List<VIPKeBean.DataBean> datas) {
        mMVipData = datas;
        // Same pattern as setShixueData for the grid: the adapter held in this field is what
        // convert attaches to the two-column grid.
        mVIPKeAdapter = new VIPKeAdapter();
        mVIPKeAdapter.setNewData(mMVipData);
    }
}
