// Stand-in for the WeChat pay SDK: takes the pay request and answers unpaid; only tests set paid.
package com.tencent.mm.opensdk.modelpay;

/**
 * A WeChat pay request; send answers with an error code, 0 paid or -2 not paid.
 */
public class PayReq {
    /** Whether payments go through; false unless a test sets it. */
    public static boolean paid;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public interface OnPayResp {
        void onResp(int errCode);
    }

    public void send(OnPayResp callback) {
        callback.onResp(paid ? 0 : -2);
    }
}
