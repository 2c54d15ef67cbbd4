/*
 * Read-only holder for the property service orders; each order exposes its id, rating, state, text
 * and creation time through getters.
 */
package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the property service orders.
 */
public class ContractPropertyOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        /** Rating 1-5, 0 = not rated. */
        private int star;
        private int state;
        private String content;
        private String createTime;

        public int getId() { return id; }
        /**
         * A value of 0 means no rating was given, so callers must test for 0 before showing stars.
         */
        public int getStar() { return star; }
        public int getState() { return state; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
    }
}
