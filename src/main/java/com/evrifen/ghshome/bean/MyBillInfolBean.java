/*
 * Holder of the bill list reply. Each DataBean describes one bill: its fee type, meter readings
 * and amounts, payment state and payer. position is the only writable field and is filled in by
 * the client.
 */
package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the bill list.
 */
public class MyBillInfolBean {
    /**
     * Stays null when the reply has no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        /** "water", "ammeter" or "property". */
        private String feeType;
        private String title;
        private String orderTime;
        private String orderNum;
        private String fullName;
        private String villageMsg;
        /** "yyyy-MM". */
        private String payMonth;
        /**
         * Meter values and money amounts are doubles, so sums of them can carry binary rounding
         * error; round them when formatting for display.
         */
        private double watchNumber;
        private double differenceValue;
        private double watchFee;
        private double payMoney;
        private double prevMonthFee;
        private double couponMoney;
        /** 0 unpaid, 3 paying, others the PubUtil.MINE_BILL_PAY_STATUS_* states. */
        private int payState;
        private int payUser;
        private String payTime;
        private String remark;
        /** Place in the list (not from the server). */
        private int position;

        public int getId() { return id; }
        public String getFeeType() { return feeType; }
        public String getTitle() { return title; }
        public String getOrderTime() { return orderTime; }
        public String getOrderNum() { return orderNum; }
        public String getFullName() { return fullName; }
        public String getVillageMsg() { return villageMsg; }
        public String getPayMonth() { return payMonth; }
        public double getWatchNumber() { return watchNumber; }
        public double getDifferenceValue() { return differenceValue; }
        public double getWatchFee() { return watchFee; }
        public double getPayMoney() { return payMoney; }
        public double getPrevMonthFee() { return prevMonthFee; }
        public double getCouponMoney() { return couponMoney; }
        public int getPayState() { return payState; }
        public int getPayUser() { return payUser; }
        public String getPayTime() { return payTime; }
        public String getRemark() { return remark; }
        public int getPosition() { return position; }
        /**
         * Set by the caller after parsing, so that a handler that is given only the bill can find
         * its index in the list.
         */
        public void setPosition(int position) { this.position = position; }
    }
}
