/*
 * Presenter for phone binding that validates the mobile number and then posts to the server with
 * OkGo, sending the stored user token as a bearer Authorization header. getCheckCode starts
 * SendCodeModel's countdown before requesting the SMS, and the model reports ticks back through
 * startTiming and endTiming, which forward them to the view's send button. boundMobile posts
 * number, code, unionId and nickname and, when the body counts as success, hands a parsed
 * LoginBean to the view. Server failures go to the view's onError as text.
 */
package com.evrifen.ghshome.models.home.boundMobile;

import android.text.TextUtils;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.models.home.login.sendCode.ISendCode;
import com.evrifen.ghshome.models.home.login.sendCode.SendCodeModel;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 绑定手机
 */
public class BoundMobilePresent extends BasePresent<BoundMobileContract.IBoundMobileView> implements BoundMobileContract.IBoundMobilePresent, ISendCode.IUpdateView {
    /**
     * Built with this presenter as its update target, so the model's timing callbacks land in
     * startTiming and endTiming below.
     */
    private final SendCodeModel sendCodeModel = new SendCodeModel(this);

    /**
     * Returns false and shows a reason for an empty number or one PubUtil.isMobileNO rejects, so
     * callers return before sending any request.
     */
    private boolean checkMobile(String mobile) {
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            if (getView() != null) {
                getView().checkFormatError("手机号没有填写");
            }
            return false;
        }
        if (!PubUtil.isMobileNO(mobile)) {
            if (getView() != null) {
                getView().checkFormatError("手机号格式错误");
            }
            return false;
        }
        return true;
    }


    @Override
    public void boundMobile(String mobile, String smsCode,String unionId,String nickName) {
        if (!checkMobile(mobile)) {
            return;
        }

        // An empty code is rejected here and no request is sent.
        if (smsCode == null || TextUtils.isEmpty(smsCode)) {
            getView().checkFormatError("验证码为空");
            return;
        }

        // smsCode is sent as typed, so "0123" keeps its leading zero.
        OkGo.<String>post(Contract.BASE_URL + Contract.BOUND_MOBILE).params("mobile", mobile)
                .params("smsCode", smsCode).params("unionId",unionId).params("nickName",nickName)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The trimmed body is both the success test and, on failure, the source of
                        // the server message shown.
                        String content = response.body().toString().trim();

                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content, LoginBean.class),
                                        BoundMobileContract.BOUND_MOBILE);
                            }
                        } else {
                            if (getView() != null) {
                                // The server's message text is passed as the error tag.
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            // Transport failures of the bind request report the fixed string
                            // "error" rather than a server message.
                            getView().onError("error");
                        }
                    }
                });
    }

    /**
     * 获取发送验证码
     *
     * @param mobile
     */
    @Override
    public void getCheckCode(String mobile) {
        if (!checkMobile(mobile)) {
            return;
        }
        // The countdown starts before the request goes out, so the button locks even if the SMS
        // request later fails.
        sendCodeModel.initGetTestCodeButtonStatus();

        OkGo.<String>post(Contract.BASE_URL + Contract.LOGIN_SMS_CODE).params("mobile", mobile)
                .params("codeType", Contract.SMS_CODE_TYPE_BINDMOBILE)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();

                        // A successful body is otherwise unused here; only a failure is reported.
                        if (!PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            // On transport errors the body may be null. In that case the view is
                            // told 网络错误.
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }


    @Override
    public void checkCodeReceived() {
        sendCodeModel.checkCodeReceived();
    }


    @Override
    public void startTiming(int value) {
        if (getView() != null) {
            getView().updateSendCheckCodeViewStatus(value);
        }
    }

    @Override
    public void endTiming(int value) {
        if (getView() != null) {
            getView().updateSendCheckCodeViewStatus(value);
        }
    }
}
