package com.evrifen.ghshome.models.home.contactProperty;

import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The contact-property screen (placeholder): opens with its title.
 */
public class ContactPropertyActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_contact_property);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("联系物业", "");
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
