/*
 * Shows and edits the signed-in user's profile. initData fetches the profile, caches it through
 * SPUtils and fills the views, and onRestart fetches it again. Taps on the bound rows go through
 * onViewClicked, which opens an edit screen, a city or sex picker, the photo chooser, or the
 * WeChat authorization flow. Single-field edits post to the common update endpoint and reload the
 * profile on success. An avatar is first uploaded as a multipart file, and the returned address is
 * then saved. A WeChat authorization code arrives as an RxBus2 event and is sent to the bind
 * endpoint, after which the profile is reloaded.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.UserInfoBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.FileUtils2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Last profile returned by the info endpoint. It stays null until the first load succeeds, and
     * the phone and WeChat row handlers read it.
     */
    private UserInfoBean.DataDTO userInfo;
    @BindView(R.id.act_user_info_area_tv)
    TextView mAdress;
    @BindView(R.id.act_user_info_qianming)
    TextView mQianMing;
    @BindView(R.id.act_user_info_user_iv)
    ImageView mHeadImg;//头像

    @BindView(R.id.act_user_info_number_tv)
    TextView mUserNum; //ID

    @BindView(R.id.act_user_info_nick_ev)
    TextView mUserName;//昵称

    @BindView(R.id.act_user_info_mobilt_tv)
    TextView mUserPhone;//手机号
    @BindView(R.id.act_user_info_realname_ev)
    TextView mRealName;//真实 姓名

    @BindView(R.id.act_user_info_sex_tv)
    TextView mSex;//性别

    @BindView(R.id.act_user_info_wechat_tv)
    TextView mActUserInfoWechatTv;
    /**
     * Built on the first avatar tap and reused afterwards, so its listeners are attached once.
     */
    private Dialog photoDialog;
    private final int galleryRequestCode = 123;
    private final int cameraRequestCode = 8888;
    private CityPickerView cityPickerView;
    /**
     * Created on each WeChat row tap. requestWechatAuth and isWxAppInstalled read it, so they
     * depend on that tap having happened first.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // The profile request is asynchronous, so the picker set-up and the RxBus2 subscription
        // run before its result arrives.
        loadUserInfo();
        cityPickerView = new CityPickerView();
        cityPickerView.init(this);
        observeWechatLogin();
    }

    private void loadUserInfo() {
        // The loading indicator is hidden in both callbacks. Success parses the whole response
        // with Gson, keeps its data part, re-enables row taps, caches the profile and renders it.
        // Failure shows the server message and blocks row taps until a later load succeeds.
        setLoadingVisible(true);
        requestMarketData("https://api.learning-app.example/api/personal/info",
                new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String message, String data) {
                        setLoadingVisible(false);
                        LogUtils.logDebug(className,"getUserInfo:" + data);
                        UserInfoBean bean = new Gson().fromJson(data,UserInfoBean.class);
                        userInfo = bean.getData();
                        clickable = true;
                        SPUtils.getInstance().saveUserInfo(userInfo);
                        showUserInfo(userInfo);

                    }

                    @Override
                    public void onFailed(String message, int errCode) {
                        com.xuexiang.xui.widget.toast.XToast.error(context,message).show();
                        setLoadingVisible(false);
                        clickable = false;
                        LogUtils.logDebug(className,"getUserInfo:"+message);
                    }
                });
    }

    private void showUserInfo(UserInfoBean.DataDTO data) {
        mUserNum.setText(data.getAccount());
        mUserName.setText(data.getUsername());
        mUserPhone.setText(data.getMobilePhone());
        // An empty or missing union id shows the not-bound label, and any other value shows the
        // bound label.
        mActUserInfoWechatTv.setText(StringUtils.isEmpty(data.getWxUnionid()) ?"未绑定" :"已绑定");
        ImageLoader.loadCircleImage(data.getAvatar(), mHeadImg);

    }

    /**
     * Starts true. It is cleared when a profile load fails and set again when one succeeds.
     */
    private boolean clickable = true;
    @OnClick({R.id.act_user_info_wechat_tv,R.id.llhead, R.id.act_user_info_nick_ev, R.id.act_user_info_mobilt_tv,R.id.act_user_info_realname_ev, R.id.act_user_info_sex_tv, R.id.act_user_info_area_tv, R.id.act_user_info_qianming})
    public void onViewClicked(View view) {
        // Every row tap is dropped while the last profile load has failed.
        if (!clickable) return;
        switch (view.getId()) {
            case R.id.act_user_info_wechat_tv://微信登录，绑定微信
                // The client is rebuilt and registered on every tap so that requestWechatAuth has
                // one to send through.
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                try {
                    // Authorization is requested only when no union id is stored. Its result comes
                    // back later through observeWechatLogin, not here.
                    if (StringUtils.isEmpty(userInfo.getWxUnionid())){
                        requestWechatAuth();
                    }else {
                        com.xuexiang.xui.widget.toast.XToast.normal(context,"已绑定").show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llhead:
                showPhotoDialog();
                break;
            case R.id.act_user_info_nick_ev: //昵称
                UpdateUserInfo.start(context, "修改用户名", 0, "username");
                break;
            case R.id.act_user_info_realname_ev: //姓名
                UpdateUserInfo.start(context, "真实姓名", 1, "realName");
                break;

            case R.id.act_user_info_mobilt_tv: //手机号
                //判断有没有绑定手机号，没有绑定就是去手机号绑定页面，有就去修改
                if (userInfo == null) break;
                // With no stored phone number the user goes to the binding screen, carrying the
                // WeChat union id as the "unionid" extra. Otherwise the change screen opens with
                // kind 3 and an empty field key.
                if (StringUtils.isEmpty(userInfo.getMobilePhone())) {
                    startActivity(new Intent(context, WeChatBindPhoneActivity.class).putExtra("unionid", userInfo.getWxUnionid()));
                }else {
                    UpdateUserInfo.start(context, "修改手机号", 3, "");
                }
                break;

            case R.id.act_user_info_qianming: //签名
                UpdateUserInfo.start(context, "个性签名", 2, "selfIntroduction");
                break;
            case R.id.act_user_info_area_tv: //地区
                showCityPicker();
                break;
            case R.id.act_user_info_sex_tv: //性别
                showSexPicker();
                break;
        }
    }

    @Override
    protected void onRestart() {
        LogUtils.logDebug(className,"onRestart");
        // Runs each time the activity comes back from being stopped, so values edited on the other
        // screens appear here.
        loadUserInfo();
        super.onRestart();
    }

    private void showCityPicker() {

        // The picker opens on a fixed default province, city and district rather than on the
        // user's stored address.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("城市选择")
                .titleTextSize(18)
                .province("河南省").city("郑州市").district("中原区")
                .cancelTextSize(16)
                .confirmTextSize(16)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setLineHeigh(3)
                .confirTextColor("#00b2ff")
                .cancelTextColor("#00b2ff")
                .visibleItemsCount(7)
                .build();
        cityPickerView.setConfig(cityConfig);

        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                String provinceStr = province.getName();
                String cityStr = city.getName();
                String distrctStr = district.getName();

                // The label is changed at once, before the server answers. With the default
                // selection the text becomes 河南省郑州市中原区, and the same string is sent as
                // addrDetails.
                mAdress.setText(provinceStr + cityStr + distrctStr);
                updateUserField("addrDetails", provinceStr + cityStr + distrctStr);
            }

            @Override
            public void onCancel() {
                com.lljjcoder.style.citylist.Toast.ToastUtils.showLongToast(context, "已取消");

            }
        });

        //显示
        cityPickerView.showCityPicker();
    }

    //修改单个用户信息字段，成功后重新加载用户信息
    private void updateUserField(final String field, String value) {
        // Sends a single key/value pair through the token-authenticated request. Success reloads
        // the full profile so the views match the server. Failure only toasts and hides the
        // indicator, so a label that was already changed keeps its new text.
        setLoadingVisible(true);
        HashMap<String, String> params = new HashMap<>();
        params.put(field, value);
        requestDataWithToken("https://api.learning-app.example/api/updateCommonUser", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String data) {
                setLoadingVisible(false);
                loadUserInfo();
                com.xuexiang.xui.widget.toast.XToast.success(context,"修改成功").show();
            }

            @Override
            public void onFailed(String message, int errCode) {
                com.xuexiang.xui.widget.toast.XToast.error(context,message).show();
                setLoadingVisible(false);
            }
        });
    }

    private void showSexPicker() {
        final List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The position in the list picks the code: index 0 ("男") gives 0 and index 1 gives
                // 1. It is sent as the string "0" or "1".
                int sex = 0;
                if (!sexList.get(options1).equals("男")) sex = 1;
                updateUserField("sex", sex + "");
            }
        }).setCyclic(false, false, false)
                .setItemVisibleCount(7).setContentTextSize(16).setTitleSize(18).setTitleText("性别选择").setOutSideCancelable(false)
                .setSubmitColor(getResources().getColor(R.color.biz_audio_progress_bg))
                .setCancelColor(getResources().getColor(R.color.biz_audio_progress_bg))
                .build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored.
        if(resultCode == RESULT_OK){
            Bitmap bitmap;
            switch (requestCode){
                case galleryRequestCode:
                    if (data != null) {
                        // The picked image's URI is turned into a File by FileUtils2 before
                        // upload.
                        uploadAvatar(FileUtils2.getFileFromUri(data.getData(), this));
                    }
                    break;
                case cameraRequestCode:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // The capture intent is started without an output URI, so the result
                        // carries only a thumbnail Bitmap under "data". That bitmap is written to
                        // a temp file and uploaded.
                        bitmap = (Bitmap) extras.get("data");
                        File file = FileUtils2.saveBitmapToTemp(bitmap);
                        uploadAvatar(file);
                    }
                    break;
            }
        }
    }

    private void showPhotoDialog(){
        // Later calls skip this block and only show the dialog that was already built.
        if (photoDialog == null){
            photoDialog = new Dialog(activity,R.style.custom_dialog);
//            获取dialog布局对象
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_picture,null);
            photoDialog.setContentView(view);
            //设置点击外部可以取消
            photoDialog.setCancelable(true);
            Window window = photoDialog.getWindow();
            if (null != window){
                WindowManager.LayoutParams lp = window.getAttributes();
                // Docks the dialog to the bottom edge across the full width, with the height taken
                // from its content.
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.dialog_bot_top_anim_style);
            }
            //初始化布局中的控件
            View galleryText = view.findViewById(R.id.dialog_choose_pic_galley_tv);
            View cameraText = view.findViewById(R.id.dialog_choose_pic_camera_tv);
            View cancelText = view.findViewById(R.id.dialog_choose_pic_cancel_tv);
            //监听
            cancelText.setOnClickListener(this::dismissPhotoDialog);
            // The gallery row is handled by onBackClick, which opens the picker or asks for
            // storage permission.
            galleryText.setOnClickListener(this::onBackClick);
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                    // With the camera permission held, the camera starts at once. Otherwise the
                    // request uses cameraRequestCode so that getPhoto runs once it is granted.
                    if(EasyPermissions.hasPermissions(activity,new String[]{ Manifest.permission.CAMERA})){
                        getPhoto();
                    }else {
                        EasyPermissions.requestPermissions(activity,"拍照需要使用相机权限",cameraRequestCode,new String[]{Manifest.permission.CAMERA});
                    }
                }
            });
        }
        photoDialog.show();
    }

    private void dismissPhotoDialog(View v){
        photoDialog.dismiss();
    }

    private void onBackClick(View v){
        photoDialog.dismiss();
        // A missing storage permission is requested with galleryRequestCode, so getPhotoFromPhotos
        // runs after the grant.
        if(EasyPermissions.hasPermissions(activity,Constants.STORAGE_PERMISSIONS)){
            getPhotoFromPhotos();
        }else {
            EasyPermissions.requestPermissions(activity,"头像需要存储权限",galleryRequestCode,Constants.STORAGE_PERMISSIONS);
        }
    }

    private void uploadAvatar(File headFile) {
        setLoadingVisible(true);
        // A multipart POST through xUtils carries the image as "file" and a "type" field. The
        // stored "user_token" is sent in the AUTH header.
        RequestParams params = new RequestParams("https://api.learning-app.example/api/uploadAlone");
        params.setMultipart(true);
        params.addHeader("AUTH", SPUtils.getInstance().getString("user_token"));
        List<KeyValue> keyValues = new ArrayList<>();
        KeyValue kv = new KeyValue("file",headFile);
        keyValues.add(kv);
        kv = new KeyValue("type","i");
        keyValues.add(kv);
        MultipartBody formBody = new MultipartBody(keyValues,"UTF-8");
        params.setRequestBody(formBody);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The indicator is hidden before the response is parsed, and updateHeadPortrait
                // shows it again if the upload succeeded.
                setLoadingVisible(false);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String value = jsonObject.getString("data");
                    String code = jsonObject.getString("code");
                    // The code is compared as a string. "200" means "data" holds the uploaded
                    // image's address, which is passed on. "204" shows the server message. Other
                    // codes, and a response missing either key (JSONException), are only logged.
                    if (code.equals("200")){
                        updateHeadPortrait(value);
                    }else if (code.equals("204")){
                        com.xuexiang.xui.widget.toast.XToast.error(context,jsonObject.getString("message")).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.logDebug(className,"**********111" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A transport error only logs and hides the indicator, and the user sees no
                // message.
                LogUtils.logDebug(className,"**********111" + throwable);
                setLoadingVisible(false);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * The value equals galleryRequestCode, so EasyPermissions calls this again after the storage
     * permissions are granted.
     */
    @AfterPermissionGranted(123)
    public void getPhotoFromPhotos(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,galleryRequestCode);
    }

    /**
     * The value equals cameraRequestCode, so the camera starts again after that permission is
     * granted.
     */
    @AfterPermissionGranted(8888)
    public void getPhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent,cameraRequestCode);
    }

    private void updateHeadPortrait(final String value) {
        // Saves the uploaded address as headPortrait. On success the image is drawn straight from
        // that address without reloading the profile, so the cached userInfo keeps the old avatar
        // until the next loadUserInfo.
        setLoadingVisible(true);
        HashMap<String, String> params = new HashMap<>();
        //上传后返回的头像地址
        params.put("headPortrait", value);
        requestDataWithToken("https://api.learning-app.example/api/updateCommonUser", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String data) {
                setLoadingVisible(false);
                ImageLoader.loadCircleImage(value,mHeadImg);
                com.xuexiang.xui.widget.toast.XToast.success(context,"修改成功").show();
            }

            @Override
            public void onFailed(String message, int errCode) {
                com.xuexiang.xui.widget.toast.XToast.error(context,message).show();
                setLoadingVisible(false);
            }
        });
    }

    //接受微信授权返回的 code，去绑定微信
    private void observeWechatLogin() {
        // Receives every fastjson JSONObject posted on RxBus2 and acts only on those whose TAG is
        // 519, passing their "code" to bindWechat.
        RxBus2.getInstance().toObservable(com.alibaba.fastjson.JSONObject.class)
                .subscribe(new BaseObserver(className) {
                    @Override
                    public void onNext(Object value) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) value;
                        handleEvent(jsonObject);
                    }
                    public void handleEvent(com.alibaba.fastjson.JSONObject jsonObject) {
                        try {
                            // An event without TAG throws on intValue. The catch below swallows
                            // it, so the subscription keeps working.
                            if (jsonObject.getInteger("TAG").intValue() == 519) {
                                String code = jsonObject.getString("code");
                                bindWechat(code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

//    绑定微信,回调处理，绑定微信
    private void bindWechat(String code) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the authorization code with client "2". On success the profile is reloaded, which
        // turns the WeChat label to bound.
        params.put("client", "2");
        params.put("code", code);
        requestDataWithToken("https://api.learning-app.example/api/thirdLogin/wechatBind", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String data) {
                loadUserInfo();
                LogUtils.logLongWithTag(className, "bindingWeChat***" + data);
                com.xuexiang.xui.widget.toast.XToast.success(context,"绑定成功").show();
            }

            @Override
            public void onFailed(String message, int errCode) {
                com.xuexiang.xui.widget.toast.XToast.error(context,message).show();
                LogUtils.logLongWithTag(className, "bindingWeChat***" + message + errCode);
            }
        });
    }

    private void requestWechatAuth() {
        // The check has already shown the user a toast, so this just stops.
        if (!isWxAppInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //      获取用户昵称和头像
        req.scope = "snsapi_userinfo";
        req.state = "yiyue_rose";
        wxApi.sendReq(req);
    }

    /**
     * Returns false with a toast when the WeChat app is absent or when the check itself throws.
     * The two cases show different messages.
     */
    public boolean isWxAppInstalled() {
        try {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(context, "请安装微信客户端再使用!");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "请安装或者升级微信版本!");
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the annotated method whose code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The message is chosen by request code, and any other code is ignored.
        if (cameraRequestCode == requestCode){
            ToastUtils.showToast(activity,"禁止了相机权限，拍照功能不可用，请打开相机权限");
        }else if (galleryRequestCode == requestCode){
            ToastUtils.showToast(activity,"禁止了存储权限，图库功能不可用，请打开存储权限");
        }
    }
}
