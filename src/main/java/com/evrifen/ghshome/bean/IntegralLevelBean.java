package com.evrifen.ghshome.bean;

/**
 * Reply of the integral level: the current level and the next one.
 */
public class IntegralLevelBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int currentIntegral;
        private String currentName;
        private int nextIntegral;
        private String nextName;

        public int getCurrentIntegral() { return currentIntegral; }
        public String getCurrentName() { return currentName; }
        public int getNextIntegral() { return nextIntegral; }
        public String getNextName() { return nextName; }
    }
}
