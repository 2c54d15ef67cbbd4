/*
 * Lifecycle callbacks for a request: start, error and success each get a status string, such as
 * the constants declared here, naming the operation involved.
 */
package com.evrifen.ghshome.base.network;

/**
 * desc: status.
 */
public interface RequestStatus<T> {

    /** 开始刷新. */
    String REFRESH = "refresh";
    /** 开始更新. */
    String UPDATE = "update";
    /** 出错. */
    String ERROR = "error";
    /** 开始 微信支付. */
     String WEI_XIN_PAY = "wei_xin_pay";
     String SELECT_COUPON = "select_coupon";
    void onStart(String status);

    void onError(String status);

    void onSuccess(T data, String status);

}
