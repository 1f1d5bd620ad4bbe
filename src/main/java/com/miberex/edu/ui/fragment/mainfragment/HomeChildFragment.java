/*
 * Builds a home page tab made of a banner carousel, a short list of trial lessons and a short list
 * of square posts, each filled by its own request started in initViews. Most taps on items and
 * shortcut views first check SPUtils.isNotLogin and send a logged-out user to the login screen
 * instead. Praise and follow responses update the tapped item in place and rebind just that row. A
 * refresh listener registered on HomeFragment reloads the two lists only while the isVisibleToUser
 * flag kept by setUserVisibleHint is set. The design-class shortcut is forwarded to the static
 * sListener.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.AuditionAdapter;
import com.miberex.edu.adapter.SquartAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.AuditionBean;
import com.miberex.edu.bean.BannerBean;
import com.miberex.edu.bean.SquartBean;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.PolyvCloudClassLauncher;
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.ui.activity.BannerInfoActivity;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.ui.activity.newActivity.EventsDetailActivity;
import com.miberex.edu.ui.activity.newActivity.LatestEventsActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.ui.activity.newActivity.TrialLessonActivity;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.ui.activity.newActivity.WorkYaoQiuActivity;
import com.miberex.edu.widget.LinearDividerDecoration;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeChildFragment extends BaseFragment {

    @BindView( R.id.in_title )
    LinearLayout mInTitle;
    @BindView( R.id.frag_study_banner )
    BannerLayout mBanner;
    @BindView( R.id.recyclerView )
    RecyclerView mRecyclerView;
    @BindView( R.id.viewPast )
    TextView mViewPast;
    @BindView( R.id.seeMore )
    TextView mSeeMore;
    @BindView( R.id.recyclerView_work )
    RecyclerView mRecyclerViewWork;
    /**
     * Mirrors the last value passed to setUserVisibleHint; the HomeFragment refresh callback reads
     * it.
     */
    private boolean isVisibleToUser;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Banner data from the last successful load; the click handler reads items through
     * bannerAdapter rather than this list.
     */
    private List<BannerBean.DataBean> banners;


    /**
     * Stores the given bundle as arguments unchanged; nothing in this class reads them back.
     */
    public static HomeChildFragment newInstance(Bundle bundle){
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_sheji;
    }

    private AuditionAdapter auditionAdapter;
    private SquartAdapter squareAdapter;

    /**
     * Starts the three loads first, then creates the adapters and listeners that the response
     * callbacks fill.
     */
    @Override
    protected void initViews(View view) {
        loadBanners();
        loadAuditions();
        loadSquares();

        // Reports horizontal scrolling as impossible for this list; the square list below gets the
        // same treatment.
        LinearLayoutManager layoutManager = new LinearLayoutManager( context ){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager( layoutManager );
        auditionAdapter = new AuditionAdapter();
        // Draws a one-dp divider between trial rows, with no divider after the last row.
        LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration( context,
                ViewUtils.dpToPx( 1.0F ), getResources().getDrawable(R.drawable.drawable_divider));
        linearDividerDecoration.setDrawLastDivider( false );
        mRecyclerView.addItemDecoration( linearDividerDecoration );
        mRecyclerView.setAdapter( auditionAdapter );

        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        squareAdapter = new SquartAdapter();
        mRecyclerViewWork.setAdapter( squareAdapter );
        squareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // A logged-out user is sent to login, and no action is taken on the row.
                if (SPUtils.isNotLogin()) {
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                } else {
                    final SquartBean.DataBean item =
                            (SquartBean.DataBean) adapter.getItem( position );
                    // share type and praise type depend on the author's identity
                    String sharetype = "";
                    String clicktype = "";
                    String identity=item.getIdentity();
                    // Any identity other than "0", "1" or "2" leaves both values as empty strings,
                    // which are then sent as the praise type or the share type.
                    if ( identity.equals( "0" )) {
                        sharetype = "0";
                        clicktype = "1";
                    } else if ( identity.equals( "1" )) {
                        sharetype = "1";
                        clicktype = "2";
                    } else if ( identity.equals( "2" )) {
                        sharetype = "2";
                        clicktype = "1";
                    }
                    switch (view.getId()) {
                        case R.id.do_start:
                            // Toggles the praise state: the response code becomes isPraise and the
                            // count moves by one to match. For example, a count of 5 with code "1"
                            // becomes 6 with isPraise 1; any other code lowers it to 4.
                            HttpManager.doStart(String.valueOf( item.getId() ), clicktype,
                                    new BaseNetObserver(className) {
                                @Override
                                public void onSuccess(String code, String res) {
                                    LogUtils.logLong( "********"+res );
                                    item.setIsPraise( Integer.parseInt(code) );
                                    if(code.equals( "1" )){
                                        item.setPraiseCount( item.getPraiseCount() + 1 );
                                    }else {
                                        item.setPraiseCount( item.getPraiseCount() - 1 );
                                    }
                                    // Passing the item as a payload lets the adapter rebind only
                                    // that row instead of the whole list.
                                    adapter.notifyItemChanged( position,item );
                                }

                                @Override
                                public void onFailed(String error, int code) {
                                    LogUtils.logLong( "********"+error );
                                }
                            });
                            break;
                        case R.id.form_where:
                            // Opens the assignment requirements for the post's period, passing the
                            // author identity as text.
                            WorkYaoQiuActivity.start( context,String.valueOf( item.getPeriodId() ) ,
                                    String.valueOf( item.getIdentity() ) );
                            break;

                        case R.id.iv_follow:
                        case R.id.tv_follow:
                            HttpManager.doFollow( item.getAuthId(), new BaseNetObserver(className) {
                                @Override
                                public void onSuccess(String code, String res) {
                                    // The response code is stored as the new follow state; a
                                    // failed request leaves the item unchanged.
                                    item.setIsFollow( Integer.parseInt( code ) );
                                    adapter.notifyItemChanged( position,item );
                                }

                                @Override
                                public void onFailed(String error, int code) {

                                }
                            });
                            break;
                        case R.id.share:
                            // Uses the share type chosen from the author identity above.
                            ShareUtils.showShareDialog(null
                                    , context, sharetype, item.getId());
                            break;
                    }
                }
            }
        });

        // A tap on the row body, rather than on a child view, opens the post detail by its id.
        squareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(SPUtils.isNotLogin()){
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                }else {
                    SquartBean.DataBean item = (SquartBean.DataBean) adapter.getItem( position );
                    WorkInfoActivity.start(context , String.valueOf(item.getId()));
                }
            }
        });
        bindAuditionClick();
        registerHomeCallback();
    }

    /**
     * Loads the banner list and, on success, builds a new pager adapter with a click handler. A
     * failure is only logged and leaves the carousel as it was.
     */
    private void loadBanners() {
        HttpManager.requestData_get( "http://api.school.example/api/free/banners", "3",  new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String res) {
                LogUtils.logDebug( className, "getBannerRes:onSuccess:" + res );
                Gson gson = new Gson();
                banners = gson.fromJson( res, BannerBean.class ).getData();
                bannerAdapter = new BannerPagerAdapter(banners);
                mBanner.setAdapter( bannerAdapter );
                // The listener is attached to each newly built adapter, because each successful
                // load replaces the adapter.
                bannerAdapter.setOnItemClickListener( new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        BannerBean.DataBean bannerItem = (BannerBean.DataBean) bannerAdapter
                                .getItem(position);
                        String url = bannerItem.getUrl();
                        if (null == url) {
                            return;
                        }
                        // first character is the target type, the target itself starts at index 2
                        if (url.length() >= 2 ) {
                            String type = url.substring(0, 1);
                            final String target = url.substring( 2, url.length() );
                            int typeInt;
                            switch (type) {
                                case "1":
                                    typeInt = 0;
                                    break;
                                case "2":
                                    typeInt = 1;
                                    break;
                                case "3":
                                    typeInt = 2;
                                    break;
                                case "4":
                                    typeInt = 3;
                                    break;
                                default:
                                    typeInt = -1;
                                    break;
                            }
                            switch (typeInt) {
                                case 0:
                                    enterTrialClass( target );
                                    break;
                                case 1:
                                    ClassDetaActivity.launch(context, target);
                                    break;
                                case 2:
                                    // This type passes the whole banner item, so the target text
                                    // is not used.
                                    BannerInfoActivity.launch(context, bannerItem);
                                    break;
                                case 3:
                                    // Integer.parseInt throws on a target that is not a plain
                                    // integer.
                                    EventsDetailActivity.start(context , Integer.parseInt( target ) );
                                    break;
                            }
                        }
                    }
                } );

            }

            @Override
            public void onFailed(String error, int code) {
                LogUtils.logDebug( className, "getBannerRes:onFailed:" + error +"code"+ code );
            }
        });
    }

    /**
     * Resolves a trial lesson id to its live channel and starts the classroom through
     * PolyvCloudClassLauncher. Login is checked before the loading indicator is shown, so the
     * early return leaves nothing to hide.
     */
    private void enterTrialClass( final String id ){
        if(SPUtils.isNotLogin()){
            startActivity( new Intent( activity, LoginAcivitys.class ) );
            return;
        }
        setLoadingVisible( true );

        String url = "http://api.school.example/api/trial/details";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id );
        requestDataWithToken(url, params, new BaseNetObserver( className ) {
            @Override
            public void onSuccess(String res, String code) {
                try {
                    // Needs channelId and classCode at the top level of the response. If either is
                    // missing, the JSONException is printed and no classroom opens.
                    JSONObject jsonObject = new JSONObject( res );
                    String channelId = jsonObject.getString("channelId");
                    String classCode = jsonObject.getString("classCode");
                    PolyvCloudClassLauncher.getInstance().launch( activity,
                            channelId, id, classCode, null, null );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the indicator is hidden whether or not parsing
                // succeeded.
                setLoadingVisible( false );
                LogUtils.logDebug(  className, "getChanneId:"+res );
            }

            @Override
            public void onFailed(String error, int code) {
                setLoadingVisible( false );
                LogUtils.logDebug( className, "getChanneId:"+error + code );
            }
        });
    }

    /**
     * Fetches the trial lesson list through requestMarketData with no parameters. Failures are
     * ignored, so the current rows stay.
     */
    private void loadAuditions(){
        String url = "http://api.school.example/api/free/trail/limit";

        requestMarketData(url, new BaseNetObserver( className ) {
            @Override
            public void onSuccess(String code, String res) {
                Gson gson = new Gson();
                List<AuditionBean.DataBean> data = gson.fromJson( res, AuditionBean.class ).getData();
                auditionAdapter.setNewData( data );
                LogUtils.logLong( "mainActivity"+"getAuditionList" );
            }

            @Override
            public void onFailed(String error, int code) {

            }
        });
    }

    /**
     * Public, but it uses auditionAdapter, so it must run after initViews has created that
     * adapter.
     */
    public void bindAuditionClick(){
        auditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(SPUtils.isNotLogin()){
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                }else {
                    AuditionBean.DataBean dataBean = (AuditionBean.DataBean) adapter.getItem(position);
                    // Status 0 and status 2 only show a toast, and status 1 enters the classroom
                    // with the lesson id; any other status does nothing.
                    switch (dataBean.getStatus()){
                        case 0:
                            XToast.normal(context, "\u76f4\u64ad\u672a\u5f00\u59cb").show();
                            break;
                        case 1:
                            final String videoId = String.valueOf(dataBean.getId());
                            enterTrialClass(videoId);
                            break;
                        case 2:
                            XToast.normal(context, "\u76f4\u64ad\u5df2\u7ed3\u675f").show();
                            break;
                    }
                }
            }
        });
    }

    private void loadSquares(){
        String url = "http://api.school.example/api/free/square/limit";

        requestMarketData(url, new BaseNetObserver( className ) {
            @Override
            public void onSuccess(String code, String res) {
                // Parses with GsonUtil.fromJson2 instead of a fresh Gson as the other loaders do;
                // the result replaces the whole list.
                List<SquartBean.DataBean> dataBeans = GsonUtil.fromJson2( res, SquartBean.class ).getData();
                squareAdapter.setNewData( dataBeans );
            }

            @Override
            public void onFailed(String error, int code) {

            }
        });
    }


    /**
     * Registers through a static setter on HomeFragment. Banners are not reloaded, the whole
     * refresh is skipped while this tab is not visible, and load-more does nothing.
     */
    private void registerHomeCallback(){
        HomeFragment.setRefreshListener(new HomeFragment.RefreshListener() {
            @Override
            public void onRefresh() {
                if (isVisibleToUser) {
                    loadAuditions();
                    loadSquares();
                    LogUtils.logLong( "*******"+"getAuditionList");
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    @OnClick({R.id.seeMore, R.id.viewPast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches the main activity to tab index 1 with an empty string; the host must be
            // MainActivity or the cast fails.
            case R.id.seeMore:
                ((MainActivity) activity).selectTab(1,"");
                break;
            case R.id.viewPast:
                if(SPUtils.isNotLogin()){
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                }else {
                    startActivity(new Intent(activity, TrialLessonActivity.class));
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is recorded on every call, true or false, so a tab that has been hidden stops
        // reacting to refreshes.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }


    @OnClick({R.id.free, R.id.design_class, R.id.lates_events, R.id.topic_square,R.id.fine_work })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.free:
                if (SPUtils.isNotLogin()) {
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                } else {
                    startActivity(new Intent(activity, TrialLessonActivity.class));
                }
                break;
            case R.id.design_class:
                // Forwarded to the static listener; setListener must have been called first,
                // because sListener is not checked for null.
                sListener.onCallback();
                break;
            case R.id.lates_events:
                if (SPUtils.isNotLogin()) {
                    startActivity( new Intent( activity, LoginAcivitys.class ) );
                } else {
                    startActivity( new Intent( activity, LatestEventsActivity.class ) );
                }
                break;
            case R.id.topic_square:
                ((MainActivity) activity).selectTab(1,"");
                break;
            case R.id.fine_work:
                ((MainActivity) activity).selectTab(1,"\u4f18\u79c0\u4f5c\u4e1a");
                break;
        }
    }


    public interface HomeChildListener {
        void onCallback();
    }

    /**
     * Static, so one listener is shared by every instance and outlives any single fragment; the
     * last setListener call wins.
     */
    public static HomeChildListener sListener;

    public static void setListener(HomeChildListener listener) {
        sListener = listener;
    }


}
