package com.evrifen.ghshome.bean;

import java.util.List;

/**
 * Reply of the lock devices that can be opened over the network.
 */
public class RemoteOpenLockDevBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<VillageLockBean> villageLock;

        public List<VillageLockBean> getVillageLock() { return villageLock; }

        public static class VillageLockBean {
            private String deviceName;

            public String getDeviceName() { return deviceName; }
        }
    }
}
