/*
 * Checks login input, posts it to the server and hands the result back to the view. login
 * validates the mobile and SMS code before posting, while loginByWeiXin posts the WeChat identity
 * as is. Both go through execute, which parses a successful reply into a LoginBean for updateView
 * under its tag or passes a message to onError.
 */
package com.evrifen.ghshome.models.home.login;

import android.text.TextUtils;

import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.models.home.boundMobile.BoundMobilePresent;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

/**
 * 登录: by mobile and SMS code or by WeChat. Sending the code and its countdown are those of
 * binding a mobile.
 */
public class LoginPresent extends BoundMobilePresent implements LoginContract.ILoginPresent {

    @Override
    public void login(String mobile, String smsCode) {
        // The checks run in order: empty mobile, bad mobile format, then empty code. The first
        // failure goes to checkFormatError, and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            getView().checkFormatError("手机号没有填写");
            return;
        }
        if (!PubUtil.isMobileNO(mobile)) {
            getView().checkFormatError("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            getView().checkFormatError("验证码为空");
            return;
        }
        execute(OkGo.<String>post(Contract.BASE_URL + Contract.LOGIN_BY_TEL_NO).params("mobile", mobile)
                .params("smsCode", smsCode), LoginContract.LOGIN);
    }

    @Override
    public void loginByWeiXin(String unionId, String nickName) {
        execute(OkGo.<String>post(Contract.BASE_URL + Contract.LOGIN_BY_WEIXIN).params("unionId", unionId)
                .params("nickName", nickName), LoginContract.WEI_XIN_LOGIN);
    }

    /** Hands the LoginBean to the view under tag, or the server message to onError. */
    private void execute(Request<String> request, final String tag) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String content = response.body().trim();
                // A reply that arrives after the view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                // PubUtil.initContent decides whether the body counts as success. Otherwise the
                // server's own message is passed to onError.
                if (PubUtil.initContent(content)) {
                    getView().updateView(GsonManager.getInstance().parseJsonToBean(content, LoginBean.class), tag);
                } else {
                    getView().onError(PubUtil.getServerMessage(content));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures also reach the view's onError, with the message drawn
                // from the response body.
                if (getView() != null) {
                    getView().onError(PubUtil.getErrorMessage(response.body()));
                }
            }
        });
    }
}
