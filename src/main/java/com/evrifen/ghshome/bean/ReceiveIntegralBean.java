package com.evrifen.ghshome.bean;

/**
 * Reply of a sign-in or task claim: the user's new integral.
 */
public class ReceiveIntegralBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int integral;

        public int getIntegral() { return integral; }
    }
}
