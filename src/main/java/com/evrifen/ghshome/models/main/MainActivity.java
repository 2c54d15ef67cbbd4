package com.evrifen.ghshome.models.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.FragmentFactory;
import com.evrifen.ghshome.base.FragmentTabs;

/**
 * The launcher: the home and mine fragments as two tabs over a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        FragmentTabs.show(getSupportFragmentManager(), (ViewPager) findViewById(R.id.main_vp), FragmentFactory.getmFragments(),
                (TextView) findViewById(R.id.main_home_tab), (TextView) findViewById(R.id.main_mine_tab));
    }
}
