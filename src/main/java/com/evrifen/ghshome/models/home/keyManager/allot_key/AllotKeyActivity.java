/*
 * Sets the key management layout and title and does nothing else: creatPresenter returns null,
 * getDate loads no data, and both click callbacks are empty.
 */
package com.evrifen.ghshome.models.home.keyManager.allot_key;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The key management screen: opens with its title.
 */
public class AllotKeyActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_allot_key);
    }

    @Override
    public BasePresent creatPresenter() {
        // No presenter is made because nothing here requests data.
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("钥匙管理", "");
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
