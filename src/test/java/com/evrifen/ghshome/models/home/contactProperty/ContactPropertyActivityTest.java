/*
 * Logs a seeded user in against a local backend, chooses room 11 or 12, and drives the
 * contact-property screen. It checks the property phone and its dial intent, the unfinished-order
 * tab, and the finished-order tab, where descriptions expand, orders are rated through a star
 * dialog and deleted after a confirmation. open() builds the activity and settle() repeatedly
 * drains backend replies and main-looper time, so lists are filled and laid out before assertions.
 * Native graphics and a fixed 360x640dp screen give views real sizes, which the star touch and the
 * collapsed description depend on. Fragment views are reached through the fragments' static
 * getInstance().
 */
package com.evrifen.ghshome.models.home.contactProperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.custom.StarBar;
import com.evrifen.ghshome.models.home.contactProperty.finished_order.FinishedOrderFragment;
import com.evrifen.ghshome.models.home.contactProperty.unfinish_order.UnFinishOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** The 联系物业 screen against the backend: phone, unfinished tab, finished tab with rating and deleting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ContactPropertyActivityTest {
    private BackendServer server;
    /**
     * Set only in open(); tearDown destroys it, so every test must call open() first.
     */
    private ActivityController<ContactPropertyActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The seeded account whose rooms and orders the assertions expect.
        TestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void showsPhoneAndUnfinishedOrdersAndDialsOnTap() throws Exception {
        TestSupport.chooseRoom(11);
        ContactPropertyActivity activity = open();
        assertEquals("联系物业", activity.getSupportActionBar().getTitle());
        TextView phone = activity.findViewById(R.id.contact_property_phone_tv);
        assertEquals("物业电话：0571-88886666", phone.getText().toString());
        // Room 11 has one unfinished order in the seed, shown as the list's only child.
        RecyclerView unfinished = UnFinishOrderFragment.getInstance().getView().findViewById(R.id.contract_property_unfinish_rv);
        assertEquals(1, unfinished.getChildCount());
        assertEquals("电梯运行时有异响，请安排检修。", text(unfinished.getChildAt(0), R.id.order_description_tv));

        phone.performClick();
        // Tapping the phone starts ACTION_DIAL with a tel: URI built from the number after the
        // label.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
    }

    @Test
    public void finishedOrdersExpandAndAreRated() throws Exception {
        TestSupport.chooseRoom(11);
        RecyclerView list = finishedList(open());
        // Child 0 is already rated: its action row order_ll is hidden and its stored mark of 4
        // shows on the star bar.
        assertEquals(2, list.getChildCount());
        View rated = list.getChildAt(0);
        assertEquals("已评价", text(rated, R.id.order_status_tv));
        assertEquals(View.GONE, rated.findViewById(R.id.order_ll).getVisibility());
        assertEquals(4f, ((StarBar) rated.findViewById(R.id.contract_property_star)).getStarMark(), 0f);

        View unrated = list.getChildAt(1);
        assertEquals("已完成", text(unrated, R.id.order_status_tv));
        assertEquals("评价", text(unrated, R.id.order_finish_tv));
        // Depends on width: at 360dp the long description is cut and ends in the expand marker,
        // including its trailing space; the message argument prints the actual text on failure.
        String collapsed = text(unrated, R.id.order_description_tv);
        assertTrue(collapsed, collapsed.endsWith("…查看全文 "));
        unrated.findViewById(R.id.order_description_tv).performClick();
        // Lets the expanded text lay out before it is read again.
        settle();
        assertTrue(text(unrated, R.id.order_description_tv).endsWith("是否也有问题。"));

        unrated.findViewById(R.id.order_finish_tv).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StarBar stars = dialog.findViewById(R.id.contract_property_evaluation_star);
        // A single ACTION_DOWN one pixel inside the bar's right edge, at y 5 with no meta state,
        // must give the full mark of 5.
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 5, 0));
        assertEquals(5f, stars.getStarMark(), 0f);
        dialog.findViewById(R.id.contract_property_evaluation_confirm_tv).performClick();
        settle();
        // Row 1 is read again after the reply, so the assertions see the view as rebound.
        View nowRated = list.getChildAt(1);
        assertEquals("已评价", text(nowRated, R.id.order_status_tv));
        assertEquals(5f, ((StarBar) nowRated.findViewById(R.id.contract_property_star)).getStarMark(), 0f);
    }

    @Test
    public void deletingAsksFirstAndRemovesTheOrder() throws Exception {
        TestSupport.chooseRoom(11);
        RecyclerView list = finishedList(open());
        // Clicking the positive button leaves both rows, so in this dialog it is not the choice
        // that deletes.
        list.getChildAt(1).findViewById(R.id.order_cancel_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).findViewById(R.id.order_cancel_tv).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button carries the yes label and is the one that deletes; afterwards only
        // the rated order remains, at position 0.
        assertEquals("是", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals("已评价", text(list.getChildAt(0), R.id.order_status_tv));
    }

    @Test
    public void roomWithoutOrdersShowsBothEmptyTexts() throws Exception {
        // Room 12 has no orders in either list.
        TestSupport.chooseRoom(12);
        ContactPropertyActivity activity = open();
        View unfinished = UnFinishOrderFragment.getInstance().getView();
        // The unfinished list is hidden, and the shared no-data text takes its place.
        assertEquals(View.GONE, unfinished.findViewById(R.id.contract_property_unfinish_rv).getVisibility());
        assertEquals("您没有未完成的订单", text(unfinished, R.id.activity_no_data_tv));
        // Called only to switch tabs and settle; the returned list is not needed here.
        finishedList(activity);
        View finished = FinishedOrderFragment.getInstance().getView();
        assertEquals(View.VISIBLE, finished.findViewById(R.id.activity_no_data_tv).getVisibility());
        assertEquals("您没有已完成的订单", text(finished, R.id.activity_no_data_tv));
    }

    private ContactPropertyActivity open() throws Exception {
        controller = Robolectric.buildActivity(ContactPropertyActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Turns to the finished tab by its tab text and waits for its list. */
    private static RecyclerView finishedList(ContactPropertyActivity activity) throws Exception {
        activity.findViewById(R.id.contact_property_finished_tab).performClick();
        settle();
        // Checking that the pager reached page 1 fails early when the tab click did nothing,
        // instead of asserting on a fragment view that is not showing.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.contact_property_vp)).getCurrentItem());
        return FinishedOrderFragment.getInstance().getView().findViewById(R.id.contract_property_finished_rv);
    }

    /** Lets replies arrive and the views lay out. */
    private static void settle() throws Exception {
        // Three rounds of draining plus 100ms of looper time give chained replies and delayed
        // posts room to finish; a single round may leave later work pending.
        for (int i = 0; i < 3; i++) {
            TestSupport.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Casts without checking, so id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
