/*
 * Logs a user in either with a mobile number and SMS code or through WeChat, using the form shared
 * with BoundMobileActivity. Clicks call LoginPresent directly. The presenter checks the input,
 * reports format errors to checkFormatError, drives the code button countdown through
 * updateSendCheckCodeViewStatus and returns the LoginBean to updateView. A WeChat account with no
 * mobile is sent to BoundMobileActivity first. Both successful paths end in loginFinished, which
 * either sets result 99 and finishes or starts MainActivity.
 */
package com.evrifen.ghshome.models.home.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.models.home.boundMobile.BoundMobileActivity;
import com.evrifen.ghshome.models.home.boundMobile.BoundMobileContract;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;

import wechat.WeChatSignIn;

/**
 * 登录: mobile and SMS code, or WeChat; a WeChat account without a mobile binds one first
 * (BoundMobileActivity, result 97). Shares its form with BoundMobileActivity.
 */
public class LoginActivity extends BaseActivity<BoundMobileContract.IBoundMobileView, LoginPresent> implements BoundMobileContract.IBoundMobileView {

    private TextView mLoginSendCheckCodeTv;
    private EditText mLoginMobileEt, mLoginCheckCodeEt;
    /**
     * The same object that creatPresenter returns, kept so the click handlers can call
     * LoginPresent's own methods.
     */
    private LoginPresent present;
    /** The WeChat identity of the running WeChat login. */
    private String unionId, nickName;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public LoginPresent creatPresenter() {
        present = new LoginPresent();
        return present;
    }

    @Override
    public void initLayoutView() {
        initActionBar("登录", "");
        mLoginMobileEt = (EditText) findViewById(R.id.login_mobile_et);
        // The mobile of the account that was signed out on another device.
        mLoginMobileEt.setText(getIntent().getStringExtra("saved_mobile"));
        mLoginCheckCodeEt = (EditText) findViewById(R.id.login_check_code_et);
        mLoginSendCheckCodeTv = (TextView) findViewById(R.id.login_send_check_code_tv);
        mLoginSendCheckCodeTv.setOnClickListener(doubleClickListener);
        TextView confirmTv = (TextView) findViewById(R.id.login_confirm_tv);
        // The shared form's confirm button gets the login label here.
        confirmTv.setText("登录");
        confirmTv.setOnClickListener(doubleClickListener);
        findViewById(R.id.login_cancel_tv).setOnClickListener(doubleClickListener);
        findViewById(R.id.login_weixin_tv).setOnClickListener(doubleClickListener);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void updateSendCheckCodeViewStatus(int second) {
        // Any positive count shows, for example, 重新发送 42s and blocks taps. A count of 0 restores
        // the send label and makes the button clickable again.
        if (second > 0) {
            mLoginSendCheckCodeTv.setText("重新发送 " + second + "s");
            mLoginSendCheckCodeTv.setClickable(false);
            mLoginSendCheckCodeTv.setTextColor(getResources().getColor(R.color.unclick_gray));
        } else {
            mLoginSendCheckCodeTv.setText("发送验证码");
            mLoginSendCheckCodeTv.setClickable(true);
            mLoginSendCheckCodeTv.setTextColor(getResources().getColor(R.color.app_black));
        }
    }

    @Override
    public void checkFormatError(String error) {
        showToast(error);
    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void updateView(Object data, String tag) {
        LoginBean user = (LoginBean) data;
        // Only a WeChat login whose account has no mobile is diverted. The WeChat identity is
        // stored in Hawk for the binding screen, and in that case IS_LOGIN is not written here.
        if (LoginContract.WEI_XIN_LOGIN.equals(tag) && TextUtils.isEmpty(user.getData().getMobile())) {
            Hawk.put(HawkProperty.WEI_XIN_UNIONID, unionId);
            Hawk.put(HawkProperty.WEI_XIN_NAME, nickName);
            startActivityForResult(new Intent(this, BoundMobileActivity.class), 97);
            return;
        }
        // Both login kinds store the LoginBean under IS_LOGIN before leaving.
        Hawk.put(HawkProperty.IS_LOGIN, user);
        // The JCManager client logs in with the mobile only when UserInfoUtil reports a selected
        // village for this user id.
        if (UserInfoUtil.getInstance().isSelectVillage(user.getData().getId())) {
            JCManager.getInstance().client.login(user.getData().getMobile(), "1000");
        }
        loginFinished();
    }

    @Override
    public void onError(String tag) {
        showToast(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result of 97 completes the login.
        if (resultCode == 97) {
            loginFinished();
        } else {
            // Left without binding; its cancel opens a login screen of its own.
            finish();
        }
    }

    /** Back to the page that opened the login (PubUtil.LOGIN_ENTER 1, it reloads on 99), else the home page. */
    private void loginFinished() {
        if (PubUtil.LOGIN_ENTER == 1) {
            setResult(99);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.login_send_check_code_tv:
                present.getCheckCode(mLoginMobileEt.getText().toString().trim());
                break;
            case R.id.login_confirm_tv:
                present.login(mLoginMobileEt.getText().toString().trim(), mLoginCheckCodeEt.getText().toString().trim());
                break;
            case R.id.login_cancel_tv:
                finish();
                break;
            case R.id.login_weixin_tv:
                // The callback keeps the WeChat identity before logging in, because updateView
                // needs it for the binding screen when the account has no mobile.
                WeChatSignIn.signIn(new WeChatSignIn.Callback() {
                    @Override
                    public void onSignIn(String unionId, String nickName) {
                        LoginActivity.this.unionId = unionId;
                        LoginActivity.this.nickName = nickName;
                        present.loginByWeiXin(unionId, nickName);
                    }
                });
                break;
        }
    }
}
