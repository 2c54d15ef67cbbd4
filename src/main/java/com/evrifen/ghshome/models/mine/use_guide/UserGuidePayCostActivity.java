/*
 * Payment sub-menu of the user guide, reusing activity_user_guide_layout. initView gives the three
 * rows the labels "如何缴费", "缴费统计" and "欠费说明" and one shared click listener. onCheckDoubleClick
 * sends the matching pay-cost tag to userGuidDisplay.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UserGuidePayCostActivity extends BaseActivity {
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
        initActionBar("一键缴费功能","");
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
        // The third label, "欠费说明", sits on use_guide_mcv3 and pairs with
        // "user_guid_pay_cost_description" in the switch. Changing either side alone breaks the
        // match between the row text and the image shown.
        mUseGuideMcv1.gettitleBarLeftTv().setText("如何缴费");
        mUseGuideMcv1.setOnClickListener(doubleClickListener);

        mUseGuideCustomerMcv2 = findViewById(R.id.use_guide_customer_mcv2);
        mUseGuideCustomerMcv2.setOnClickListener(doubleClickListener);
        mUseGuideCustomerMcv2.gettitleBarLeftTv().setText("缴费统计");

        mUseGuideMcv3 = findViewById(R.id.use_guide_mcv3);
        mUseGuideMcv3.setOnClickListener(doubleClickListener);
        mUseGuideMcv3.gettitleBarLeftTv().setText("欠费说明");
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // A tap on use_guide_customer_mcv2 sends "user_guid_pay_cost_statistical".
        // UserGuideDisplayActivity shows that tag as the user_guide_pay_account image titled
        // "缴费统计".
        switch (v.getId()) {
            case R.id.use_guide_customer_mcv2:
                userGuidDisplay("user_guid_pay_cost_statistical");
                break;
            case R.id.use_guide_mcv1:
                userGuidDisplay("user_guid_pay_cost_how");
                break;
            case R.id.use_guide_mcv3:
                userGuidDisplay("user_guid_pay_cost_description");
                break;
        }
    }
}
