/*
 * Runs the home screen against a backend started for each test, with a user logged in and a room
 * chosen through TestSupport. It checks the header texts, which entries carry red points, the
 * user-and-room record cached in Hawk and the device's push tags. It also checks the rules that
 * stop an entry from opening and the dialog shown when the same account signs in again. entry()
 * finds a home item by its visible title, so tests follow labels rather than positions. pushTags()
 * reads tags through a callback and awaitState() polls the call client until it reaches a given
 * state.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.bean.UserAndRoomBean;
import com.evrifen.ghshome.models.home.login.LoginActivity;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;
import com.zenrimex.cloud.JCClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Home: header and red points by login and village, the entry checks, the second-device logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    /**
     * Casts without checking, so id must name a TextView in the activity.
     */
    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The device's push tags, as the push stand-in lists them. */
    public static String pushTags() {
        // A one-slot array lets the anonymous callback hand back its response; it is read right
        // after listTags returns, so the result is null unless onSuccess ran before then.
        final String[] tags = new String[1];
        PushServiceFactory.getCloudPushService().listTags(1, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                tags[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        return tags[0];
    }

    /** Waits for the call client's background login or logout to land. */
    public static void awaitState(JCClient client, int state) throws InterruptedException {
        // Polls up to 200 times at 10ms, about two seconds, and then asserts, so a timeout reports
        // the expected and actual states.
        for (int i = 0; i < 200 && client.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, client.getState());
    }

    private static View entry(MainActivity activity, String title) {
        RecyclerView rv = activity.findViewById(R.id.home_rv);
        // Only attached children are searched, so the entry must be on screen; each item's title
        // is read from mine_tv.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.mine_tv)).getText().toString())) {
                return item;
            }
        }
        // An AssertionError makes a missing entry fail the test like any other assertion.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void villageHeaderRedPointsUserInfoAndPush() throws Exception {
        TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        MainActivity activity = TestSupport.launchHome();

        assertEquals("欢迎回家", text(activity, R.id.notice_tv));
        assertEquals("阳光花园", text(activity, R.id.login_select_village_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.login_tv).getVisibility());
        // The seed flags bill, notice and integralTask, not serviceWork.
        for (String title : new String[]{"小区公告", "钥匙管理", "生活账单", "联系物业", "开门记录", "成长任务"}) {
            View red = entry(activity, title).findViewById(R.id.home_have_noice_mark_iv);
            // The red point must be visible exactly when the title appears in the joined flagged
            // titles; a substring check works for these titles.
            assertEquals(title, "小区公告生活账单成长任务".contains(title), red.getVisibility() == View.VISIBLE);
        }
        // The cache key is the user id, 1 here, prefixed to USER_AND_ROOM.
        UserAndRoomBean cached = Hawk.get(1 + HawkProperty.USER_AND_ROOM);
        assertEquals(1, cached.getData().getGhsUserDO().getId());
        // Choosing a room in village 1 tags the device with village_1.
        assertTrue(pushTags().contains("village_1"));
    }

    @Test
    public void openedEntriesClearTheirRedPoints() throws Exception {
        TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        ActivityController<MainActivity> home = TestSupport.launchHomeController();
        // Titles still expected to show a red point; each opened entry is removed from this
        // string.
        String shown = "小区公告生活账单成长任务";
        for (String opened : new String[]{"生活账单", "小区公告", "成长任务"}) {
            entry(home.get(), opened).performClick();
            Intent intent = shadowOf(home.get()).getNextStartedActivity();
            // Home is paused while the entry's own screen runs, then resumed and idled, so the
            // check sees home after it comes back.
            home.pause();
            // The class named in the started intent is loaded and launched with that intent, so
            // each entry's own screen is the one that runs.
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().pause();
            TestSupport.idle();
            home.resume();
            TestSupport.idle();
            shown = shown.replace(opened, "");
            // 联系物业 is checked each time as a title whose point must stay hidden.
            for (String title : new String[]{"小区公告", "生活账单", "成长任务", "联系物业"}) {
                View red = entry(home.get(), title).findViewById(R.id.home_have_noice_mark_iv);
                assertEquals(opened + " opened, " + title, shown.contains(title), red.getVisibility() == View.VISIBLE);
            }
        }
        home.pause();
    }

    @Test
    public void roomNoLongerTheUsersSaysSo() throws Exception {
        TestSupport.login("13800000001");
        // Room record 103 belongs to another user.
        UserInfoUtil.getInstance().saveCurrentVillageBean(GsonManager.getInstance().parseJsonToBean("{\"id\":103,\"roomId\":11,\"villageId\":1}", RoomListBean.DataBean.class));
        // Launching home with the saved room must end in the permission toast.
        TestSupport.launchHome();
        assertEquals("未检测到小区权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entryRefusedWithoutVillage() throws Exception {
        // No room is chosen for this account, so the header shows the village prompt.
        TestSupport.login("13800000002");
        MainActivity activity = TestSupport.launchHome();
        assertEquals("选择小区", text(activity, R.id.login_select_village_tv));

        entry(activity, "生活账单").performClick();
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        // A null next intent proves the check stops the launch rather than only showing a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void disabledAccountCannotOpenRecords() throws Exception {
        TestSupport.login("13800000004");
        TestSupport.chooseRoom(11);
        MainActivity activity = TestSupport.launchHome();

        entry(activity, "开门记录").performClick();
        assertEquals("您的账号已被停用\n请联系物业", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void secondDeviceDialogLogsOut() throws Exception {
        LoginBean first = TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        // A placeholder cached record, which the logout below must remove.
        Hawk.put(1 + HawkProperty.USER_AND_ROOM, new UserAndRoomBean());
        TestSupport.login("13800000001");
        // Putting the first login's bean back under IS_LOGIN after the second login leaves the app
        // holding the earlier session when home launches.
        Hawk.put(HawkProperty.IS_LOGIN, first);
        JCClient client = JCManager.getInstance().client;
        // The call client is logged in and awaited first, so the logout can later be seen taking
        // it back to idle.
        client.login("13800000001", "1000");
        awaitState(client, JCClient.STATE_LOGINED);
        MainActivity activity = TestSupport.launchHome();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Confirming must start the login, remove IS_LOGIN and the user's cached record, drop the
        // village_1 tag and log the call client out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Hawk.contains(HawkProperty.IS_LOGIN));
        assertFalse(Hawk.contains(1 + HawkProperty.USER_AND_ROOM));
        assertFalse(pushTags().contains("village_1"));
        awaitState(client, JCClient.STATE_IDLE);
    }
}
