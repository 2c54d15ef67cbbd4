package com.evrifen.ghshome.models.home.login;

public interface LoginContract {
    /** Tags passed to updateView with the LoginBean of each kind of login. */
    String LOGIN = "login";
    String WEI_XIN_LOGIN = "wei_xin_login";

    interface ILoginPresent {
        void login(String mobile, String smsCode);

        void loginByWeiXin(String unionId, String nickName);
    }
}
