/*
 * Sends the growth-task screen's four POST requests with OkGo and hands each parsed result to a
 * RequestStatus listener. Every request posts userId, and integralTaskId for the sign-in calls.
 * Each request also sends an Authorization header of "bearer " plus the token that UserInfoUtil
 * returns when the call is made. A reply body is trimmed and checked with PubUtil.initContent,
 * then GsonManager parses it into that call's bean class, which goes to onSuccess with the
 * caller's tag. A rejected body or a failed request goes to onError with a message built by
 * PubUtil. Only getTaskList reports onStart before it sends.
 */
package com.evrifen.ghshome.models.home.growthTask;

import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.GrowthTaskListBean;
import com.evrifen.ghshome.bean.ReceiveIntegralBean;
import com.evrifen.ghshome.bean.SignInfoBean;
import com.evrifen.ghshome.bean.SignPrizeBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Holds no fields, so each call builds its own request and calls can overlap. onSuccess echoes the
 * caller's tag, but onError receives only a message string.
 */
public class GrowthTaskModel implements GrowthTaskContract.IGrowthTaskModel {

    @Override
    public void getTaskList(int userId, int taskType, String tag, final RequestStatus requestStatus) {
        if (requestStatus != null) {
            // onStart is called before the request is queued, so the listener's loading state is
            // set before any reply callback arrives.
            requestStatus.onStart(tag);
        }
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_TASK_LIST_ALL)
                .params("userId", userId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is trimmed, so surrounding whitespace reaches neither the check
                        // nor the parser.
                        String content = response.body().toString().trim();
                        // An empty or rejected body goes to onError, so the loading started by
                        // onStart ends.
                        if (PubUtil.initContent(content)) {
                            if (requestStatus != null) {
                                // The tag is passed back so a listener shared by several requests
                                // can tell which one finished.
                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(content, GrowthTaskListBean.class), tag);
                            }
                        } else if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getServerMessage(content));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed response with no body reports 网络错误. Otherwise the raw body
                        // text, not a parsed server message, is passed as the error.
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    @Override
    public void getSignDays(int userId, int integralTaskId, String tag, final RequestStatus requestStatus) {
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_SIGNIN_DAYS)
                .params("userId", userId)
                .params("integralTaskId", integralTaskId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (requestStatus != null) {
                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(content, SignInfoBean.class), tag);
                            }
                        } else {
                            if (requestStatus != null) {
                                // A rejected body reports the message that
                                // PubUtil.getServerMessage draws from the content, not the tag.
                                requestStatus.onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    @Override
    public void getSignIntegral(int userId, int integralTaskId, String tag, final RequestStatus requestStatus) {
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_SIGNIN_INTEGRAL)
                .params("userId", userId)
                .params("integralTaskId", integralTaskId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (requestStatus != null) {
                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(content, ReceiveIntegralBean.class), tag);
                            }
                        } else {
                            if (requestStatus != null) {
                                requestStatus.onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    @Override
    public void getSignPrize(int userId, int integralTaskId, String tag, final RequestStatus requestStatus) {
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_SIGN_GIFTBAG)
                .params("userId", userId)
                .params("integralTaskId", integralTaskId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (requestStatus != null) {
                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(content, SignPrizeBean.class), tag);
                            }
                        } else {
                            if (requestStatus != null) {
                                requestStatus.onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
