/*
 * Exercises the mobile-binding screen against a backend started fresh for each test, with a new
 * activity built in setUp. Empty and malformed mobile numbers and an empty code are rejected with
 * toasts, and a code containing a letter leaves the screen open after the server round trip.
 * Sending a code starts a 60-second resend countdown on the send button, and cancel finishes the
 * screen and starts the login. mobile, click and sendText drive or read views by id on that
 * activity.
 */
package com.evrifen.ghshome.models.home.boundMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.models.home.login.LoginActivity;
import com.evrifen.ghshome.models.home.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Binding a mobile: the format checks, the resend countdown, and cancel going back to the login. */
@RunWith(RobolectricTestRunner.class)
public class BoundMobileActivityTest {
    private BackendServer server;
    private BoundMobileActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so every request made during the test reaches a
        // running server; tearDown stops it.
        server = TestSupport.startBackend();
        activity = Robolectric.buildActivity(BoundMobileActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusesEmptyAndBadMobilesAndAnEmptyCode() throws Exception {
        click(R.id.login_send_check_code_tv);
        assertEquals("手机号没有填写", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the eleven-digit number used next, reaches the format check
        // instead of the empty check.
        mobile("1380000000");
        click(R.id.login_send_check_code_tv);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        mobile("13800000009");
        click(R.id.login_confirm_tv);
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        // The send button still shows its idle label, so none of the rejected attempts started the
        // countdown.
        assertEquals("发送验证码", sendText());
    }

    @Test
    public void codeWithALetterGoesToTheServerAsTyped() throws Exception {
        mobile("13800000009");
        ((EditText) activity.findViewById(R.id.login_check_code_et)).setText("12345a");
        click(R.id.login_confirm_tv);
        // Drains pending work so the server's reply is handled before the screen is checked to
        // still be open.
        TestSupport.idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendsTheCodeAndCountsDownBeforeItCanBeSentAgain() throws Exception {
        // Reuses the login test's helper to enter this number and request a code.
        LoginActivityTest.sendCode(activity, "13800000008");
        assertEquals("重新发送 60s", sendText());
        assertFalse(activity.findViewById(R.id.login_send_check_code_tv).isClickable());

        // Each looper second is one countdown tick: 60s becomes 59s after one second, and the
        // further 60 seconds carry it past zero, back to the idle label with a clickable button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送 59s", sendText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", sendText());
        assertTrue(activity.findViewById(R.id.login_send_check_code_tv).isClickable());
    }

    @Test
    public void cancelOpensTheLogin() {
        click(R.id.login_cancel_tv);
        assertTrue(activity.isFinishing());
        // getNextStartedActivity returns the intent cancel fired, so the login must be the
        // activity this screen started.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void mobile(String mobile) {
        ((EditText) activity.findViewById(R.id.login_mobile_et)).setText(mobile);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String sendText() {
        return ((TextView) activity.findViewById(R.id.login_send_check_code_tv)).getText().toString();
    }
}
