/*
 * Sends the contact-property requests as form POSTs through OkGo and turns each reply into one
 * call on the given RequestStatus. Every method adds a bearer Authorization header built from
 * UserInfoUtil's current token. When OkGo reports success, the body is trimmed and
 * PubUtil.initContent decides whether the server accepted it. Accepted replies go to onSuccess
 * with a per-request payload and tag; rejected ones go to onError with PubUtil.getServerMessage's
 * text. Transport failures go to onError with PubUtil.getErrorMessage's text, and a null status
 * simply drops the result.
 */
package com.evrifen.ghshome.models.home.contactProperty;

import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.ContractPropertyOrderBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ContactPropertyModel implements ContactPropertyContract.IContactPropertyModel {


    /**
     * Fetches orders filtered by room, user and state, sending the three ints unchanged as form
     * fields. On acceptance the whole body is parsed by Gson into ContractPropertyOrderBean and
     * tagged ORDER_LIST, so the view receives a bean rather than a string.
     */
    @Override
    public void execOrderList(int roomId, int ghsUserId, int state, final RequestStatus status) {

        OkGo.<String>post(Contract.BASE_URL + Contract.CONTACT_PROPERTY_ORDER_LIST)
                .params("roomId", roomId)
                .params("ghsUserId", ghsUserId)
                .params("state", state)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String key = ContactPropertyContract.ORDER_LIST;
                        // The trimmed text feeds both the acceptance check and the Gson parse, so
                        // surrounding whitespace reaches neither.
                        String response_msg = response.body().toString().trim();
                        if (PubUtil.initContent(response_msg)) {

                            if (status != null) {
                                status.onSuccess(
                                        GsonManager.getInstance().parseJsonToBean(response_msg, ContractPropertyOrderBean.class)
                                        , key
                                );
                            }
                        } else {

                            if (status != null) {
                                status.onError(PubUtil.getServerMessage(response_msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure always reaches status; with no body its message
                        // is 网络错误.
                        if (status != null) {
                            status.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });

    }

    /**
     * Changes an order's state; the id goes out under the form name serviceWorkId. On acceptance
     * the payload is the fixed string "1000" rather than server data, and FinishedOrderFragment
     * reacts only to the ORDER_STATUS tag.
     */
    @Override
    public void sendOrderStatus(int orderId, int order_state, final RequestStatus status) {
        OkGo.<String>post(Contract.BASE_URL + Contract.CONTACT_PROPERTY_EDIT_OEDER_STATUS)
                .params("serviceWorkId", orderId)
                .params("state", order_state)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String key = ContactPropertyContract.ORDER_STATUS;
                        // No data is read back for a status change, so nothing is parsed on this
                        // path.
                        String response_msg = response.body().toString().trim();
                        if (PubUtil.initContent(response_msg)) {

                            if (status != null) {
                                status.onSuccess(
                                        "1000"
                                        , key
                                );
                            }
                        } else {

                            if (status != null) {
                                status.onError(PubUtil.getServerMessage(response_msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (status != null) {
                            status.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    /**
     * Submits a star count for an order, again as serviceWorkId, with the count in the star field.
     * The fragment rounds the bar's float mark first, e.g. 3.6 becomes 4. Success reports "1000"
     * tagged EVAULATE.
     */
    @Override
    public void sendOrderStarAmount(int orderId, int order_star_amount, final RequestStatus status) {
        OkGo.<String>post(Contract.BASE_URL + Contract.CONTACT_PROPERTY_EVALUATE)
                .params("serviceWorkId", orderId)
                .params("star", order_star_amount)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String key = ContactPropertyContract.EVAULATE;
                        String response_msg = response.body().toString().trim();
                        if (PubUtil.initContent(response_msg)) {

                            if (status != null) {
                                status.onSuccess(
                                        "1000"
                                        , key
                                );
                            }
                        } else {

                            if (status != null) {
                                status.onError(PubUtil.getServerMessage(response_msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (status != null) {
                            status.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    /**
     * Posts the village id to the CONTACT_PROPERTY_MOBILE endpoint. On acceptance it passes on
     * only the data part that PubUtil.getServerData extracts, not the whole body.
     */
    @Override
    public void getPropertyPhoneNo(int villageId, final RequestStatus status) {
        OkGo.<String>post(Contract.BASE_URL + Contract.CONTACT_PROPERTY_MOBILE)
                .params("villageId", villageId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This result is tagged "update" rather than with a contract constant, and
                        // FinishedOrderFragment's updateView has no case for it.
                        String key = "update";
                        String response_msg = response.body().toString().trim();
                        if (PubUtil.initContent(response_msg)) {

                            if (status != null) {
                                status.onSuccess(
                                        PubUtil.getServerData(response_msg)
                                        , key
                                );
                            }
                        } else {

                            if (status != null) {
                                status.onError(PubUtil.getServerMessage(response_msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (status != null) {
                            status.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
