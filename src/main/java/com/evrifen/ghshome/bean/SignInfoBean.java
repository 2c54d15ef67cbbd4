package com.evrifen.ghshome.bean;

/**
 * Reply of the sign-in streak: consecutive days and whether the gift bag was taken.
 */
public class SignInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int days;
        private boolean checkGiftBag;

        public int getDays() { return days; }
        public boolean isCheckGiftBag() { return checkGiftBag; }
    }
}
