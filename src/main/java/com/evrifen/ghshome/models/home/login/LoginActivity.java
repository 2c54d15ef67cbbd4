package com.evrifen.ghshome.models.home.login;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The login screen (placeholder): opens with its title.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("登录", "");
    }

    @Override
    public void getDate() {

    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void onCheckDoubleClick(View v) {

    }
}
