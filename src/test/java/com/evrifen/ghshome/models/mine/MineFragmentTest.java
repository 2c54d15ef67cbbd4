/*
 * Tests the 我的 tab of the launcher: the rows that open screens for a logged-in user, the login
 * prompt for a visitor, and the use guide down to a single picture. setUp opens the launcher on
 * the second tab before each test. The helper click taps a view and returns the next activity it
 * started, or null if none started. open first checks that the row is shown, then returns the
 * class name of the screen it opened.
 */
package com.evrifen.ghshome.models.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.custom.MineCustomView;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BasebillInfoActivity;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.models.mine.mine_prize.MyPrizeActivity;
import com.evrifen.ghshome.models.mine.suggestion.MySuggestionActivity;
import com.evrifen.ghshome.models.mine.system_notice.SystemNoticeActivity;
import com.evrifen.ghshome.models.mine.use_guide.UseGuideActivity;
import com.evrifen.ghshome.models.mine.use_guide.UserGuideDisplayActivity;
import com.evrifen.ghshome.models.mine.use_guide.UserGuidePayCostActivity;
import com.evrifen.ghshome.tools.PubUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The 我的 tab: each row opens its screen, the user's rows after a login; the guide down to one image. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private BackendServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
        this.home = TestSupport.launchHome();
        ((ViewPager) this.home.findViewById(R.id.main_vp)).setCurrentItem(1);
        TestSupport.idle();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String open(int row) {
        // A row that is not shown makes the test fail here, instead of the click passing without
        // notice.
        assertTrue(this.home.findViewById(row).isShown());
        Intent next = click(this.home, row);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensOnceLoggedIn() throws Exception {
        TestSupport.login("13800000001");
        assertEquals(MyPrizeActivity.class.getName(), open(R.id.mine_prize_mcv));
        assertEquals(MySuggestionActivity.class.getName(), open(R.id.mine_suggestion_mcv));
        assertEquals(SystemNoticeActivity.class.getName(), open(R.id.mine_system_notice_mcv));
        int[] bills = {R.id.mine_water_bill_mcv, R.id.mine_electricity_bill_mcv, R.id.mine_property_bill_mcv};
        for (int tag = 1; tag <= 3; tag++) {
            // The flag is cleared before each row, so true after the click shows that this row set
            // it.
            PubUtil.BILL_INFO_FROM_MINE = false;
            assertEquals(BasebillInfoActivity.class.getName(), open(bills[tag - 1]));
            assertTrue(PubUtil.BILL_INFO_FROM_MINE);
            // Rows 1 to 3, in the order of the bills array, set the bill tag to water, electricity
            // and property.
            assertEquals(tag, PubUtil.MINE_BILL_TAG);
        }
    }

    @Test
    public void userRowsAskForALogin() {
        // Without a login the row starts no screen and shows a toast instead.
        assertNull(open(R.id.mine_prize_mcv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(open(R.id.mine_water_bill_mcv));
    }

    @Test
    public void guideKeyShowsItsTitleAndImage() {
        Intent next = click(this.home, R.id.mine_use_guide_mcv);
        Activity menu = Robolectric.buildActivity(UseGuideActivity.class, next).setup().get();
        // Each screen is built from the intent that the previous screen's click started.
        Activity pay = Robolectric.buildActivity(UserGuidePayCostActivity.class, click(menu, R.id.use_guide_pay_mcv)).setup().get();
        assertEquals("如何缴费", ((MineCustomView) pay.findViewById(R.id.use_guide_mcv1)).gettitleBarLeftTv().getText());
        AppCompatActivity shown = Robolectric.buildActivity(UserGuideDisplayActivity.class, click(pay, R.id.use_guide_mcv1)).setup().get();
        assertEquals("如何缴费", shown.getSupportActionBar().getTitle());
        ImageView image = shown.findViewById(R.id.photoview);
        // Checks by resource id which image the display screen loaded.
        assertEquals(R.mipmap.user_guide_pay_how, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
