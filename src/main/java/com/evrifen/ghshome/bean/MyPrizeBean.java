package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * The data of the prize list reply: one page of prizes and their total.
 */
public class MyPrizeBean {
    private int total;
    private List<RowsEntity> rows;

    public int getTotal() { return total; }
    public List<RowsEntity> getRows() { return rows; }

    public static class RowsEntity {
        private String name;
        private String description;
        private String effectiveEndTime;
        private String icon;
        /** 1 coupon, 2 water, 3 electricity, 4 property. */
        private int type;

        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getEffectiveEndTime() { return effectiveEndTime; }
        public String getIcon() { return icon; }
        public int getType() { return type; }
    }
}
