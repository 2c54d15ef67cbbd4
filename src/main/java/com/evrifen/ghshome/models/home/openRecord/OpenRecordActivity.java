/*
 * Sets the door-opening record layout and title only. No presenter is created, getDate loads
 * nothing and both click callbacks are empty.
 */
package com.evrifen.ghshome.models.home.openRecord;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The door-opening record screen: opens with its title.
 */
public class OpenRecordActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_open_record);
    }

    @Override
    public BasePresent creatPresenter() {
        // Returns null because the screen requests no data.
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("开门记录", "");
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
