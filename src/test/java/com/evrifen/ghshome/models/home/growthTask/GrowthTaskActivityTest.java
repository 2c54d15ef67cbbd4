/*
 * Logs in seeded user 13800000001 against a local backend and opens the growth-task screen in
 * setUp. It checks the growth value, the seven-day sign-in strip, the task list's claim buttons,
 * daily sign-in, pull-to-refresh, the gift-bag dialog, and the level text and progress bar of the
 * integral-detail screen. green() reads button state by comparing a view's background with the
 * click_green_shape drawable. Rows are found by adapter position through
 * findViewHolderForAdapterPosition, so every position asserted must be laid out on the fixed
 * 360x640dp screen. Each action that reaches the server is followed by TestSupport.idle() before
 * asserting.
 */
package com.evrifen.ghshome.models.home.growthTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.models.home.growthTask.integralDetail.IntegralDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

/** 成长任务 and 积分细则 for the seeded user 13800000001 (320 growth value, 6 days signed up to yesterday). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class GrowthTaskActivityTest {
    private BackendServer server;
    private GrowthTaskActivity activity;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
        TestSupport.login("13800000001");
        this.activity = Robolectric.buildActivity(GrowthTaskActivity.class).setup().get();
        // Waits for the first replies so each test starts from loaded tasks and sign-in data.
        TestSupport.idle();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void showsTasksAndSignsInOnceADay() throws Exception {
        assertEquals("成长值320", text(R.id.growth_task_integral_tv));
        assertEquals(View.VISIBLE, this.activity.findViewById(R.id.growth_task_limit_task_ll).getVisibility());
        assertEquals("已连续签到6天", text(R.id.growth_task_sign_in_days_tv));
        // The sixth day's button shows no text, and the last prize stays unclickable until today's
        // sign-in.
        assertEquals("", text(R.id.growth_task_sign_in_sixth_bt));
        assertFalse(this.activity.findViewById(R.id.growth_task_sign_in_last_prize_bt).isClickable());
        // Eight adapter items; position 4 is a header whose itemView is the TextView itself.
        assertEquals(8, list().getAdapter().getItemCount());
        assertEquals("每日任务", ((TextView) row(4)).getText().toString());
        // Per the seed: row 1 can be claimed, row 2 is claimed, row 3 cannot be claimed yet, and
        // row 6 can be claimed with 2 of 3 done.
        assertTrue(green(receive(1)));
        assertEquals("已领取", receive(2).getText().toString());
        assertFalse(green(receive(3)));
        assertTrue(green(receive(6)));
        assertEquals("2/3", ((TextView) row(6).findViewById(R.id.growth_task_completion_tv)).getText().toString());
        View image = this.activity.findViewById(R.id.growth_task_limit_bg_iv);
        // Polls up to 100 idles while the background is still a ColorDrawable; the limited-task
        // image has loaded once it is anything else.
        for (int i = 0; i < 100 && image.getBackground() instanceof ColorDrawable; i++) {
            TestSupport.idle();
        }
        assertFalse("limited task image loaded", image.getBackground() instanceof ColorDrawable);

        // Signing in adds 10, taking 320 to 330, and the seventh day makes the last prize
        // clickable.
        this.activity.findViewById(R.id.growth_task_sign_in_tv).performClick();
        TestSupport.idle();
        assertEquals("成长值330", text(R.id.growth_task_integral_tv));
        assertEquals("已签到", text(R.id.growth_task_sign_in_tv));
        assertEquals("有礼品可以领取", text(R.id.growth_task_sign_in_days_tv));
        assertTrue(this.activity.findViewById(R.id.growth_task_sign_in_last_prize_bt).isClickable());
        // A second tap on the same day must add nothing, so the value stays 330.
        this.activity.findViewById(R.id.growth_task_sign_in_tv).performClick();
        TestSupport.idle();
        assertEquals("成长值330", text(R.id.growth_task_integral_tv));

        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // fetches it and calls onRefresh directly, standing in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(this.activity.findViewById(R.id.growth_task_sl))).onRefresh();
        TestSupport.idle();
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // After the refresh the daily sign-in task in row 5 can be claimed, and today's sign-in
        // state is kept.
        assertTrue("每日签到 can be claimed", green(receive(5)));
        assertEquals("已签到", text(R.id.growth_task_sign_in_tv));
    }

    @Test
    public void claimAddsTheIntegralAndGreysTheButton() throws Exception {
        // Claiming row 1 adds 20, taking 320 to 340.
        receive(1).performClick();
        TestSupport.idle();
        assertEquals("成长值340", text(R.id.growth_task_integral_tv));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", receive(1).getText().toString());
        assertFalse(green(receive(1)));
        // A second tap on a claimed row shows no new toast and changes nothing; counting toasts
        // catches even an identical repeat message.
        int toasts = ShadowToast.shownToastCount();
        receive(1).performClick();
        TestSupport.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("成长值340", text(R.id.growth_task_integral_tv));

        // The claimed row's holder, reused for a row that can still be claimed.
        TextView reused = receive(1);
        // Binding position 6 into row 1's holder checks that the adapter sets the text and
        // background for each row, instead of keeping the claimed look.
        list().getAdapter().bindViewHolder(list().findViewHolderForAdapterPosition(1), 6);
        assertEquals("领取", reused.getText().toString());
        assertTrue(green(reused));
    }

    @Test
    public void giftBagOpensOnceAfterSevenDays() throws Exception {
        // Today's sign-in comes first, since the prize button becomes clickable only after it.
        View prize = this.activity.findViewById(R.id.growth_task_sign_in_last_prize_bt);
        this.activity.findViewById(R.id.growth_task_sign_in_tv).performClick();
        TestSupport.idle();
        prize.performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得10元缴费代金券", ((TextView) dialog.findViewById(R.id.growth_voucher_type_tv)).getText().toString());
        assertEquals("礼物已领取", text(R.id.growth_task_sign_in_days_tv));
        dialog.dismiss();
        prize.performClick();
        TestSupport.idle();
        // The second tap opens no new dialog, so the latest dialog is still the dismissed one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void integralDetailShowsLevelAndBar() throws Exception {
        this.activity.findViewById(R.id.growth_task_detail_record_tv).performClick();
        // The started intent is passed into a new IntegralDetailActivity, so the detail screen
        // gets whatever extras the task screen sent.
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals("白银会员", ((TextView) detail.findViewById(R.id.integral_level_name_tv)).getText().toString());
        // 500 minus 320 leaves the 180 the notice asks for.
        assertEquals("再获得180成长值达到黄金会员", ((TextView) detail.findViewById(R.id.integral_level_notice_tv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.integral_level_rule_tv)).getText().toString().startsWith("成长值规则"));
        View bar = detail.findViewById(R.id.integral_level_pb);
        // The bar is drawn into a bitmap and sampled along its middle row: 320 of 500 is 64%, so
        // the pixel at 60% matches the filled pixel at 10%, and the one at 68% lies past the fill
        // and differs.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int y = bar.getHeight() / 2;
        assertEquals("320 of 500 filled", bitmap.getPixel(bar.getWidth() * 60 / 100, y), bitmap.getPixel(bar.getWidth() / 10, y));
        assertTrue(bitmap.getPixel(bar.getWidth() * 60 / 100, y) != bitmap.getPixel(bar.getWidth() * 68 / 100, y));
    }

    private String text(int id) {
        return ((TextView) this.activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return this.activity.findViewById(R.id.growth_task_rv);
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView receive(int position) {
        return row(position).findViewById(R.id.growth_task_receive_tv);
    }

    private boolean green(View v) {
        // Compares ConstantState so two separately loaded copies of the same drawable resource
        // count as equal.
        return v.getBackground().getConstantState().equals(this.activity.getResources().getDrawable(R.drawable.click_green_shape).getConstantState());
    }
}
