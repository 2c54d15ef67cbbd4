/*
 * Permission sub-menu of the user guide, on the shared activity_user_guide_layout. initView labels
 * its three rows for owner, owner's family and tenant and wires them to one click listener.
 * onCheckDoubleClick sends the matching permission tag to userGuidDisplay.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UserGuidePromissionActivity extends BaseActivity {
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
        initActionBar("权限功能","");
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
        // On this screen use_guide_mcv1 is the owner row, use_guide_customer_mcv2 is the
        // owner-family row, and use_guide_mcv3 is the tenant row.
        mUseGuideMcv1.gettitleBarLeftTv().setText("业主");
        mUseGuideMcv1.setOnClickListener(doubleClickListener);

        mUseGuideCustomerMcv2 = findViewById(R.id.use_guide_customer_mcv2);
        mUseGuideCustomerMcv2.setOnClickListener(doubleClickListener);
        mUseGuideCustomerMcv2.gettitleBarLeftTv().setText("业主家人");

        mUseGuideMcv3 = findViewById(R.id.use_guide_mcv3);
        mUseGuideMcv3.setOnClickListener(doubleClickListener);
        mUseGuideMcv3.gettitleBarLeftTv().setText("租客");
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // The three tags, "user_guid_promission_owner_family", "user_guid_promission_owner" and
        // "user_guid_promission_customer", each have a case in UserGuideDisplayActivity. An id not
        // listed here is ignored.
        switch (v.getId()) {
            case R.id.use_guide_customer_mcv2:
                userGuidDisplay("user_guid_promission_owner_family");
                break;
            case R.id.use_guide_mcv1:
                userGuidDisplay("user_guid_promission_owner");
                break;
            case R.id.use_guide_mcv3:
                userGuidDisplay("user_guid_promission_customer");
                break;
        }
    }
}
