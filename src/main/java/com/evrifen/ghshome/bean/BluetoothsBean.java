package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the Bluetooth door devices of a village cell.
 */
public class BluetoothsBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String macAddress;

        public String getMacAddress() { return macAddress; }
    }
}
