/*
 * Shows one course's detail page and lets the user buy, collect, share and review it. initData
 * reads the course id from the Intent and requests the course detail. On success the response
 * fills courseData, builds the three tab fragments and binds the header views. A purchase goes
 * from showPayDialog to createOrder, which stores payBean and starts WeChat Pay or an Alipay
 * thread. The result comes back through payHandler or RxBus2 events into queryOrder, which sets
 * isBought and the buy button. courseData must be loaded before buying, and payBean must exist
 * before queryOrder runs.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ClassDateBeanTwo;
import com.miberex.edu.bean.PayBean;
import com.miberex.edu.bean.PayResultBean;
import com.miberex.edu.util.ScreenUtils2;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.SignUtils;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.ui.fragment.courseIntroduction.CourseDetailsFragment;
import com.miberex.edu.ui.fragment.courseIntroduction.CourseEvaluation;
import com.miberex.edu.ui.fragment.courseIntroduction.CourseIntroductionFragment;
import com.miberex.edu.widget.SignViewPager;
import com.miberex.edu.widget.TabPageAdapter;
import com.miberex.edu.wxapi.WeChatHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ClassDetaActivity extends BaseActivity {

    /**
     * Set as the what of the Alipay result message; payHandler reads msg.obj without checking
     * what, so this value only labels the message.
     */
    private static final int ALIPAY_SDK_MSG_WHAT = 0x1524;
    /**
     * Static, so it is shared by every instance of this screen; the refresh and load-more
     * callbacks call it directly, which means setRefreshListener must have been called before the
     * user pulls the layout.
     */
    static RefreshToggleListener refreshListener;
    /**
     * Read from the Intent in initData; sent as "id" for the detail and comment requests and as
     * "courseId" for collect, and parsed with Integer.parseInt for sharing, which throws
     * NumberFormatException if it is not numeric.
     */
    private String courseId;
    @BindView(R.id.act_class_dt_thumb_iv)
    ImageView mActClassDtThumbIv;
    @BindView(R.id.courseOriginal)
    TextView mCourseOriginal;
    @BindView(R.id.courseDiscount)
    TextView mCourseDiscount;
    @BindView(R.id.className)
    TextView mClassName;
    @BindView(R.id.teacherName)
    TextView mTeacherName;
    @BindView(R.id.teacherDescription)
    TextView mTeacherDescription;
    @BindView(R.id.numberOfApplicants)
    TextView mNumberOfApplicants;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_fraction)
    TextView mFraction;
    @BindView(R.id.class_lesson_num)
    TextView mClassLessonNum;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.teacherHeader)
    ImageView mTeacherHeader;
    @BindView(R.id.bt_buy)
    TextView mBtBuy;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    SignViewPager viewPager;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.lay_start)
    LinearLayout mLayStary;
    @BindView(R.id.Iv_start)
    ImageView mIvStart;
    @BindView(R.id.tv_start)
    TextView mTv_start;
    @BindView(R.id.bottom)
    RelativeLayout mBottom;
    @BindView(R.id.lay_share)
    RelativeLayout mLatShare;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bottom2)
    RelativeLayout mBottom2;
    @BindView(R.id.fraction_num)
    TextView mFractionNum;
    @BindView(R.id.rating_bar2)
    RatingBar mRatingBar2;
    @BindView(R.id.ed_comment)
    EditText mEdComment;
    @BindView(R.id.bt_send)
    TextView mBtSend;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Starts from the detail's isCollect field and is then replaced by each collect toggle
     * response.
     */
    private boolean isCollected;
    /**
     * Order matters: index 2 must stay the evaluation tab, because onPageSelected compares the
     * page position to 2 to swap the bottom bars.
     */
    String[] tabTitles = {"课程详情", "课程简介", "课程评价"};
    /**
     * Chooses what the buy button does: true opens the course, false opens the pay dialog; set by
     * bindCourseData, queryOrder and pay-cancel event 516.
     */
    private boolean isBought;
    private CourseEvaluation evaluationFragment;

    /**
     * Filled by a successful createOrder; queryOrder reads its order number, so a query before any
     * order has no order to ask about.
     */
    private PayBean payBean;
    /**
     * Both radios are re-assigned each time showPayDialog inflates a new dialog, so the shared
     * click listeners always act on the dialog that is showing.
     */
    private RadioButton alipayRadio;
    private RadioButton wxpayRadio;
    private IWXAPI wxApi;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "6001")) {
                XToast.normal(context, "支付取消！").show();
            } else {
                queryOrder("2");
            }
        }
    };
    /**
     * Null until the detail request succeeds and returns data; bindCourseData and createOrder both
     * read it.
     */
    private ClassDateBeanTwo.DataBean courseData;
    private ArrayList<Fragment> fragments;
    /**
     * This listener and wxpayClickListener make the two radios act as one group; they are set on
     * both the rows and the radios, so tapping either one selects that method and clears the
     * other.
     */
    View.OnClickListener alipayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            alipayRadio.setChecked(true);
            wxpayRadio.setChecked(false);
        }
    };
    View.OnClickListener wxpayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            wxpayRadio.setChecked(true);
            alipayRadio.setChecked(false);
        }
    };

    /**
     * courseId is passed in the Intent and read by each instance in initData, so every open
     * screen keeps its own course.
     */
    public static void launch(Context context, String courseIds) {
        // Each call starts a new screen with its own course id extra.
        Intent intent = new Intent(context, ClassDetaActivity.class);
        intent.putExtra("courseId", courseIds);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "课程介绍";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_details_two;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Must be read before loadCourseDetail, which sends it as the request id.
        courseId = getIntent().getStringExtra("courseId");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With three titles the limit is 2, so all three fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the evaluation page the buy/collect bar is hidden and the comment bar with
                // its rating and input is shown; on the other pages the opposite.
                mBottom.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                mBottom2.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                viewPager.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mRatingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBar ratingBar, float rating) {
                // Mirrors the chosen rating as text, for example a rating of 4.5 shows "4.5"; this
                // same rating is sent as the score when a comment is posted.
                mFractionNum.setText(String.valueOf(rating));
            }
        });
        // Besides styling the status bar, this also subscribes to pay events through
        // subscribePayEvents.
        setupStatusBar();

        // The request is asynchronous, so the refresh, evaluation and scroll setup below run
        // before the course data arrives.
        loadCourseDetail();
        setupRefresh();

        setupEvaluationListener();
        setupScrollListener();
    }

    private void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarLightMode(activity, true);

        subscribePayEvents();
    }

    @OnClick({R.id.bt_buy, R.id.iv_share, R.id.bt_send, R.id.lay_start, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share: // 课程分享
                // Every action except back first checks login and, when logged out, opens the
                // login screen and stops there.
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                ShareUtils.showShareDialog(context, "-1", Integer.parseInt(courseId));
                break;

            case R.id.bt_buy: // 购买、查看课程
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }

                // A bought course opens ClassifyActivity with the course name and the id as a
                // string.
                if (isBought) { // 已购买
                    Intent intent = new Intent(this, ClassifyActivity.class)
                            .putExtra("ckassName", courseData.getName())
                            .putExtra("classId", courseData.getId() + "");
                    startActivity(intent);

                } else { // 未购买，弹出支付选项
                    if (courseData != null) {
                        // The dialog gets the raw discount, not the rounded price shown on the
                        // page: a discount of 99.50 shows ￥100 on the page but ￥99.50 in the
                        // dialog.
                        showPayDialog(courseData.getName(), courseData.getDiscount() + "");
                    }
                }
                break;

            case R.id.lay_start: // 收藏/取消收藏
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }


                toggleCollect();
                break;
            case R.id.bt_send:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                // 发布课程评价
                String content = mEdComment.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows a toast.
                if (content.equals("") || content.length() <= 0) {
                    XToast.normal(context, "评论不能为空").show();
                    return;
                }
                // A raw map is used because the values mix types: the content and id are strings,
                // type is the integer 1 and score is the rating bar's float.
                HashMap map = new HashMap<>();
                map.put("content", mEdComment.getText().toString().trim());
                map.put("id",courseId);
                map.put("type",1);
                map.put("score",mRatingBar2.getRating());

                HttpManager.addCommentLesson(map, new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String response, String data) {
                        // On success the input is cleared and the evaluation list reloads if that
                        // fragment exists; failures are ignored and the text stays.
                        mEdComment.setText("");
                        if(evaluationFragment!=null)
                        evaluationFragment.refresh();
                        LogUtils.logLong("***********addCommentLesson:" + data);
                    }

                    @Override
                    public void onFailed(String failMsg, int code) {

                    }
                });

                break;
            case R.id.iv_back: // 返回
                finish();
                break;
        }
    }

    private void bindCourseData() {
        // 设置课程价格
        String oldPrice = courseData.getOriginal().setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        String newPrice = courseData.getDiscount().setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        SpannableString sp = new SpannableString("￥" + oldPrice);
        sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mCourseOriginal.setText(sp);
        // The struck-through original price is hidden when both rounded prices match, for example
        // 100.2 and 99.6 both give "100".
        mCourseOriginal.setVisibility(oldPrice.equals(newPrice) ? View.GONE : View.VISIBLE);
        mCourseDiscount.setText("￥" + newPrice);
        //课程封面
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mActClassDtThumbIv.getLayoutParams();
        // The cover fills the screen width at a 1.78 ratio; a 1080 px wide screen gives 1080 /
        // 1.78 = 606.7, cut to 606 px high, which is the height the scroll listener compares
        // against.
        params.width = ScreenUtils2.getScreenWidth(context);
        params.height = (int) (ScreenUtils2.getScreenWidth(context) / 1.78F);
        mActClassDtThumbIv.setLayoutParams(params);
        ImageLoader.loadImageNoTransition(courseData.getCourseLogo(), mActClassDtThumbIv);

        // 课程名称，老师，简介
        mClassName.setText(courseData.getName());
        mTeacherName.setText(courseData.getTeacherName());
        mTeacherDescription.setText(courseData.getTeacherDescription());

        // 人气
        String applyNum = CountFormatter.formatCount(courseData.getCountStudy()) + "万人报名";
        mNumberOfApplicants.setText(applyNum);

        // 课程评分
        mRatingBar.setRating(courseData.getScore());

        // 评分
        mFraction.setText(String.valueOf((float) courseData.getScore()));

        // 标签
        int recommend = courseData.getRecommend();
        // Only recommend == 1 shows the free tag left of the course name; any other value passes
        // null, which removes any tag.
        Drawable freeTab = recommend == 1 ? getResources().getDrawable(R.mipmap.free_tips) : null;

        mClassName.setCompoundDrawablesWithIntrinsicBounds(freeTab, null, null, null);

        int chapterTotal = courseData.getChapterTotal();
        int periodTotal = courseData.getPeriodTotal();
        mClassLessonNum.setText("课时：" + chapterTotal + "章" + periodTotal + "节");


        // 老师头像
        ImageLoader.loadCircleImage(courseData.getTeacherAvatar(), mTeacherHeader);

        // 是否被收藏
        isCollected = courseData.getIsCollect().equals("1");
        updateCollectState(isCollected);

        isBought = courseData.getIsBuy().equals("1");
        mBtBuy.setText(isBought ? "查看课程" : "立即购买");

    }

    private void loadCourseDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", courseId);
        // The detail payload is parsed from the data string, not the whole response.
        HttpManager.requestData_Token("https://api.example/api/free/curriculum/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String response, String data) {
                ClassDateBeanTwo cd = new Gson().fromJson(data, ClassDateBeanTwo.class);
                courseData = cd.getData();
                if (courseData != null) {

                    Bundle bundle = new Bundle();
                    String topics = courseData.getTopics();

                    // An empty topics value falls back to a default image address and an empty
                    // introduction to a single space, so the fragments always get a value for both
                    // keys.
                    topics = StringUtils.isEmpty(topics) ? "http://cdn.example/zfjzk1.jpeg" : topics;
                    bundle.putString("url", topics);
                    String introduction = courseData.getIntroduction();
                    introduction = StringUtils.isEmpty(introduction) ? " " : introduction;
                    bundle.putString("introduction", introduction);
                    // The same bundle is handed to all three fragments, so they share the url,
                    // introduction and id.
                    bundle.putString("id", String.valueOf(courseData.getId()));

                    fragments = new ArrayList<>();
                    fragments.add(CourseDetailsFragment.newInstance(bundle));
                    fragments.add(CourseIntroductionFragment.newInstance(bundle));
                    // Kept in a field so that posting a comment can refresh the evaluation list.
                    evaluationFragment = CourseEvaluation.newInstance(bundle);

                    fragments.add(evaluationFragment);

                    viewPager.setObjectForPosition(fragments);
                    // Tabs are added from tabTitles, and the adapter gets the same titles, so the
                    // two stay in the same order.
                    for (String title : tabTitles) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(title);
                        tabLayout.addTab(tab);
                    }
                    TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, tabTitles);

                    viewPager.setAdapter(adapter);
                    // Views are bound only after the fragments are in place and only when data is
                    // present; a failed request or empty data leaves the header unfilled and
                    // courseData null.
                    bindCourseData();
                }
            }

            @Override
            public void onFailed(String failMsg, int code) {

            }
        });
    }

    //更新收藏状态
    private void updateCollectState(boolean isCollection) {
        // Switches the collect icon and its label together, so the two always show the same state.
        mIvStart.setImageDrawable(getResources()
                .getDrawable(isCollection ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal));
        mTv_start.setText(isCollection ? "已收藏" : "收藏");
    }

    private void toggleCollect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("type", "1");
        HttpManager.requestData_Token("https://api.example/api/collect/addAndDel", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String response, String data) {
                // The same request adds or removes the course on the server; the reply "1" means
                // it is now collected, any other reply means not collected.
                isCollected = response.equals("1");
                updateCollectState(isCollected);
            }

            @Override
            public void onFailed(String failMsg, int code) {

            }
        });
    }

    private void showPayDialog(String title, String price) {
        // A new dialog is built on each tap, anchored at the bottom, as wide as the screen, with a
        // transparent window background and a slide animation.
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        dialog.getWindow().setAttributes(layoutParams);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bot_top_anim_style);

        RelativeLayout rayAlipay = view.findViewById(R.id.ray_alipay);
        RelativeLayout rayWxpay = view.findViewById(R.id.ral_wxpay);
        alipayRadio = view.findViewById(R.id.radio_alipay);
        wxpayRadio = view.findViewById(R.id.radio_wxpay);
        TextView submitOrder = view.findViewById(R.id.submit_order);
        TextView classMoney = view.findViewById(R.id.class_money);
        ImageView close = view.findViewById(R.id.close);

        classMoney.setText("￥" + price);

        rayAlipay.setOnClickListener(alipayClickListener);
        rayWxpay.setOnClickListener(wxpayClickListener);
        alipayRadio.setOnClickListener(alipayClickListener);
        wxpayRadio.setOnClickListener(wxpayClickListener);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Alipay sends payType "2" and WeChat "1", matching the mapping in createOrder; if
                // neither is checked a toast asks for a method and the dialog stays open.
                if (alipayRadio.isChecked()) {
                    createOrder("2");
                    dialog.dismiss();
                } else if (wxpayRadio.isChecked()) {
                    createOrder("1");
                    dialog.dismiss();
                } else {
                    XToast.normal(context, "请选择支付方式！").show();
                }
            }
        });

        dialog.show();
    }

    private void subscribePayEvents() {
        // Listens for Integer events on RxBus2: codes 515 and 517 query the order as a WeChat
        // payment ("1"), while 516 resets the buy button and shows a cancel toast; other codes do
        // nothing.
        RxBus2.getInstance().toObservable(Integer.class).subscribe(new BaseObserver(className) {
            @Override
            public void onNext(Object o) {
                Integer event = (Integer) o;
                handleEvent(event);
            }

            public void handleEvent(Integer event) {
                switch (event) {
                    case 515:
                    case 517:
                        queryOrder("1");
                        break;
                    case 516: // 支付取消
                        isBought = false;
                        mBtBuy.setText("立即购买");
                        XToast.normal(context, "支付取消！").show();
                        break;
                }
            }
        });
    }

    private void createOrder(final String payType) {
        // The order is always of type "3"; sign is computed over the same three values plus the
        // user token, with the keys in alphabetical order, and is then added to the map.
        HashMap params = new HashMap<>();
        params.put("courseId", courseData.getId());
        params.put("orderType", "3");
        params.put("payType", payType); // 1:微信 2:支付宝

        String token = SPUtils.getInstance().getString("user_token");
        String type = "3";
        String signStr = "courseId=" + courseData.getId() + "&orderType=" + type + "&payType=" + payType + "&token=" + token;
        String sign = SignUtils.sign(signStr);
        params.put("sign", sign);
        requestDataWithToken("https://pay.example/pay/createAppOrder", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String response, String data) {
                Gson gson = new Gson();
                // Unlike the detail request, the pay data is parsed from the whole response.
                payBean = gson.fromJson(response, PayBean.class);

                if (payType.equals("1")) {

                    // A WeChat API object is created per order with the app id returned by the
                    // server; if WeChat is missing the method stops, but payBean is already
                    // stored.
                    wxApi = WXAPIFactory.createWXAPI(context, payBean.getAppId(), false);

                    if (!checkWxInstalled()) {
                        return;
                    }

                    WeChatHelper.sendPayRequest(wxApi, payBean);

                } else if (payType.equals("2")) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread and only
                    // posts its result map to payHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ClassDetaActivity.this);
                            String orderInfo = payBean.getAliOrderInfo();
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = ALIPAY_SDK_MSG_WHAT;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };

                    new Thread(payRunnable).start();

                }

            }

            @Override
            public void onFailed(String failMsg, int code) {

            }
        });
    }

    /**
     * Any exception from the install check is treated as an absent or outdated client: it shows a
     * different toast and returns false.
     */
    public boolean checkWxInstalled() {
        try {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(context, "请安装微信客户端再使用!");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "请安装或者升级微信版本!");
            return false;
        }

        return true;
    }

    /**
     * Shows loading, then asks the server for the order's state; success marks the course bought
     * and turns the button green, while any failure resets it to buy with the theme background.
     */
    private void queryOrder(String payType) {
        setLoadingVisible(true);

        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", payBean.getOrderNo());
        params.put("payType", payType);
        requestDataWithToken("https://pay.example/pay/queryAppOrder", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String response, String data) {
                setLoadingVisible(false);

                isBought = true;
                mBtBuy.setText("查看课程");
                mBtBuy.setBackgroundResource(R.drawable.shape_green_btn);

                XToast.success(context, "支付成功！").show();
            }

            @Override
            public void onFailed(String failMsg, int code) {
                setLoadingVisible(false);

                isBought = false;
                mBtBuy.setText("立即购买");
                mBtBuy.setBackgroundResource(R.drawable.round_theme_bg_small);
                XToast.info(context, "支付失败！").show();
            }
        });
    }

    private void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Gives hysteresis. The share bar appears when moving down past half the cover
                // height in pixels, and hides only when moving up below the full cover height.
                // With a cover height of 606 it shows past 303 and hides under 606.
                if (scrollY > oldScrollY && scrollY > mActClassDtThumbIv.getHeight() / 2) {
                    mLatShare.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY && scrollY < mActClassDtThumbIv.getHeight()) {
                    mLatShare.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupRefresh() {

        // Swfresh header
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The header starts with the current time as its last update.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        // 3 is the header's progress image view id
        ImageView head = refreshHeader.findViewById(3);
        final Drawable drawable = head.getDrawable();
        if (drawable instanceof LayerDrawable) {
            final Drawable progress = ((LayerDrawable) drawable).getDrawable(0);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull only calls the external listener's disableRefresh and ends the refresh at
                // once; the course detail is not requested again.
                refreshListener.disableRefresh();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more calls the external listener's enableRefresh before finishing.
                refreshListener.enableRefresh();
                // Any exception from finishLoadMore() is logged and swallowed so the load-more callback cannot
                // crash the screen.
                try {
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The evaluation fragment drives this layout through a static listener: its onLoadMore enables
     * load more here and its onRefresh disables it.
     */
    private void setupEvaluationListener() {
        CourseEvaluation.setListener(new CourseEvaluation.PageListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onRefresh() {
                mRefreshLayout.setEnableLoadMore(false);
            }
        });
    }

    /**
     * Replaces the one static listener for all instances; the refresh and load-more callbacks call
     * whatever was set last.
     */
    public static void setRefreshListener(RefreshToggleListener listener) {
        refreshListener = listener;
    }

    /**
     * Implemented outside this class; this screen only calls disableRefresh on pull-to-refresh and
     * enableRefresh on load more.
     */
    public interface RefreshToggleListener {
        void enableRefresh();

        void disableRefresh();
    }

}
