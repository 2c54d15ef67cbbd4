/*
 * Sets the village notice layout and title and calls clickRedPoint(2) when its view is set up.
 * There is no presenter, getDate loads nothing and both click callbacks are empty.
 */
package com.evrifen.ghshome.models.home.villageNotice;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The village notice screen: opens with its title.
 */
public class VillageNoticeActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_village_notice);
    }

    @Override
    public BasePresent creatPresenter() {
        // Returns null because the screen requests no data.
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("小区公告", "");
        clickRedPoint(2);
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
