package com.evrifen.ghshome.bean;

/**
 * Reply of the red-point check of the home entries: 1 = show the entry's red point.
 */
public class RemindRedPointBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int bill;
        private int notice;
        private int integralTask;
        private int serviceWork;

        public int getBill() { return bill; }
        public int getNotice() { return notice; }
        public int getIntegralTask() { return integralTask; }
        public int getServiceWork() { return serviceWork; }
    }
}
