/*
 * Builds a RecyclerView of bills from one mixed list, in which String entries become title rows
 * and MyBillInfolBean.DataBean entries become bill cards. getItemViewType picks the row kind from
 * the entry's runtime class, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then fills a card, resets the views a recycled holder may still carry from another bill, and
 * sets labels by fee type and the pay button and coupon row by pay status. Coupon and pay taps go
 * to the BillUnPayAdapterListener given to the constructor, along with the bean and the views the
 * listener may update. setDate swaps the list and redraws every row.
 */
package com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.bean.MyBillInfolBean;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BaseBillInfoContract;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.StrUtils;
import com.evrifen.ghshome.tools.UserInfoUtil;

import java.util.List;

public class BillUnPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before binding that
     * holder, so onBindViewHolder can use it to convert dp to pixels.
     */
    private Context mContext;

    /**
     * Rows in display order, mixing String titles and DataBean cards; it is null until setDate,
     * and getItemCount treats that as empty.
     */
    private List<Object> objects;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private int ITEM_TITLE = 1;

    private int ITEM_CONTENT = 2;

    /**
     * Receives coupon and pay taps; each tap checks it for null first, so it may be null.
     */
    private BaseBillInfoContract.BillUnPayAdapterListener billUnPayAdapterListener;


    public BillUnPayAdapter(BaseBillInfoContract.BillUnPayAdapterListener billUnPayAdapterListener) {
        this.billUnPayAdapterListener = billUnPayAdapterListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show after
     * the next notify call; notifyDataSetChanged rebinds every visible row.
     */
    public void setDate(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        View view;
        // Stays null for any view type other than the two known codes.
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TITLE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bill_un_pay_title, parent, false);
            holder = new BillUnPayViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bill_un_pay_item_content, parent, false);
            holder = new BillUnPayViewHolderContent(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BillUnPayViewHolderTitle) {
            // Title rows are the String entries, as getItemViewType decides.
            String title = (String) objects.get(position);
            ((BillUnPayViewHolderTitle) holder).mBillUnPayItemTitleTv.setText(title);
        } else if (holder instanceof BillUnPayViewHolderContent) {
            //设置 Left 和 Right 的Margin，使首尾项居中
            if (objects.size() > 1) {
                // Pads the first and last cards so they sit centred on screen: with a screen 1080
                // px wide and 260 dp giving 780 px, marginLeft is (1080 - 780) / 2 = 150.
                int screenWidth = PubUtil.ScreenWidth;
                int itemWidth = PubUtil.dip2px(mContext, 260);
                int marginLeft = (screenWidth - itemWidth) / 2;
                if (position == 0) {
                    PubUtil.margin(((BillUnPayViewHolderContent) holder).mBillUnpayItemLl, marginLeft, 0, 0, 0);
                } else if (position == objects.size() - 1) {
                    // The same amount goes on the right of the last entry, mirroring the first.
                    PubUtil.margin(((BillUnPayViewHolderContent) holder).mBillUnpayItemLl, 0, 0, marginLeft, 0);
                } else {
                    // Middle rows get zero explicitly because a holder recycled from the first or
                    // last row would keep its old margin.
                    PubUtil.margin(((BillUnPayViewHolderContent) holder).mBillUnpayItemLl, 0, 0, 0, 0);
                }
            }

            // Declared final, like shouldPay and payStatus, because the click listeners set below
            // read these values after this bind returns.
            final MyBillInfolBean.DataBean dataBean = (MyBillInfolBean.DataBean) objects.get(position);
            // Stores the row index on the bean, so listener code that receives only the bean can
            // tell which row it came from.
            dataBean.setPosition(position);
            if (dataBean != null) {
                String feeType = dataBean.getFeeType();
                final double shouldPay = dataBean.getPayMoney();
                double prevMonthFee = dataBean.getPrevMonthFee();
                final int payStatus = dataBean.getPayState();
                //先各种赋值
                ((BillUnPayViewHolderContent) holder).mBillUnpayTitleTv.setText(dataBean.getTitle());
                ((BillUnPayViewHolderContent) holder).mBillUnpayDateMcv.gettitleBarRightTv().setText(dataBean.getOrderTime());
                //缴费单号
                ((BillUnPayViewHolderContent) holder).mBillUnpayOrderNoTv.setText(dataBean.getOrderNum());
                //住户名称
                ((BillUnPayViewHolderContent) holder).mBillUnpayUserNameMcv.gettitleBarRightTv().setText(dataBean.getFullName());
                //小区信息
                ((BillUnPayViewHolderContent) holder).mBillUnpayAddrTv.setText(dataBean.getVillageMsg());
                ((BillUnPayViewHolderContent) holder).mBillUnpayCollectMcv.gettitleBarRightTv().setText(StrUtils.formatDoubleData(dataBean.getWatchNumber()));
                ((BillUnPayViewHolderContent) holder).mBillUnpayAccountMcv.gettitleBarRightTv().setText(StrUtils.formatDoubleData(dataBean.getDifferenceValue()));
                ((BillUnPayViewHolderContent) holder).mBillUnpayTotalMcv.gettitleBarRightTv().setText(StrUtils.formatDoubleData(dataBean.getWatchFee()) + "元");
                ((BillUnPayViewHolderContent) holder).mBillUnpayTotalAmountShouldPayTv.setText(StrUtils.formatDoubleData(shouldPay) + "元");

                // The visibility reset below runs on every bind because a holder reused from a
                // property bill has collect, account and compare hidden and the note shown, and one
                // reused from a paid or another payer's bill has the pay button hidden or grey.
                String note;//备注
                // Water keeps this unit; the ammeter case swaps it before building its labels.
                String numberUnit = "(t)";

                //初始化一下状态
                ((BillUnPayViewHolderContent) holder).mBillUnpayCollectMcv.setVisibility(View.VISIBLE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayAccountMcv.setVisibility(View.VISIBLE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayTotalMcv.setVisibility(View.VISIBLE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayNoteLl.setVisibility(View.GONE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayCompareTv.setVisibility(View.VISIBLE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setVisibility(View.VISIBLE);
                ((BillUnPayViewHolderContent) holder).bill_unpay_order_time_mcv.setVisibility(View.GONE);
                ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setBackgroundResource(R.drawable.click_green_shape);

                // The sign of the gap picks the text, and the amount shown is always the positive
                // difference: paying 120 against 100 last month shows an increase of 20, 90
                // against 100 shows a decrease of 10, and an equal amount falls to the decrease
                // text with 0.
                if (shouldPay - prevMonthFee > 0) {
                    ((BillUnPayViewHolderContent) holder).mBillUnpayCompareTv.setText("(比上月增加" + StrUtils.formatDoubleData(shouldPay - prevMonthFee) + "元)");
                } else {
                    ((BillUnPayViewHolderContent) holder).mBillUnpayCompareTv.setText("(比上月减少" + StrUtils.formatDoubleData(prevMonthFee - shouldPay) + "元)");
                }

                //这里判断 费用种类
                switch (feeType) {
                    // Water and electricity differ only in the unit appended to the reading and
                    // quantity labels.
                    case "water": //水表
                        ((BillUnPayViewHolderContent) holder).mBillUnpayCollectMcv.gettitleBarLeftTv().setText("本月抄表" + numberUnit);
                        ((BillUnPayViewHolderContent) holder).mBillUnpayAccountMcv.gettitleBarLeftTv().setText("数量" + numberUnit);
                        break;
                    case "ammeter": //电表
                        numberUnit = "(度)";
                        ((BillUnPayViewHolderContent) holder).mBillUnpayCollectMcv.gettitleBarLeftTv().setText("本月抄表" + numberUnit);
                        ((BillUnPayViewHolderContent) holder).mBillUnpayAccountMcv.gettitleBarLeftTv().setText("数量" + numberUnit);
                        break;
                    // Property bills have no meter reading, so the reading, quantity and month
                    // comparison are hidden and the remark is shown instead.
                    case "property": //物业
                        ((BillUnPayViewHolderContent) holder).mBillUnpayCollectMcv.setVisibility(View.GONE);//隐藏
                        ((BillUnPayViewHolderContent) holder).mBillUnpayAccountMcv.setVisibility(View.GONE);//隐藏
                        ((BillUnPayViewHolderContent) holder).mBillUnpayCompareTv.setVisibility(View.GONE);

                        ((BillUnPayViewHolderContent) holder).mBillUnpayNoteLl.setVisibility(View.VISIBLE);//显示
                        note = dataBean.getRemark();   //备注
                        ((BillUnPayViewHolderContent) holder).mBillUnpayNoteTv.setText(note);
                        break;
                }

                //点击选择优惠券
                ((BillUnPayViewHolderContent) holder).mBillUnpayPrizeMcv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (billUnPayAdapterListener != null) {
                            // Passes the coupon row's right text and the total text so the
                            // listener can write the chosen coupon and the new total straight into
                            // this card.
                            billUnPayAdapterListener.selectCoupons(dataBean, ((BillUnPayViewHolderContent) holder).mBillUnpayPrizeMcv.gettitleBarRightTv(), ((BillUnPayViewHolderContent) holder).mBillUnpayTotalAmountShouldPayTv);
                        }
                    }
                });

                //设置缴费状态
                if (PubUtil.MINE_BILL_PAY_STATUS_FINISHED_TO_SHOW_FINISHTIME == payStatus) {
                    ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setVisibility(View.GONE);
                    ((BillUnPayViewHolderContent) holder).bill_unpay_order_time_mcv.setVisibility(View.VISIBLE);
                    ((BillUnPayViewHolderContent) holder).bill_unpay_order_time_mcv.gettitleBarRightTv().setText(dataBean.getPayTime());
                    //判断 红包/优惠券
                    initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, false);
                } else if (PubUtil.MINE_BILL_PAY_STATUS_FINISHED == payStatus) {
                    ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setText("完成");

                    //判断 红包/优惠券
                    initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, false);
                } else if (PubUtil.MINE_BILL_PAY_STATUS_ERROR == payStatus) {
                    ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setText("继续缴费");

                    //判断 红包/优惠券
                    initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, false);
                } else if (3 == payStatus) {
                    //判断是否是自己，
                    if (isCurrentUserOrder(dataBean)) {
                        //可以点击继续缴费
                        ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setText("继续缴费");
                        //判断 红包/优惠券
                        initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, false);
                    } else {
                        //缴费中
                        ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setText("缴费中");
                        //修改样式
                        ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setBackgroundResource(R.drawable.unclick_gray_shape);
                        ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setClickable(false);
                        ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setFocusable(false);
                        //判断 红包/优惠券
                        initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, false);
                    }
                } else {
                    //待缴费
                    initSelectPrizeStatus((BillUnPayViewHolderContent) holder, dataBean, true);
                }

                //点击 立即缴费
                ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
                    @Override
                    public void onCheckDoubleClick(View v) {
                        // For status 3 with another user as payer, the bind shows the button as in
                        // progress and grey; this check repeats that rule so a tap does nothing.
                        // Because payStatus was captured at bind time, a status change only takes
                        // effect after the next bind.
                        if (3 == payStatus && !isCurrentUserOrder(dataBean)) {
                            return;
                        }
                        if (billUnPayAdapterListener != null) {
                            billUnPayAdapterListener.pay(dataBean, ((BillUnPayViewHolderContent) holder).mBillUnpayPayTv);
                        }
                    }
                })
                );

            }
        }
    }

    //初始化选择红包的状态
    private void initSelectPrizeStatus(final BillUnPayViewHolderContent holder, MyBillInfolBean.DataBean dataBean, boolean show) {
        //优惠券金额
        double money = dataBean.getCouponMoney();
        // Every status path calls this, and only the last branch, taken for any status not matched
        // before it, passes show true. A positive coupon amount shows the saving through
        // String.valueOf, so 5.0 gives "省5.0元 >"; zero or less shows the prompt to choose a
        // coupon.
        if (money > 0) {
            holder.mBillUnpayPrizeMcv.gettitleBarRightTv().setText("省" + String.valueOf(money) + "元" + " >");
        } else {
            holder.mBillUnpayPrizeMcv.gettitleBarRightTv().setText("选择优惠券" + " >");
        }


        // With show true the pay button gets its pay label and the coupon row becomes clickable
        // with highlighted text. Otherwise the row is marked not clickable and its text is dimmed,
        // and the button text stays as the caller set it.
        if (show) {
            holder.mBillUnpayPayTv.setText("缴费");
            holder.mBillUnpayPrizeMcv.setClickable(true);
            holder.mBillUnpayPrizeMcv.gettitleBarRightTv().setTextColor(Color.parseColor("#FFFF7C3B"));
        } else {
            holder.mBillUnpayPrizeMcv.setClickable(false);

            holder.mBillUnpayPrizeMcv.gettitleBarRightTv().setTextColor(Color.parseColor("#66cccccc"));

        }

    }


    //判断缴费人是否是当前用户
    private boolean isCurrentUserOrder(MyBillInfolBean.DataBean dataBean) {
        // Compares the bill's payer id with the signed-in user's id from UserInfoUtil; both the
        // bind and the pay tap use it for status 3.
        int payUser = dataBean.getPayUser();
        return payUser == UserInfoUtil.getInstance().getUserId();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on the entry's class; an entry of any other class falls back
        // to the superclass's default type.
        if (objects.get(position) instanceof String) {
            return ITEM_TITLE;
        } else if (objects.get(position) instanceof MyBillInfolBean.DataBean) {
            return ITEM_CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDate.
        return objects == null ? 0 : objects.size();
    }
}
