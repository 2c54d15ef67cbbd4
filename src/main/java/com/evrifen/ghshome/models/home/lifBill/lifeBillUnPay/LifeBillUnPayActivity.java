package com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The unpaid bills screen (placeholder): opens with its title.
 */
public class LifeBillUnPayActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_life_bill_un_pay);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("生活账单", "");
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
