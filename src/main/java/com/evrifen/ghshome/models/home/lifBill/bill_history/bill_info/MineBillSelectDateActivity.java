package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The bill month picker (placeholder): opens with its title.
 */
public class MineBillSelectDateActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_mine_bill_select_date);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("选择月份", "");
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
