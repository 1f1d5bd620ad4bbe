/*
 * Fetches the banner list for one list view. getBannerList turns the view's loading indicator on
 * and asks BannerModel for the list under the request tag "getBannerList". On success or failure
 * it turns loading off and hands the view the message plus the list, or null on failure.
 * destroyPresenter cancels that same tag, so the string must stay identical in both places.
 */
package com.miberex.edu.mvp.presenter;

import com.miberex.edu.bean.BannerInfo;
import com.miberex.edu.mvp.model.BannerModel;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.request.RequestListCallBack;
import com.miberex.edu.request.RequestManager;

import java.util.List;

/**
 * 轮播管理器
 */

public class BannerPresenter extends IBasePresenter {

    private BannerModel mBannerModel;
    private NormalListView<BannerInfo> mBannerView;

    public BannerPresenter(NormalListView<BannerInfo> bannerView){
        this.mBannerView = bannerView;
        mBannerModel = new BannerModel();
    }

    public void getBannerList(){
        mBannerView.showLoading(1,true);
        mBannerModel.getBannerList("getBannerList",new RequestListCallBack<BannerInfo>("getBannerList", BannerInfo.class) {
            @Override
            public void onSuccess(String message, List<BannerInfo> list) {
                mBannerView.showLoading(1,false);
                mBannerView.onRequestList(message,list);
            }

            @Override
            public void onFail(int code, String message) {
                mBannerView.showLoading(1,false);
                mBannerView.onRequestList(message,null);
            }
        });
    }

    @Override
    public void destroyPresenter() {
        RequestManager.cancelTag("getBannerList");
    }
}
