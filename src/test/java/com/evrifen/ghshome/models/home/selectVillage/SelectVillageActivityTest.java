/*
 * Tests the village picker: the current room's card, the list of the user's other rooms,
 * confirming another room, and the two ways the screen refuses. The first test goes from the
 * launcher into the picker and back, and passes the result to the launcher by hand. It then checks
 * what follows from the new village: the stored village id, the call client login, the push tag
 * and the Bluetooth list stored for the door. Helpers for waiting on the client, reading push tags
 * and reading text come from HomeFragmentTest.
 */
package com.evrifen.ghshome.models.home.selectVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.bean.BluetoothsBean;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.main.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendServer;

import static com.evrifen.ghshome.models.home.home_fragment.HomeFragmentTest.awaitState;
import static com.evrifen.ghshome.models.home.home_fragment.HomeFragmentTest.pushTags;
import static com.evrifen.ghshome.models.home.home_fragment.HomeFragmentTest.text;

/** Select village: from home to the picker and back with another village; the refusals. */
@RunWith(RobolectricTestRunner.class)
public class SelectVillageActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static SelectVillageActivity open() throws InterruptedException {
        SelectVillageActivity activity = Robolectric.buildActivity(SelectVillageActivity.class).setup().get();
        // Lets the room list reply arrive before the test reads the screen.
        TestSupport.idle();
        return activity;
    }

    @Test
    public void choosingAnotherVillageRebindsAndHomeShowsIt() throws Exception {
        TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        MainActivity home = TestSupport.launchHome();
        home.findViewById(R.id.login_select_village_ll).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        SelectVillageActivity activity = Robolectric.buildActivity(SelectVillageActivity.class, started.intent).setup().get();
        TestSupport.idle();

        View card = activity.findViewById(R.id.select_village_currentVillage_ll);
        assertEquals("阳光花园一期", ((TextView) card.findViewById(R.id.select_village_name_tv)).getText().toString());
        assertEquals("其他小区", text(activity, R.id.select_village_allVillage_tv));
        RecyclerView rv = activity.findViewById(R.id.select_village_rv);
        // The current room is shown in its own card, so the list holds only the one other room.
        // getChildCount counts laid-out rows, which covers the whole of this short list.
        assertEquals(1, rv.getChildCount());
        View other = rv.getChildAt(0);
        assertEquals("8幢2单元1202", ((TextView) other.findViewById(R.id.select_village_unit_tv)).getText().toString());
        other.performClick();
        // The other room is picked by tapping its row, then confirmed.
        activity.findViewById(R.id.select_village_confirm_tv).performClick();

        assertTrue(activity.isFinishing());
        // 98 is the picker's result code for a changed village.
        assertEquals(98, shadowOf(activity).getResultCode());
        assertEquals(2, UserInfoUtil.getInstance().getVillageId());
        awaitState(JCManager.getInstance().client, JCClient.STATE_LOGINED);
        // The push tags follow the new village id.
        assertEquals("village_2", pushTags());

        // The launcher gets code 98 by hand; it then shows the new village name and stores that
        // village's door Bluetooth address.
        shadowOf(home).receiveResult(started.intent, 98, null);
        TestSupport.idle();
        assertEquals("翠竹苑", text(home, R.id.login_select_village_tv));
        assertEquals(Collections.singletonList("C8:FD:19:3A:02:31"), Hawk.get(HawkProperty.BLUE_ADDRS_LIST));
        assertEquals(1, ((BluetoothsBean) Hawk.get(HawkProperty.BLUE_ADDRS)).getData().size());
    }

    @Test
    public void confirmWithNothingPickedAsksForAVillage() throws Exception {
        TestSupport.login("13800000001");
        SelectVillageActivity activity = open();
        // No room is chosen in this test, so there is no current-village card and both of the
        // user's rooms are in the list.
        assertEquals(View.GONE, activity.findViewById(R.id.select_village_currentVillage_ll).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.select_village_rv)).getChildCount());

        activity.findViewById(R.id.select_village_confirm_tv).performClick();
        // Confirming with nothing picked only shows a toast and keeps the screen open.
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userWithoutRoomsSeesNoDataText() throws Exception {
        // The user logged in here has no rooms, so there is no list and no confirm button.
        TestSupport.login("13800000002");
        SelectVillageActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_no_data_tv).getVisibility());
        assertEquals("未检测到小区信息，请联系物业或业主完善您的信息", text(activity, R.id.activity_no_data_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.select_village_confirm_tv).getVisibility());
    }
}
