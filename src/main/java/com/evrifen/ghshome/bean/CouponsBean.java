package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the user's coupons.
 */
public class CouponsBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /** The user's coupon id, sent back as couponUserId. */
        private int id;
        private String name;
        private double money;

        public int getId() { return id; }
        public String getName() { return name; }
        public double getMoney() { return money; }
    }
}
