package com.evrifen.ghshome.bean;

/**
 * Reply of the sign-in gift bag: the coupon won.
 */
public class SignPrizeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CouponDoBean couponDo;

        public CouponDoBean getCouponDo() { return couponDo; }

        public static class CouponDoBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
