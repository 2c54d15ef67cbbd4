/*
 * Displays one user-guide image with its title, chosen by the "user_guid_tag" string extra.
 * setLayout installs mine_user_guide_display_layout. initLayoutView then binds the PhotoView in
 * initView and switches on the tag to set both the action-bar title and the image resource. The
 * tags are the same strings the guide menus in this package hand to userGuidDisplay, and each of
 * the sixteen case labels is sent by one of those menus.
 */
package com.evrifen.ghshome.models.mine.use_guide;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.custom.photoView.PhotoView;

public class UserGuideDisplayActivity extends BaseActivity{
    private PhotoView mPhotoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        // initView has to run first, because the switch below writes to mPhotoview, which stays
        // null until findViewById assigns it.
        initView();
        // getStringExtra returns null when the extra is absent, and a switch on a null String
        // throws NullPointerException, so every launch must carry "user_guid_tag".
        final String tag = getIntent().getStringExtra("user_guid_tag");
        // For example, "user_guid_pay_cost_statistical" sets the title "缴费统计" and the
        // user_guide_pay_account image. A tag that matches no case skips both steps, since there
        // is no default branch.
        switch (tag) {
            case "user_guid_down_app":
                initActionBar("手机下载", "");
                mPhotoview.setImageResource(R.mipmap.user_guid_download_app);
                break;
            case "user_guid_regist":
                initActionBar("手机注册", "");
                mPhotoview.setImageResource(R.mipmap.user_guid_regist);
                break;
            case "user_guid_login":
                initActionBar("手机登录","");
                mPhotoview.setImageResource(R.mipmap.user_guid_login);
                break;
            case "user_guid_contact_property":
                initActionBar("联系物业","");
                mPhotoview.setImageResource(R.mipmap.user_guide_contact_property);
                break;
            case "user_guid_growth_fuction":
                initActionBar("成长值的作用","");
                mPhotoview.setImageResource(R.mipmap.user_guide_growth_fuction);
                break;
            case "user_guid_growth_get":
                initActionBar("如何获得成长值","");
                mPhotoview.setImageResource(R.mipmap.user_guide_growth_get);
                break;
            case "user_guid_growth_what":
                initActionBar("什么是成长值","");
                mPhotoview.setImageResource(R.mipmap.user_guide_growth_what);
                break;
            case "user_guid_open_lock_customer":
                initActionBar("访客开锁","");
                mPhotoview.setImageResource(R.mipmap.user_guide_lock_customer);
                break;
            case "user_guid_open_lock_owner":
                initActionBar("住户开锁","");
                mPhotoview.setImageResource(R.mipmap.user_guide_lock_owner);
                break;
            case "user_guid_open_lock_remote":
                initActionBar("远程开锁","");
                mPhotoview.setImageResource(R.mipmap.user_guide_lock_remote);
                break;
            case "user_guid_promission_customer":
                initActionBar("租客权限","");
                mPhotoview.setImageResource(R.mipmap.user_guide_customer);
                break;
            case "user_guid_promission_owner_family":
                initActionBar("业主家人权限","");
                mPhotoview.setImageResource(R.mipmap.user_guide_owner_family);
                break;
            case "user_guid_promission_owner":
                initActionBar("业主权限","");
                mPhotoview.setImageResource(R.mipmap.user_guid_owner);
                break;
            case "user_guid_pay_cost_description":
                initActionBar("欠费说明","");
                mPhotoview.setImageResource(R.mipmap.user_guide_pay_description);
                break;
            case "user_guid_pay_cost_how":
                initActionBar("如何缴费","");
                mPhotoview.setImageResource(R.mipmap.user_guide_pay_how);
                break;
            case "user_guid_pay_cost_statistical":
                initActionBar("缴费统计","");
                mPhotoview.setImageResource(R.mipmap.user_guide_pay_account);
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.mine_user_guide_display_layout);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    private void initView() {
        mPhotoview = findViewById(R.id.photoview);
        // The view is enabled and wired to the shared click listener before the tag picks its
        // image.
        mPhotoview.enable();
        mPhotoview.setOnClickListener(doubleClickListener);
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // The only id handled is the photo view, and its case is empty, so tapping the image runs
        // no code here.
        switch (v.getId()) {
            case R.id.photoview:
                break;
        }
    }
}
