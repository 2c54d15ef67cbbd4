package com.evrifen.ghshome.bean;

/**
 * Reply of the object-store token: an image goes up with PUT endpoint + name and the header
 * x-oss-security-token, and is then found at endpoint + name.
 */
public class OssTokenBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String securityToken;
        private String endpoint;

        public String getSecurityToken() { return securityToken; }
        public String getEndpoint() { return endpoint; }
    }
}
