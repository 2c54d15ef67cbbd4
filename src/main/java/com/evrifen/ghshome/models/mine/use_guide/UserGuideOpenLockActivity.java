/*
 * Door-unlock sub-menu of the user guide, built on the shared activity_user_guide_layout. initView
 * labels the three rows for resident, visitor and remote unlocking and attaches the shared click
 * listener. onCheckDoubleClick turns the tapped row's id into an open-lock tag for
 * userGuidDisplay.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UserGuideOpenLockActivity extends BaseActivity {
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
        initActionBar("门禁开锁功能","");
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
        // On this screen the row order is owner, visitor, remote. The id use_guide_customer_mcv2
        // is the visitor row here, while the permission sub-menu gives the same id a different
        // label.
        mUseGuideMcv1.gettitleBarLeftTv().setText("住户开锁");
        mUseGuideMcv1.setOnClickListener(doubleClickListener);

        mUseGuideCustomerMcv2 = findViewById(R.id.use_guide_customer_mcv2);
        mUseGuideCustomerMcv2.setOnClickListener(doubleClickListener);
        mUseGuideCustomerMcv2.gettitleBarLeftTv().setText("访客开锁");

        mUseGuideMcv3 = findViewById(R.id.use_guide_mcv3);
        mUseGuideMcv3.setOnClickListener(doubleClickListener);
        mUseGuideMcv3.gettitleBarLeftTv().setText("远程开锁");
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // Each case must send the tag whose UserGuideDisplayActivity case shows the image for the
        // label set above. For example, use_guide_mcv3, labelled "远程开锁", sends
        // "user_guid_open_lock_remote", which shows user_guide_lock_remote.
        switch (v.getId()) {
            case R.id.use_guide_customer_mcv2:
                userGuidDisplay("user_guid_open_lock_customer");
                break;
            case R.id.use_guide_mcv1:
                userGuidDisplay("user_guid_open_lock_owner");
                break;
            case R.id.use_guide_mcv3:
                userGuidDisplay("user_guid_open_lock_remote");
                break;
        }
    }
}
