package com.evrifen.ghshome.models.home.contactProperty.unfinish_order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.base.BasePresent;

/**
 * The unfinished orders tab of the contact-property screen (placeholder).
 */
public class UnFinishOrderFragment extends BaseFragment {

    /**
     * One shared instance, created when the holder class is first loaded.
     */
    public static UnFinishOrderFragment getInstance() {
        return Holder.instatce;
    }

    private static class Holder {
        private static UnFinishOrderFragment instatce = new UnFinishOrderFragment();
    }

    @Override
    protected BasePresent createPresenter() {
        return null;
    }

    @Override
    protected View initFragmentViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_unfinish_order, container, false);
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
