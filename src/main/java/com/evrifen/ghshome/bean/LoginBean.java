package com.evrifen.ghshome.bean;

/**
 * Reply of a login or of binding a mobile: the user. mobile is empty for a WeChat identity that has
 * none yet.
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String mobile;
        private String token;
        private String loginFlag;
        /** 2 = disabled. */
        private int status;
        private String nickName;

        public int getId() { return id; }
        public String getMobile() { return mobile; }
        public String getToken() { return token; }
        public String getLoginFlag() { return loginFlag; }
        public int getStatus() { return status; }
        public String getNickName() { return nickName; }
    }
}
