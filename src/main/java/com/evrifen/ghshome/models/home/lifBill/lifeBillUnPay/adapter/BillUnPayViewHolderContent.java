/*
 * Holds the views of one bill card, looked up once when the holder is created so that each bind
 * reuses them without searching the layout again. The fields are package-private, and
 * BillUnPayAdapter reads them directly and changes their text, visibility and click state on every
 * bind.
 */
package com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.custom.MineEditCustomView;

public class BillUnPayViewHolderContent extends RecyclerView.ViewHolder {
    TextView mBillUnpayAddrTv;

    TextView mBillUnpayTitleTv;

    TextView mBillUnpayOrderNoTv;

    /**
     * MineEditCustomView rows have a left label and a right value text, which the adapter reaches
     * through gettitleBarLeftTv and gettitleBarRightTv.
     */
    MineEditCustomView mBillUnpayDateMcv;

    MineEditCustomView mBillUnpayUserNameMcv;

    /**
     * Reading row, hidden for property bills; its left label carries the unit for the fee type.
     */
    MineEditCustomView mBillUnpayCollectMcv;

    MineEditCustomView mBillUnpayAccountMcv;

    MineEditCustomView mBillUnpayTotalMcv;

    /**
     * Shown with the pay time only for the finished status that displays it.
     */
    MineEditCustomView bill_unpay_order_time_mcv;

    TextView mBillUnpayNoteTv;

    /**
     * Wraps the remark text and is shown only for property bills.
     */
    LinearLayout mBillUnpayNoteLl;

    /**
     * Root of the card content; the adapter sets its side margins to centre the first and last
     * cards.
     */
    LinearLayout mBillUnpayItemLl;

    /**
     * Coupon row; its right text shows the saving or a prompt, and tapping it starts coupon
     * selection.
     */
    MineEditCustomView mBillUnpayPrizeMcv;

    View mMyPrizeVirtualLine;

    TextView mBillUnpayTotalAmountShouldPayTv;

    /**
     * Shows how this bill's amount compares with last month's fee.
     */
    TextView mBillUnpayCompareTv;

    /**
     * Pay button; its text, background and clickability depend on the pay status.
     */
    TextView mBillUnpayPayTv;

    public BillUnPayViewHolderContent(View view) {
        // Each cast assumes the layout declares that id with a matching view class; any other
        // class fails here with a ClassCastException.
        super(view);
        mBillUnpayAddrTv = (TextView) view.findViewById(R.id.bill_unpay_addr_tv);
        mBillUnpayTitleTv = (TextView) view.findViewById(R.id.bill_unpay_title_tv);
        mBillUnpayOrderNoTv = (TextView) view.findViewById(R.id.bill_unpay_order_no_tv);
        mBillUnpayDateMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_date_mcv);
        mBillUnpayUserNameMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_user_name_mcv);
        mBillUnpayCollectMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_collect_mcv);
        mBillUnpayAccountMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_account_mcv);
        mBillUnpayTotalMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_total_mcv);
        bill_unpay_order_time_mcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_order_time_mcv);
        mBillUnpayNoteTv = (TextView) view.findViewById(R.id.bill_unpay_note_tv);
        mBillUnpayNoteLl = (LinearLayout) view.findViewById(R.id.bill_unpay_note_ll);
        mBillUnpayItemLl = (LinearLayout) view.findViewById(R.id.bill_unpay_item_ll);
        mBillUnpayPrizeMcv = (MineEditCustomView) view.findViewById(R.id.bill_unpay_prize_mcv);
        mMyPrizeVirtualLine = view.findViewById(R.id.my_prize_virtual_line);
        mBillUnpayTotalAmountShouldPayTv = (TextView) view.findViewById(R.id.bill_unpay_total_amount_should_pay_tv);
        mBillUnpayCompareTv = (TextView) view.findViewById(R.id.bill_unpay_compare_tv);
        mBillUnpayPayTv = (TextView) view.findViewById(R.id.bill_unpay_pay_tv);
    }
}
