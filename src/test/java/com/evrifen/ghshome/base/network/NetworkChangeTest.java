/*
 * Feeds connectivity broadcasts to Robolectric activities and checks two things: a lost network
 * reaches subscribers on the library EventManager bus as a NetworkChangeEvent, and the resumed
 * screen then shows the LOST toast, while a connected broadcast shows nothing. broadcast() is the
 * shared way in for every network test. The test object can itself subscribe through
 * onNetworkChange, which collects each event's isConnected flag in events. Other tests bind the
 * two remote-open adapters to parsed JSON rows and check the action-bar titles of three screens.
 */
package com.evrifen.ghshome.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.bean.RemoteOpenLockDevBean;
import com.evrifen.ghshome.models.home.keyManager.allot_key.AllotKeyActivity;
import com.evrifen.ghshome.models.home.openRecord.OpenRecordActivity;
import com.evrifen.ghshome.models.home.remote_open.adapter.RemoteOpenCellDoorAdapter;
import com.evrifen.ghshome.models.home.remote_open.adapter.RemoteOpenDoorAdapter;
import com.evrifen.ghshome.models.home.villageNotice.VillageNoticeActivity;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.tools.GsonManager;

import io.javac.ManyBlue.manager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Network changes reach the resumed screen; the remote-open rows; the screens HomeFragment only opens. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    /**
     * ShadowToast.showedToast compares against this exact text, so it must match the app's toast
     * character for character.
     */
    private static final String LOST = "网络连接已断开，请检查网络设置";
    /**
     * Holds the connectivity flags delivered to onNetworkChange, in arrival order; JUnit builds a
     * new instance per test, so each test starts with an empty list.
     */
    private final List<Boolean> events = new ArrayList<>();

    /**
     * Only a loss clears the shadow's active network; for connected=true whatever active network
     * the shadow already reports is left in place.
     */
    private static void broadcast(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        // Idling the main looper runs the broadcast's receivers and anything they post before the
        // caller asserts; without it the events list and toast would still be empty.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Receives events only while the test is registered on the library bus, adding one entry per
     * delivered event.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        this.events.add(event.isConnected);
    }

    @Test
    public void oneLostBroadcastIsOneEventToldByTheResumedScreen() {
        // setup() takes the activity through create, start and resume, so it is the resumed screen
        // when the broadcast arrives.
        ActivityController<VillageNoticeActivity> controller = Robolectric.buildActivity(VillageNoticeActivity.class).setup();
        // Registering after setup and unregistering before pause confines the capture to this one
        // broadcast, so singletonList(false) proves a single loss gives exactly one event.
        EventManager.getLibraryEvent().register(this);
        broadcast(false);
        EventManager.getLibraryEvent().unregister(this);
        controller.pause();
        assertEquals(Collections.singletonList(false), this.events);
        assertTrue(ShadowToast.showedToast(LOST));
    }

    @Test
    public void launcherTellsWhenTheNetworkIsLost() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.launchHomeController();
        // The launched home screen must already be registered on the library bus before the loss
        // is broadcast.
        assertTrue(EventManager.getLibraryEvent().isRegistered(controller.get()));
        broadcast(false);
        controller.pause();
        assertTrue(ShadowToast.showedToast(LOST));
    }

    @Test
    public void screenListensOnlyWhileResumedAndStaysQuietWhenConnected() {
        ActivityController<OpenRecordActivity> controller = Robolectric.buildActivity(OpenRecordActivity.class).setup();
        // A connected broadcast must produce no toast at all; getTextOfLatestToast is null only if
        // none was shown during this test.
        broadcast(true);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Registration is checked while resumed and again after pause, pinning that the screen
        // leaves the bus when paused.
        assertTrue(EventManager.getLibraryEvent().isRegistered(controller.get()));
        controller.pause();
        assertFalse(EventManager.getLibraryEvent().isRegistered(controller.get()));
    }

    @Test
    public void remoteOpenRowsShowDeviceNames() {
        // Two village locks parsed with the app's GsonManager; their positions 0 and 1 feed both
        // adapters below.
        RemoteOpenLockDevBean bean = GsonManager.getInstance().parseJsonToBean(
                "{\"code\":1000,\"data\":{\"villageLock\":[{\"deviceName\":\"东门\"},{\"deviceName\":\"1单元\"}]}}", RemoteOpenLockDevBean.class);
        // A set-up activity supplies the context for the FrameLayout parents the holders are
        // created in.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RemoteOpenDoorAdapter door = new RemoteOpenDoorAdapter(R.layout.remote_open_door_item);
        RemoteOpenCellDoorAdapter cell = new RemoteOpenCellDoorAdapter(R.layout.remote_open_cell_door_item);
        RecyclerView.Adapter<?>[] adapters = {door, cell};
        door.setNewData(bean.getData().getVillageLock());
        cell.setNewData(bean.getData().getVillageLock());
        for (RecyclerView.Adapter adapter : adapters) {
            // The bound count 2 matches the two parsed locks; a larger bound would bind past the
            // data.
            for (int i = 0; i < 2; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
                adapter.bindViewHolder(holder, i);
                // The row's itemView must itself be the TextView holding that lock's deviceName,
                // so a layout that wraps the text in another view fails this cast.
                assertEquals(bean.getData().getVillageLock().get(i).getDeviceName(), ((TextView) holder.itemView).getText().toString());
            }
        }
    }

    @Test
    public void startedScreensOpenWithTheirTitles() {
        // Screens and titles pair by index, so both must keep the same order, and the loop bound 3
        // is their shared length.
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(VillageNoticeActivity.class, OpenRecordActivity.class, AllotKeyActivity.class);
        String[] titles = {"小区公告", "开门记录", "钥匙管理"};
        for (int i = 0; i < 3; i++) {
            // Each screen is set up and then paused before its action-bar title is read.
            AppCompatActivity screen = Robolectric.buildActivity(screens.get(i)).setup().pause().get();
            assertEquals(titles[i], screen.getSupportActionBar().getTitle());
        }
    }
}
