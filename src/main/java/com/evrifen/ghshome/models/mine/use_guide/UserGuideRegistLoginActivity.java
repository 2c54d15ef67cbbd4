/*
 * Registration and login sub-menu of the user guide, using its own two-row layout
 * activity_user_guid_regist_login rather than the shared three-row one. initView binds both rows
 * to the shared click listener. onCheckDoubleClick sends "user_guid_regist" or "user_guid_login"
 * to userGuidDisplay.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.MineCustomView;

public class UserGuideRegistLoginActivity extends BaseActivity {
    private MineCustomView mUseGuideRegistMcv;
    private MineCustomView mUseGuideLoginMcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(){
        // Unlike the three-row sub-menus, this screen does not set the rows' labels here.
        mUseGuideRegistMcv = findViewById(R.id.use_guide_regist_mcv);
        mUseGuideRegistMcv.setOnClickListener(doubleClickListener);

        mUseGuideLoginMcv = findViewById(R.id.use_guide_login_mcv);
        mUseGuideLoginMcv.setOnClickListener(doubleClickListener);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        // Both rows exist only in activity_user_guid_regist_login, so initView depends on
        // setLayout having installed it first.
        initView();
        initActionBar("手机注册登录","");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_user_guid_regist_login);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            // Each tag here has a matching case in UserGuideDisplayActivity: "user_guid_login"
            // shows user_guid_login and "user_guid_regist" shows user_guid_regist.
            case R.id.use_guide_login_mcv:
                userGuidDisplay("user_guid_login");
                break;
            case R.id.use_guide_regist_mcv:
                userGuidDisplay("user_guid_regist");
                break;
        }
    }
}
