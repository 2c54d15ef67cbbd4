package com.evrifen.ghshome.models.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.FragmentFactory;

/**
 * The launcher: the home and mine fragments as two tabs over a ViewPager. The pager adapter calls
 * setUserVisibleHint on the fragments as the pages change.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager mMainVp;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        final SparseArray<Fragment> fragments = FragmentFactory.getmFragments();
        this.tabs = new TextView[]{(TextView) findViewById(R.id.main_home_tab), (TextView) findViewById(R.id.main_mine_tab)};
        for (TextView tab : this.tabs) {
            tab.setOnClickListener(this);
        }
        this.mMainVp = (ViewPager) findViewById(R.id.main_vp);
        this.mMainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        this.mMainVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].setTextColor(i == position ? 0xFF2EB872 : 0xFF888888);
        }
    }

    @Override
    public void onClick(View v) {
        this.mMainVp.setCurrentItem(v == this.tabs[0] ? 0 : 1);
    }
}
