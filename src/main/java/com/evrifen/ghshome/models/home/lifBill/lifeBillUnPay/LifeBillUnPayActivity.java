/*
 * Shows this month's bills of the user's room in a horizontal list, grouped under a title per fee
 * type, and lets each bill pick a coupon and be paid through WeChat. getDate asks
 * BaseBillInfoPresent for the bills, and replies reach updateView by tag: bills go to showBills,
 * coupon lists go to pickCoupon, and pay data is turned into a PayReq. BillUnPayAdapter calls back
 * selectCoupons and pay. The bill and views from the last selectCoupons are shared with
 * pickCoupon, and chosen coupons stay in coupons until pay sends them.
 */
package com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.CouponsBean;
import com.evrifen.ghshome.bean.MyBillInfolBean;
import com.evrifen.ghshome.bean.WXPayResultBean;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BaseBillInfoContract;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BaseBillInfoPresent;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BasebillInfoActivity;
import com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.adapter.BillUnPayAdapter;
import com.evrifen.ghshome.tools.CalendarUtil;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.StrUtils;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's bills of this month as cards by fee type, with a coupon choice and WeChat pay, and a
 * link per fee type to its bill history.
 */
public class LifeBillUnPayActivity extends BaseActivity<BaseBillInfoContract.IBaseBillInfoView, BaseBillInfoPresent>
        implements BaseBillInfoContract.IBaseBillInfoView, BaseBillInfoContract.BillUnPayAdapterListener {

    /** Fee types in MINE_BILL_TAG order (1 water, 2 electricity, 3 property). */
    private static final List<String> FEE_TYPES = Arrays.asList("water", "ammeter", "property");
    /**
     * The titles use the same index as FEE_TYPES, so FEE_TITLES[i] heads the cards of
     * FEE_TYPES.get(i).
     */
    private static final String[] FEE_TITLES = {"水费", "电费", "物业费"};

    private BillUnPayAdapter adapter;
    /** The bill whose coupons were asked for, and its card's coupon and amount views. */
    private MyBillInfolBean.DataBean couponBill;
    private TextView couponTv;
    private TextView moneyTv;
    /** The chosen coupon (couponUserId) by bill id. */
    private SparseIntArray coupons = new SparseIntArray();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_life_bill_un_pay);
    }

    @Override
    public BaseBillInfoPresent creatPresenter() {
        return new BaseBillInfoPresent();
    }

    @Override
    public void initLayoutView() {
        initActionBar("生活账单", "");
        clickRedPoint(1);
        this.adapter = new BillUnPayAdapter(this);
        // Cards scroll sideways, and the adapter gets titles (String) and bills mixed in one list.
        initRecyclerview((RecyclerView) findViewById(R.id.life_bill_un_pay_rv), this.adapter, LinearLayoutManager.HORIZONTAL, false);
        // The three links share one handler, and onCheckDoubleClick reads the fee type from each
        // view's tag.
        findViewById(R.id.life_bill_water_tv).setOnClickListener(doubleClickListener);
        findViewById(R.id.life_bill_ammeter_tv).setOnClickListener(doubleClickListener);
        findViewById(R.id.life_bill_property_tv).setOnClickListener(doubleClickListener);
    }

    /** Every bill of the room for this month, whatever its pay state. */
    @Override
    public void getDate() {
        String month = CalendarUtil.getCurrentMonth();
        // The same month is passed as both ends of the range, so only this month's bills come
        // back. getDate also runs again after a successful payment to refresh the cards.
        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(), -1, "", UserInfoUtil.getInstance().getUserId(), "", "", month, month);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void startLoading(String tag) {
        showMaterialProgressDialog(null, "正在加载，请稍后...");
    }

    @Override
    public void stopLoading(String tag) {
        stopMaterialProgressDialog();
    }

    @Override
    public void updateView(Object o, String tag) {
        switch (tag) {
            case "update":
                showBills(((MyBillInfolBean) o).getData());
                break;
            case "select_coupon":
                pickCoupon(((CouponsBean) o).getData());
                break;
            case "wei_xin_pay":
                WXPayResultBean.DataBean data = ((WXPayResultBean) o).getData();
                // Every PayReq field is copied one for one from the server's prepay data, and
                // nothing is computed on the device.
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                req.send(new PayReq.OnPayResp() {
                    @Override
                    public void onResp(int errCode) {
                        // An errCode of 0 counts as paid and reloads the month's bills. Any other
                        // code only shows a toast, and the bill stays as it was.
                        if (errCode == 0) {
                            showToast("缴费成功");
                            getDate();
                        } else {
                            showToast("支付未完成，账单仍未缴费");
                        }
                    }
                });
                break;
        }
    }

    /** Titles and cards in fee-type order: a title, then the cards of that fee type; no bill shows the no-data text. */
    private void showBills(List<MyBillInfolBean.DataBean> bills) {
        showNoDataActivityLayout(bills.isEmpty(), "很干净，一个账单也没有");
        List<Object> items = new ArrayList<>();
        // Take bills [electricity A, water B, water C]. Water adds B and C, then inserts 水费 at 0.
        // Electricity starts at 3, adds A, then inserts 电费 at 3. Property adds nothing, so it gets
        // no title. The result is 水费, B, C, 电费, A. Bills whose fee type is none of the three are
        // not listed.
        for (int i = 0; i < FEE_TYPES.size(); i++) {
            int start = items.size();
            for (MyBillInfolBean.DataBean bill : bills) {
                if (FEE_TYPES.get(i).equals(bill.getFeeType())) {
                    items.add(bill);
                }
            }
            if (items.size() > start) {
                items.add(start, FEE_TITLES[i]);
            }
        }
        this.adapter.setDate(items);
    }

    /** The adapter hands the coupon view first, then the amount view. */
    @Override
    public void selectCoupons(MyBillInfolBean.DataBean billInfolBean, TextView couponTv, TextView moneyTv) {
        // The bill and its two views are kept because the coupon list arrives later in updateView,
        // and pickCoupon needs them. A second request before the reply replaces them, so the
        // dialog then applies to the newer bill.
        this.couponBill = billInfolBean;
        this.couponTv = couponTv;
        // indexOf gives 0 to 2 for the three fee types, hence coupon types 2 to 4. A fee type
        // outside FEE_TYPES gives -1 and so type 1.
        this.moneyTv = moneyTv;
        // Coupon types: 2 water, 3 electricity, 4 property (the server adds the general ones).
        getPresenter().getCouponListNoPage(UserInfoUtil.getInstance().getUserId(), billInfolBean.getPayMoney(), FEE_TYPES.indexOf(billInfolBean.getFeeType()) + 2, 0);
    }

    private void pickCoupon(final List<CouponsBean.DataBean> list) {
        if (list.isEmpty()) {
            showToast("暂无可用优惠券");
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("选择优惠券").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CouponsBean.DataBean coupon = list.get(which);
                // put replaces any coupon chosen earlier for the same bill.
                coupons.put(couponBill.getId(), coupon.getId());
                couponTv.setText("省" + coupon.getMoney() + "元 >");
                // The amount shown is the bill minus the coupon: a bill of 85.5 with a coupon of 5
                // shows the formatted 80.5 and 元. Only the views change, and the bill's own
                // payMoney stays as it was.
                moneyTv.setText(StrUtils.formatDoubleData(couponBill.getPayMoney() - coupon.getMoney()) + "元");
            }
        }).show();
    }

    @Override
    public void pay(MyBillInfolBean.DataBean billInfolBean, TextView payTv) {
        // SparseIntArray.get returns 0 for a bill with no chosen coupon, so 0 is sent in that
        // case.
        getPresenter().getWeiXinPayInfo(billInfolBean.getId(), "127.0.0.1", UserInfoUtil.getInstance().getUserId(), billInfolBean.getFeeType(), this.coupons.get(billInfolBean.getId()));
    }

    /** A fee-type link (its tag is the MINE_BILL_TAG) opens that type's bill history of the room. */
    @Override
    public void onCheckDoubleClick(View v) {
        PubUtil.BILL_INFO_FROM_MINE = false;
        // parseInt needs each link's tag to be a numeric string. A missing or non-numeric tag
        // throws NumberFormatException.
        PubUtil.MINE_BILL_TAG = Integer.parseInt((String) v.getTag());
        startActivity(new Intent(this, BasebillInfoActivity.class));
    }
}
