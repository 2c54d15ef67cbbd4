/*
 * Screen where a user without a bound phone enters a mobile number and SMS code. Clicks on its
 * three buttons go through the inherited doubleClickListener into onCheckDoubleClick, which passes
 * trimmed input to BoundMobilePresent. The presenter answers with countdown updates for the
 * send-code button, validation messages, and updateView results tagged by BoundMobileContract
 * constants. A successful bind stores the returned LoginBean under HawkProperty.IS_LOGIN, sets
 * result code 97 and finishes the screen, while cancel goes back to LoginActivity.
 */
package com.evrifen.ghshome.models.home.boundMobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.models.home.login.LoginActivity;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 绑定手机
 */
public class BoundMobileActivity extends BaseActivity<BoundMobileContract.IBoundMobileView, BoundMobilePresent> implements BoundMobileContract.IBoundMobileView {

    private TextView mLoginConfirmTv, mLoginCancelTv, mLoginSendCheckCodeTv;
    private EditText mLoginMobileEt, mLoginCheckCodeEt;
    /**
     * Set in creatPresenter; the click handler and updateView dereference it, so they depend on
     * creatPresenter having run first.
     */
    private BoundMobilePresent present;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        // initView must run before any presenter callback, because updateSendCheckCodeViewStatus
        // and updateView use the view fields it assigns.
        initView();
        initActionBar("绑定手机号", "");
        showToast("您还未绑定手机号，请绑定手机");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_bound_mobile);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public BoundMobilePresent creatPresenter() {
        present = new BoundMobilePresent();
        return present;
    }

    /**
     * Called through the presenter's startTiming/endTiming with the remaining seconds; for example
     * 45 shows "重新发送 45s", disabled and gray, while 0 or less restores the clickable black "发送验证码"
     * label.
     */
    @Override
    public void updateSendCheckCodeViewStatus(int second) {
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

    /**
     * Dispatches on the tag string; tags other than the two contract constants are ignored, and a
     * null tag makes the String switch throw NullPointerException.
     */
    @Override
    public void updateView(Object data, String tag) {
        switch (tag) {
            case BoundMobileContract.CHECK_CODE:
                // Tells the presenter the code has arrived before filling the code field with the
                // String carried in data.
                present.checkCodeReceived();
                mLoginCheckCodeEt.setText((String) data);
                break;
            case BoundMobileContract.BOUND_MOBILE:
                LoginBean user = (LoginBean) data;
                // The bound user becomes the stored login record, so code reading IS_LOGIN now
                // sees this LoginBean.
                Hawk.put(HawkProperty.IS_LOGIN, user);
                setResult(97);
                // The JCManager client login happens only when UserInfoUtil reports a village
                // already selected for this user id.
                boolean selectVillage = UserInfoUtil.getInstance().isSelectVillage(user.getData().getId());

                if(selectVillage){
                    JCManager.getInstance().client.login(user.getData().getMobile(),"1000");
                    Log.d("WXIN",UserInfoUtil.getInstance().getRoomId()+"roomid"+UserInfoUtil.getInstance().getVillageId()+"villid"
                            +user.getData().getId());
                }
                showToast("绑定成功");

                finish();
                break;
        }
    }

    /**
     * Errors from the presenter, including server messages, produce no visible feedback on this
     * screen.
     */
    @Override
    public void onError(String tag) {
    }


    /**
     * All three buttons share one doubleClickListener, and onCheckDoubleClick tells them apart by
     * view id.
     */
    private void initView() {
        mLoginMobileEt = (EditText) findViewById(R.id.login_mobile_et);
        mLoginSendCheckCodeTv = (TextView) findViewById(R.id.login_send_check_code_tv);
        mLoginSendCheckCodeTv.setOnClickListener(doubleClickListener);

        mLoginCheckCodeEt = (EditText) findViewById(R.id.login_check_code_et);


        mLoginConfirmTv = (TextView) findViewById(R.id.login_confirm_tv);
        // The shared login layout's confirm button is relabeled for binding.
        mLoginConfirmTv.setText("绑定");
        mLoginConfirmTv.setOnClickListener(doubleClickListener);

        mLoginCancelTv = (TextView) findViewById(R.id.login_cancel_tv);
        mLoginCancelTv.setOnClickListener(doubleClickListener);
    }

    /**
     * Number and code are trimmed first, so surrounding spaces do not fail validation; confirm
     * also sends the WeChat unionId and name kept in Hawk.
     */
    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.login_send_check_code_tv:
                present.getCheckCode(mLoginMobileEt.getText().toString().trim());
                break;

            case R.id.login_confirm_tv:
                present.boundMobile(mLoginMobileEt.getText().toString().trim(),
                        mLoginCheckCodeEt.getText().toString().trim(),Hawk.get(HawkProperty.WEI_XIN_UNIONID),Hawk.get(HawkProperty.WEI_XIN_NAME));
                break;
            case R.id.login_cancel_tv:
                // Closes this screen before opening LoginActivity, so back does not return here.
                finish();
                startActivity(new Intent(BoundMobileActivity.this,LoginActivity.class));
                break;
        }
    }

}
