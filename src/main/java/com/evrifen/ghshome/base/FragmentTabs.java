/*
 * Binds a row of tab TextViews to a ViewPager. show builds a FragmentPagerAdapter over the
 * SparseArray, keeps the tab colors in step with page changes, and sends each tab's click to the
 * page with the same index. select is the one place colors are set; the page listener calls it,
 * and show calls it once at the end for page 0.
 */
package com.evrifen.ghshome.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Tab texts over a ViewPager of fragments: tapping a tab turns to its page, and the tab of the page
 * shown is green. The pager adapter drives the fragments' setUserVisibleHint.
 */
public class FragmentTabs {

    public static void show(FragmentManager manager, final ViewPager pager, final SparseArray<Fragment> fragments, final TextView... tabs) {
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                // The position is used as the SparseArray key, so keys must run from 0 to size()-1
                // with no gaps, or some position finds no fragment.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index; tab i
            // opens page i, so tabs must be passed in page order.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        // Colors the tabs for the first page right away, because the listener only reacts to later
        // page changes.
        select(tabs, 0);
    }

    private static void select(TextView[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Every tab except the one at position gets the grey color, so a position past the
            // last tab leaves all tabs grey.
            tabs[i].setTextColor(i == position ? 0xFF2EB872 : 0xFF888888);
        }
    }
}
