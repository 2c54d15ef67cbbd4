/*
 * Top menu of the in-app user guide. setLayout installs activity_use_guide, and initLayoutView
 * binds seven MineCustomView rows and titles the action bar. Every row shares the inherited
 * doubleClickListener, and onCheckDoubleClick picks the action by view id. Two rows pass a tag
 * string to userGuidDisplay to show a single guide image. The other five start a sub-menu activity
 * in this package that offers further guide pages.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UseGuideActivity extends BaseActivity{
    private MineCustomView mUseGuideDownAppMcv;
    private MineCustomView mUseGuideMobileRegistMcv;
    private MineCustomView mUseGuidePromissionMcv;
    private MineCustomView mUseGuideOpenClockMcv;
    private MineCustomView mUseGuidePayMcv;
    private MineCustomView mUseGuideContactPropertyMcv;
    private MineCustomView mUseGuideGrowthMcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        // initView looks the rows up with findViewById, so it only works once activity_use_guide
        // is the content view. Otherwise the lookups return null and setOnClickListener throws.
        initView();
        initActionBar("使用指南","");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_use_guide);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    // 初始化控件
    private void initView(){
        // Every row reports clicks to the one shared doubleClickListener. A new row added here
        // also needs a matching case in onCheckDoubleClick, or its clicks run nothing.
        mUseGuideDownAppMcv = findViewById(R.id.use_guide_down_app_mcv);
        mUseGuideDownAppMcv.setOnClickListener(doubleClickListener);

        mUseGuideMobileRegistMcv = findViewById(R.id.use_guide_mobile_regist_mcv);
        mUseGuideMobileRegistMcv.setOnClickListener(doubleClickListener);

        mUseGuidePromissionMcv = findViewById(R.id.use_guide_promission_mcv);
        mUseGuidePromissionMcv.setOnClickListener(doubleClickListener);

        mUseGuideOpenClockMcv = findViewById(R.id.use_guide_open_clock_mcv);
        mUseGuideOpenClockMcv.setOnClickListener(doubleClickListener);

        mUseGuidePayMcv = findViewById(R.id.use_guide_pay_mcv);
        mUseGuidePayMcv.setOnClickListener(doubleClickListener);

        mUseGuideContactPropertyMcv = findViewById(R.id.use_guide_contact_property_mcv);
        mUseGuideContactPropertyMcv.setOnClickListener(doubleClickListener);

        mUseGuideGrowthMcv = findViewById(R.id.use_guide_growth_mcv);
        mUseGuideGrowthMcv.setOnClickListener(doubleClickListener);

    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.use_guide_contact_property_mcv:
                // These tags must equal case labels in UserGuideDisplayActivity, where
                // "user_guid_contact_property" selects the contact-property title and image.
                userGuidDisplay("user_guid_contact_property");
                break;
            case R.id.use_guide_down_app_mcv:
                userGuidDisplay("user_guid_down_app");
                break;
            case R.id.use_guide_growth_mcv:
                // The growth, registration/login, unlock, payment and permission rows each open a
                // sub-menu activity rather than one image. Each of those sub-menus in turn offers
                // two or three guide pages.
                startActivity(new Intent(this,UserGuideGrowthActivity.class));
                break;
            case R.id.use_guide_mobile_regist_mcv:
                startActivity(new Intent(this,UserGuideRegistLoginActivity.class));
                break;
            case R.id.use_guide_open_clock_mcv:
                startActivity(new Intent(this,UserGuideOpenLockActivity.class));
                break;
            case R.id.use_guide_pay_mcv:
                startActivity(new Intent(this,UserGuidePayCostActivity.class));
                break;
            case R.id.use_guide_promission_mcv:
                startActivity(new Intent(this,UserGuidePromissionActivity.class));
                break;
        }
    }
}
