/*
 * Growth-value sub-menu of the user guide. It reuses activity_user_guide_layout, the same
 * three-row layout as the unlock, payment and permission sub-menus, so initView writes each row's
 * label at runtime. onCheckDoubleClick then maps the tapped row's id to a growth tag for
 * userGuidDisplay.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UserGuideGrowthActivity extends BaseActivity {
    private MineCustomView mUseGuideMcv1;
    private MineCustomView mUseGuideCustomerMcv2;
    private MineCustomView mUseGuideMcv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        initView();
        initActionBar("成长升级功能","");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_user_guide_layout);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    private void initView(){
        mUseGuideMcv1 = findViewById(R.id.use_guide_mcv1);

        // A row's label and its tag are set in two places, this initView and the switch below, and
        // must stay paired. use_guide_mcv1 reads "什么是成长值" and sends "user_guid_growth_what".
        mUseGuideMcv1.gettitleBarLeftTv().setText("什么是成长值");
        mUseGuideMcv1.setOnClickListener(doubleClickListener);

        mUseGuideCustomerMcv2 = findViewById(R.id.use_guide_customer_mcv2);
        mUseGuideCustomerMcv2.setOnClickListener(doubleClickListener);
        mUseGuideCustomerMcv2.gettitleBarLeftTv().setText("成长值的作用");

        mUseGuideMcv3 = findViewById(R.id.use_guide_mcv3);
        mUseGuideMcv3.setOnClickListener(doubleClickListener);
        mUseGuideMcv3.gettitleBarLeftTv().setText("如何获得成长值");
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // use_guide_customer_mcv2 sends "user_guid_growth_fuction" and use_guide_mcv3 sends
        // "user_guid_growth_get", both matching cases in UserGuideDisplayActivity. Taps on any
        // other view id fall through with no action.
        switch (v.getId()) {
            case R.id.use_guide_customer_mcv2:
                userGuidDisplay("user_guid_growth_fuction");
                break;
            case R.id.use_guide_mcv1:
                userGuidDisplay("user_guid_growth_what");
                break;
            case R.id.use_guide_mcv3:
                userGuidDisplay("user_guid_growth_get");
                break;
        }
    }
}
