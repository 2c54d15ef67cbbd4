/*
 * Shows the system-notice screen: onCreate sets activity_system_notice as the content view, and
 * initLayoutView titles the action bar "系统消息". The other hooks are empty and creatPresenter
 * returns null, so the screen loads no data and its own click hooks do nothing.
 */
package com.evrifen.ghshome.models.mine.system_notice;

import android.os.Bundle;
import android.view.View;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;

public class SystemNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initLayoutView() {
        initActionBar("系统消息", "");
    }

    @Override
    public void setLayout() {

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

    }
}
