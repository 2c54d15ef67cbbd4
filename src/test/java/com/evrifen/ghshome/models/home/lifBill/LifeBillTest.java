/*
 * Drives the unpaid-bill screen and the bill-history screen against a local test backend and
 * checks what the user sees. Each test logs in as the same mobile in setUp, picks a room, builds
 * the activity with Robolectric and idles until the backend replies arrive. The helper item binds
 * any adapter position into a fresh holder, and text reads a label from either a plain TextView or
 * a custom row. Pay outcomes depend on the static PayReq.paid flag, which tearDown puts back to
 * false. The history test chains three screens by hand: the unpaid screen's intent opens history,
 * and history's intent opens the month picker.
 */
package com.evrifen.ghshome.models.home.lifBill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.custom.MineEditCustomView;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BasebillInfoActivity;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.MineBillSelectDateActivity;
import com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.LifeBillUnPayActivity;
import com.evrifen.ghshome.tools.CalendarUtil;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The unpaid bills of room 11 (this month: water and property unpaid, electricity paid by another) and the bill history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LifeBillTest {
    /**
     * A fresh backend for each test, started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
        TestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        // PayReq.paid is static, so a test that sets it to true would change the pay reply of
        // every later test in the same JVM if it were not reset here.
        PayReq.paid = false;
        this.server.stop();
    }

    private LifeBillUnPayActivity unPay() throws Exception {
        // Room 11 is chosen before the activity is built, so its first load already asks for that
        // room's bills.
        TestSupport.chooseRoom(11);
        LifeBillUnPayActivity activity = Robolectric.buildActivity(LifeBillUnPayActivity.class).setup().get();
        // Waits for the bill list reply, so the adapter is filled before any test reads it.
        TestSupport.idle();
        return activity;
    }

    /** Item at position of the list, bound as the adapter binds it. */
    private static View item(Activity activity, int id, int position) {
        // A new holder is created and bound for the position instead of reading a laid-out child,
        // so positions below the visible area can be checked too.
        RecyclerView rv = activity.findViewById(id);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View item, int id) {
        View view = item.findViewById(id);
        // A view that is not a TextView is cast to MineEditCustomView and its right-hand text is
        // read; a view of any other type throws ClassCastException.
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText() : ((MineEditCustomView) view).gettitleBarRightTv().getText());
    }

    @Test
    public void unpaidCardsByFeeType() throws Exception {
        LifeBillUnPayActivity activity = unPay();
        String month = CalendarUtil.getCurrentMonth();
        // Six rows: for each of the three fee types, a header row followed by one bill card.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.life_bill_un_pay_rv)).getAdapter().getItemCount());
        // The header rows are bare TextViews, so the bound item itself is cast and read.
        assertEquals("水费", ((TextView) item(activity, R.id.life_bill_un_pay_rv, 0)).getText().toString());
        View water = item(activity, R.id.life_bill_un_pay_rv, 1);
        assertEquals(month + " 水费", text(water, R.id.bill_unpay_title_tv));
        // 42.00元 is the water amount before any coupon; chosenCouponLowersTheCardsAmount starts
        // from this figure.
        assertEquals("42.00元", text(water, R.id.bill_unpay_total_amount_should_pay_tv));
        assertEquals("缴费", text(water, R.id.bill_unpay_pay_tv));
        assertEquals("电费", ((TextView) item(activity, R.id.life_bill_un_pay_rv, 2)).getText().toString());
        // Position 3 is the electricity card; another payer has it in progress, so its button
        // reads 缴费中 instead of 缴费.
        assertEquals("缴费中", text(item(activity, R.id.life_bill_un_pay_rv, 3), R.id.bill_unpay_pay_tv));
        View property = item(activity, R.id.life_bill_un_pay_rv, 5);
        assertEquals(month + " 物业费", text(property, R.id.bill_unpay_title_tv));
        // Only the property card is checked for its visible note row.
        assertEquals(View.VISIBLE, property.findViewById(R.id.bill_unpay_note_ll).getVisibility());
        // The empty-state text stays hidden once any bill is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_no_data_tv).getVisibility());
    }

    @Test
    public void roomWithoutBillThisMonthSaysSo() throws Exception {
        // Stores the room directly as a parsed bean instead of calling chooseRoom; room 13 has no
        // bill this month.
        UserInfoUtil.getInstance().saveCurrentVillageBean(GsonManager.getInstance().parseJsonToBean("{\"roomId\":13,\"villageId\":1}", RoomListBean.DataBean.class));
        LifeBillUnPayActivity activity = Robolectric.buildActivity(LifeBillUnPayActivity.class).setup().get();
        TestSupport.idle();
        TextView noData = activity.findViewById(R.id.activity_no_data_tv);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("很干净，一个账单也没有", noData.getText().toString());
    }

    @Test
    public void reusedCardShowsItsOwnPayState() throws Exception {
        // Room 12 this month: water failed (继续缴费), property paid with its time shown.
        TestSupport.chooseRoom(12);
        LifeBillUnPayActivity activity = Robolectric.buildActivity(LifeBillUnPayActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView rv = activity.findViewById(R.id.life_bill_un_pay_rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // One holder is bound first to the paid property card and then to the failed water card.
        // Each bind has to set the button and the order time again, or state left by the first
        // bind would show on the second.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(3));
        adapter.bindViewHolder(holder, 3);
        // Paid card: it has no pay button.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.bill_unpay_pay_tv).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.bill_unpay_pay_tv).getVisibility());
        // Water was never paid, so the paid time row from the property bind must be hidden again.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.bill_unpay_order_time_mcv).getVisibility());
        assertEquals("继续缴费", text(holder.itemView, R.id.bill_unpay_pay_tv));
    }

    @Test
    public void chosenCouponLowersTheCardsAmount() throws Exception {
        LifeBillUnPayActivity activity = unPay();
        View water = item(activity, R.id.life_bill_un_pay_rv, 1);
        // The coupon row opens a list dialog; idle lets the coupon reply fill it.
        water.findViewById(R.id.bill_unpay_prize_mcv).performClick();
        TestSupport.idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Looks for the coupon by its label, so the test does not depend on the order of coupons
        // in the dialog.
        int pick = 0;
        while (!"5元水费券".equals(list.getAdapter().getItem(pick))) {
            pick++;
        }
        // Position and id are both pick; the null view is enough for the dialog's click listener.
        list.performItemClick(null, pick, pick);
        assertEquals("省5.0元 >", text(water, R.id.bill_unpay_prize_mcv));
        // 42.00 less the 5 元 coupon gives 37.00.
        assertEquals("37.00元", text(water, R.id.bill_unpay_total_amount_should_pay_tv));
    }

    @Test
    public void payIsAnsweredUnpaidAndTheBillStaysUnpaid() throws Exception {
        LifeBillUnPayActivity activity = unPay();
        // Pays the property card while PayReq.paid is still false, so the pay reply says the
        // payment did not complete.
        item(activity, R.id.life_bill_un_pay_rv, 5).findViewById(R.id.bill_unpay_pay_tv).performClick();
        TestSupport.idle();
        assertEquals("支付未完成，账单仍未缴费", ShadowToast.getTextOfLatestToast());
        String month = CalendarUtil.getCurrentMonth();
        // Asks the backend directly for this month's unpaid property bills of room 11, to show
        // that the failed pay did not mark the bill paid.
        String reply = TestSupport.post(Contract.LIFE_BILL_LIST, "roomId", "11", "payState", "0", "feeType", "property", "startMonth", month, "endMonth", month);
        assertTrue(reply, reply.contains("\"payState\":0"));
    }

    @Test
    public void paidAnswerSaysSo() throws Exception {
        LifeBillUnPayActivity activity = unPay();
        // Set before the click, so the pay reply for the water card says paid; tearDown resets it.
        PayReq.paid = true;
        item(activity, R.id.life_bill_un_pay_rv, 1).findViewById(R.id.bill_unpay_pay_tv).performClick();
        TestSupport.idle();
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyOfOneFeeTypeThenOnePickedMonth() throws Exception {
        LifeBillUnPayActivity unPay = unPay();
        unPay.findViewById(R.id.life_bill_water_tv).performClick();
        Intent open = shadowOf(unPay).getNextStartedActivity();
        // Opened from the bill screen, not from the 我的 tab, so the flag stays false (the mine rows
        // set it to true).
        assertFalse(PubUtil.BILL_INFO_FROM_MINE);
        BasebillInfoActivity history = Robolectric.buildActivity(BasebillInfoActivity.class, open).setup().get();
        TestSupport.idle();
        assertEquals("水费账单", history.getSupportActionBar().getTitle());
        RecyclerView rv = history.findViewById(R.id.mine_bill_info_rv);
        // With no month picked, the history lists four water bills; the newest is two months back.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("账单月份：" + CalendarUtil.getLastDateOfMonth(-2), text(item(history, R.id.mine_bill_info_rv, 0), R.id.mine_bill_base_month_tv));

        history.findViewById(R.id.mine_bill_info_more_ll).performClick();
        // History opens the month picker for a result; that intent is used to build the picker.
        Intent pickIntent = shadowOf(history).getNextStartedActivityForResult().intent;
        MineBillSelectDateActivity picker = Robolectric.buildActivity(MineBillSelectDateActivity.class, pickIntent).setup().get();
        ListView months = picker.findViewById(R.id.mine_bill_select_date_lv);
        // Position 4 picks the month four back; that is the month shown by the single row checked
        // below.
        months.performItemClick(null, 4, 4);
        assertTrue(picker.isFinishing());
        // Robolectric does not return a result between activities built separately, so the
        // picker's result intent is handed back to history by hand.
        shadowOf(history).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.idle();
        // After the pick, only that month's water bill is listed.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = item(history, R.id.mine_bill_info_rv, 0);
        assertEquals(CalendarUtil.getLastDateOfMonth(-4) + " 水费", text(row, R.id.mine_bill_base_title_tv));
        assertEquals("31.50元", text(row, R.id.mine_bill_base_money_tv));
    }

    @Test
    public void emptyHistorySaysSo() throws Exception {
        TestSupport.chooseRoom(12);
        // Sets the static flags that a click would set: not opened from 我的, and tag 2, the second
        // bill row (electricity) in MineFragmentTest. Room 12 has no such history.
        PubUtil.BILL_INFO_FROM_MINE = false;
        PubUtil.MINE_BILL_TAG = 2;
        BasebillInfoActivity history = Robolectric.buildActivity(BasebillInfoActivity.class).setup().get();
        TestSupport.idle();
        TextView noData = history.findViewById(R.id.activity_no_data_tv);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("很干净，一个账单也没有", noData.getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.mine_bill_info_rv).getVisibility());
    }
}
