package com.evrifen.ghshome.bean;

/**
 * Reply of the user-and-room refresh: the user's current record.
 */
public class UserAndRoomBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private GhsUserDOBean ghsUserDO;

        public GhsUserDOBean getGhsUserDO() { return ghsUserDO; }

        public static class GhsUserDOBean {
            private int id;
            /** Changes on each login, so another device's login shows here. */
            private String loginFlag;
            private int status;

            public int getId() { return id; }
            public String getLoginFlag() { return loginFlag; }
            public int getStatus() { return status; }
        }
    }
}
