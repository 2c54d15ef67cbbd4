/*
 * Main screen: it sets the layout, hides the action bar, and hands the ViewPager, the fragment
 * list and the two tab labels to FragmentTabs, which links them. It creates no presenter and loads
 * no data, and the other hooks are left empty.
 */
package com.evrifen.ghshome.models.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.base.FragmentFactory;
import com.evrifen.ghshome.base.FragmentTabs;

/**
 * The launcher: the home and mine fragments as two tabs over a ViewPager, with no presenter.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        getSupportActionBar().hide();
        // The two TextViews are passed in the order home, then mine, as the tab labels.
        FragmentTabs.show(getSupportFragmentManager(), (ViewPager) findViewById(R.id.main_vp), FragmentFactory.getmFragments(),
                (TextView) findViewById(R.id.main_home_tab), (TextView) findViewById(R.id.main_mine_tab));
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
