/*
 * Sends the bill screen's network requests and hands each result to the attached view. Every
 * method posts form parameters with OkGo to Contract.BASE_URL plus an endpoint path. Each request
 * carries an Authorization header of "bearer " followed by the stored user token, and the body
 * comes back as a string through a StringCallback. On success, PubUtil.initContent checks the
 * trimmed body. If it passes, Gson parses it into a bean that goes to updateView with a tag naming
 * the request; if not, the server message goes to onError. Only the two bill-list calls wrap the
 * request in startLoading and stopLoading, both with the tag "update".
 */
package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.bean.CouponsBean;
import com.evrifen.ghshome.bean.MyBillInfolBean;
import com.evrifen.ghshome.bean.WXPayResultBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Holds no state of its own. Results reach the screen only through getView(), which is checked for
 * null before every call because the view may be absent when a request starts or when its answer
 * arrives.
 */
public class BaseBillInfoPresent extends BasePresent<BaseBillInfoContract.IBaseBillInfoView> implements BaseBillInfoContract.IBaseBillInfoPresent {

    /**
     * Bill list for one room: roomId is sent along with the status, fee type, user and the two
     * month ranges. The screen passes empty strings for the payment months and its chosen billing
     * months for startMonth and endMonth.
     */
    @Override
    public void getBillInfo(int roomId, int payState, String feeType, int payUser, String startPayMonth, String endPayMonth, String startMonth, String endMonth) {
        // Loading starts before the request is sent, and both the success and the failure path
        // stop it with the same tag so the dialog closes again.
        if (getView() != null) {
            getView().startLoading("update");
        }
        OkGo.<String>post(Contract.BASE_URL + Contract.LIFE_BILL_LIST)
                .params("roomId", roomId)
                .params("payState", payState)
                .params("feeType", feeType)
                .params("payUser", payUser)
                .params("startPayMonth",startPayMonth)
                .params("endPayMonth",endPayMonth)
                .params("startMonth",startMonth)
                .params("endMonth",endMonth)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is trimmed before use so surrounding whitespace affects neither
                        // PubUtil.initContent nor the Gson parse.
                        String content = response.body().toString().trim();
                        // When initContent rejects the content, nothing is parsed; the message
                        // that PubUtil.getServerMessage takes from the body goes to the view's
                        // onError instead.
                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().stopLoading("update");
                                // The "update" tag tells the view to treat the object as a
                                // MyBillInfolBean bill list.
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content, MyBillInfolBean.class),"update");
                            }
                        } else {
                            if (getView() != null) {
                                getView().stopLoading("update");
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs first, then the loading dialog is closed before the
                        // error text reaches the view.
                        super.onError(response);
                        if (getView() != null) {
                            getView().stopLoading("update");
                            // The body can be null, for example when there is no network. Then
                            // loading stops and 网络错误 is passed on.
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    /**
     * Same request and handling as the overload above, but no roomId parameter is sent at all. The
     * screen uses this one when PubUtil.BILL_INFO_FROM_MINE is set.
     */
    @Override
    public void getBillInfo(int payState, String feeType, int payUser, String startPayMonth, String endPayMonth, String startMonth, String endMonth) {
        if (getView() != null) {
            getView().startLoading("update");
        }
        OkGo.<String>post(Contract.BASE_URL + Contract.LIFE_BILL_LIST)
                .params("payState", payState)
                .params("feeType", feeType)
                .params("payUser", payUser)
                .params("startPayMonth",startPayMonth)
                .params("endPayMonth",endPayMonth)
                .params("startMonth",startMonth)
                .params("endMonth",endMonth)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().stopLoading("update");
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content, MyBillInfolBean.class),"update");
                            }
                        } else {
                            if (getView() != null) {
                                getView().stopLoading("update");
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            getView().stopLoading("update");
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    /**
     * Coupon list for a payment amount, without paging. No loading dialog is shown, and a parsed
     * CouponsBean reaches the view under the tag "select_coupon".
     */
    @Override
    public void getCouponListNoPage(int userId, double payMoney, int couponType, int state) {
        OkGo.<String>post(Contract.BASE_URL + Contract.MINE_COUPONS_NO_PAGE)
                .params("userId",userId)
                .params("payMoney",payMoney)
                .params("couponType",couponType)
                .params("state",state)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content, CouponsBean.class),"select_coupon");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    /**
     * Requests WeChat payment data for an order with the client ip, user, fee type and the chosen
     * couponUserId. As with coupons, no loading dialog is used, and a parsed WXPayResultBean
     * reaches the view under the tag "wei_xin_pay".
     */
    @Override
    public void getWeiXinPayInfo(int orderId,String ip,int userId,String feeType,int couponUserId) {
        OkGo.<String>post(Contract.BASE_URL + Contract.WEI_XIN_PAY)
                .params("orderId",orderId)
                .params("ip",ip)
                .params("userId",userId)
                .params("feeType",feeType)
                .params("couponUserId",couponUserId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content, WXPayResultBean.class),"wei_xin_pay");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
