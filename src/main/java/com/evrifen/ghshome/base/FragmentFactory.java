/*
 * Builds the fragment sets for two tabbed screens: the home and mine pages, and the unfinished and
 * finished order lists. Each call returns a fresh SparseArray keyed 0 and 1, filled from each
 * fragment class's getInstance.
 */
package com.evrifen.ghshome.base;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.evrifen.ghshome.models.home.contactProperty.finished_order.FinishedOrderFragment;
import com.evrifen.ghshome.models.home.contactProperty.unfinish_order.UnFinishOrderFragment;
import com.evrifen.ghshome.models.home.home_fragment.HomeFragment;
import com.evrifen.ghshome.models.mine.mine_fragment.MineFragment;

public class FragmentFactory {
    public static SparseArray<Fragment> getmFragments() {
        SparseArray<Fragment> mFragments = new SparseArray<>();
        // The keys are positions 0 and 1, in the order the entries are listed.
        mFragments.put(0, HomeFragment.getInstance());
        mFragments.put(1, MineFragment.getInstance());
        return mFragments;
    }

    public static SparseArray<Fragment> getmFragmentsOfContractProperty() {
        SparseArray<Fragment> mFragments = new SparseArray<>();
        mFragments.put(0, UnFinishOrderFragment.getInstance());
        mFragments.put(1, FinishedOrderFragment.getInstance());
        return mFragments;
    }
}
