package com.miberex.edu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.https.DisposableManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.ui.activity.newActivity.UserInfoActivity;
import com.miberex.edu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the job tests: the app runs in Robolectric against the replacement server that the
 * build starts (stubs/server). The server keeps its state for the whole run, so each test works
 * with users of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Any host of stubs/hosts reaches the server; the path decides. */
    protected static final String SERVER = "http://api.example";
    protected static final String SEED_PHONE = "13800000001";
    protected static final String SEED_PASSWORD = "123456";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    private static final Random RANDOM = new Random();

    /** Runs the main looper until the condition holds, letting the network threads answer. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish and posted work run. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Screens are never destroyed here: drop the WeChat answer listeners of this test's screens, as their onDestroy would. */
    @After
    public void dropWeChatListeners() {
        DisposableManager.getInstance().clear(LoginAcivitys.class.getName());
        DisposableManager.getInstance().clear(UserInfoActivity.class.getName());
    }

    /** FileProvider keeps each authority's roots, which name this test's own temporary folders, for the next test: drop them, as a new process would. */
    @After
    public void dropFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Hands WXEntryActivity the WeChat app's OK answer to a sign-in request, sent the way the WeChat app sends it. */
    protected static void answerFromWeChat(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("WeChat's answer was not sent", sent);
        launch(WXEntryActivity.class, sent);
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, null);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return started;
    }

    /** Opens the screen the activity asked for, the way the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String nextStartedClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static MainActivity launchMain() {
        return launch(MainActivity.class);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows the list shows now, laid out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** All visible text under the view, for checks that only care what is shown. */
    protected static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view of the type in the tree under root, root included; null if none. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static Fragment currentPage(FragmentActivity activity, int pageIndex) {
        return activity.getSupportFragmentManager().getFragments().get(pageIndex);
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** The newest SMS code the server sent to the phone (the server stands in for the SMS gateway). */
    protected static String smsCode(String phone) throws Exception {
        return data(get("/test/sms?phone=" + phone));
    }

    /** Registers a new user on the server and logs the app in as that user, as the login screen does. */
    protected static String loginNewUser() throws Exception {
        String phone = newPhone();
        post("/api/free/sendCode", "{\"phone\":\"" + phone + "\",\"type\":\"0\"}");
        post("/api/free/register_android", "{\"phone\":\"" + phone + "\",\"code\":\"" + smsCode(phone)
                + "\",\"password\":\"123456\",\"type\":\"2\"}");
        loginAs(phone, "123456");
        return phone;
    }

    protected static void loginAs(String phone, String password) throws Exception {
        String token = data(post("/login_android", "{\"account\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"type\":2}"));
        SPUtils.getInstance().put("user_token", token);
        JSONObject info = new JSONObject(get("/api/personal/info", token)).getJSONObject("data");
        SPUtils.getInstance().put("userid", info.optString("id"));
        SPUtils.getInstance().put("user_name", info.optString("username"));
    }

    /** The logged-in user orders the course and the test's own call marks the order paid. */
    protected static void buyCourse(String phone, int courseId) throws Exception {
        post("/pay/createAppOrder", "{\"courseId\":\"" + courseId + "\",\"orderType\":\"3\",\"payType\":\"1\"}");
        post("/test/pay?phone=" + phone + "&courseId=" + courseId, "{}");
    }

    protected static String get(String path) throws Exception {
        return get(path, "");
    }

    protected static String get(String path, String token) throws Exception {
        Request request = new Request.Builder().url(SERVER + path).header("AUTH", token).build();
        return HTTP.newCall(request).execute().body().string();
    }

    protected static String post(String path, String json) throws Exception {
        String token = SPUtils.getInstance().getString("user_token");
        Request request = new Request.Builder().url(SERVER + path).header("AUTH", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return HTTP.newCall(request).execute().body().string();
    }

    protected static String data(String envelope) throws Exception {
        return new JSONObject(envelope).optString("data");
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
