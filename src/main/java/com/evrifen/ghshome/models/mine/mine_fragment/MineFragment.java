package com.evrifen.ghshome.models.mine.mine_fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The mine tab (placeholder).
 */
public class MineFragment extends BaseFragment {

    /**
     * One shared instance, created when the holder class is first loaded.
     */
    public static MineFragment getInstance() {
        return Holder.instatce;
    }

    private static class Holder {
        private static MineFragment instatce = new MineFragment();
    }

    @Override
    protected BasePresent createPresenter() {
        return null;
    }

    @Override
    protected View initFragmentViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initFragmentView(View view) {

    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    public void onCheckDoubleClick(View v) {

    }
}
