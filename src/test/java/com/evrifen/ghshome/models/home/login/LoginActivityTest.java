/*
 * Tests login by SMS code and by WeChat against the test backend, and the results each login
 * screen hands back. The helper until idles the main looper, up to 100 times, until a condition
 * holds, because replies come back asynchronously. sendCode fills in a mobile, asks for a code and
 * waits until the backend has issued a new one, and LoginActivityTest's tests then type that code.
 * Activity results are passed between activities built separately by calling receiveResult, so
 * each step of a flow is checked where it happens.
 */
package com.evrifen.ghshome.models.home.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.models.home.boundMobile.BoundMobileActivity;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;
import com.zenrimex.cloud.JCClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Login from the home page by SMS code, its errors, and a WeChat login without a mobile that binds one. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // A static flag read by the app; it is set again before each test so that an earlier test
        // cannot leave it changed.
        PubUtil.LOGIN_ENTER = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets replies arrive until the condition holds (a busy machine may take a while). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds of idle; the condition is checked before each round, so a condition
        // that already holds costs no wait.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            TestSupport.idle();
        }
        // Asks once more, so a condition that never held fails here instead of letting the test go
        // on.
        assertTrue(condition.call());
    }

    /** Taps 发送验证码 on a screen with this mobile filled in and returns the code the backend sends. */
    public static String sendCode(Activity activity, String mobile) throws Exception {
        // The code from any earlier request is kept, so the wait below does not accept that old
        // code as the new one.
        String old = TestSupport.smsCode(mobile);
        ((EditText) activity.findViewById(R.id.login_mobile_et)).setText(mobile);
        activity.findViewById(R.id.login_send_check_code_tv).performClick();
        // Waits for a code that is present and different from the old one.
        until(() -> TestSupport.smsCode(mobile) != null && !TestSupport.smsCode(mobile).equals(old));
        return TestSupport.smsCode(mobile);
    }

    @Test
    public void homeLoginEntryLogsInBySmsCode() throws Exception {
        MainActivity main = TestSupport.launchHome();
        main.findViewById(R.id.login_tv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_check_code_et)).setText(sendCode(activity, "13800000001"));
        activity.findViewById(R.id.login_confirm_tv).performClick();
        // Login finishes the activity only after the backend reply, so the test waits for
        // finishing.
        until(activity::isFinishing);

        assertEquals("token-zhangsan", UserInfoUtil.getInstance().getUserToken());
        assertEquals(99, shadowOf(activity).getResultCode());
        // The launcher is given the login's result code 99 by hand; it then shows the logged-in
        // greeting and the village prompt.
        shadowOf(main).receiveResult(started.intent, 99, null);
        assertEquals("欢迎回家", ((TextView) main.findViewById(R.id.notice_tv)).getText().toString());
        assertEquals("选择小区", ((TextView) main.findViewById(R.id.login_select_village_tv)).getText().toString());
    }

    @Test
    public void savedMobileIsFilledAndTheChecksComeFirst() {
        Intent intent = new Intent().putExtra("saved_mobile", "13800000001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.login_mobile_et)).getText().toString());
        activity.findViewById(R.id.login_confirm_tv).performClick();
        // The empty-code check answers at once, before any request, so no wait is needed.
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_mobile_et)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.login_check_code_et)).setText("1");
        activity.findViewById(R.id.login_confirm_tv).performClick();
        // "1" is not the code sent, and the toast shows the backend's error text.
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A failed login stores no login flag and leaves the screen open.
        assertFalse(Hawk.contains(HawkProperty.IS_LOGIN));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatWithoutMobileBindsOneAndLogsIntoTheCallClient() throws Exception {
        // Signed out earlier with village 阳光花园 chosen: the bind logs into the call client.
        TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        // Removing only the login flag makes the user look signed out, while the chosen room and
        // village stay stored.
        Hawk.delete(HawkProperty.IS_LOGIN);
        JCClient client = JCManager.getInstance().client;
        client.logout();
        // The call client is signed out and idle, so reaching STATE_LOGINED later shows that the
        // bind logged it in.
        until(() -> client.getState() == JCClient.STATE_IDLE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_weixin_tv).performClick();
        // The WeChat login ends by starting the bind screen, so the test waits for that start.
        until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // The backend's WeChat identity has no mobile; its union id and name are stored before the
        // bind.
        assertEquals("wx-nomobile", Hawk.get(HawkProperty.WEI_XIN_UNIONID));
        assertEquals("微信用户小王", Hawk.get(HawkProperty.WEI_XIN_NAME));
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BoundMobileActivity.class.getName(), next.intent.getComponent().getClassName());

        BoundMobileActivity bind = Robolectric.buildActivity(BoundMobileActivity.class, next.intent).setup().get();
        ((EditText) bind.findViewById(R.id.login_check_code_et)).setText(sendCode(bind, "13800000001"));
        assertEquals("绑定", ((TextView) bind.findViewById(R.id.login_confirm_tv)).getText().toString());
        bind.findViewById(R.id.login_confirm_tv).performClick();
        until(bind::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // 97 is the bind screen's result code; the bound mobile belongs to user 1.
        assertEquals(97, shadowOf(bind).getResultCode());
        assertEquals(1, UserInfoUtil.getInstance().getUserId());
        until(() -> client.getState() == JCClient.STATE_LOGINED);
        assertEquals("13800000001", client.getUserId());

        // Passing 97 back makes the login screen finish with its own login result, 99.
        shadowOf(login).receiveResult(next.intent, 97, null);
        assertEquals(99, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // The identity now has a mobile: its next WeChat login needs no bind.
        Hawk.delete(HawkProperty.IS_LOGIN);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.login_weixin_tv).performClick();
        // This identity now has a mobile, so the second WeChat login finishes without starting the
        // bind screen.
        until(again::isFinishing);
        assertEquals("13800000001", UserInfoUtil.getInstance().getMobile());
        assertEquals(99, shadowOf(again).getResultCode());
    }
}
