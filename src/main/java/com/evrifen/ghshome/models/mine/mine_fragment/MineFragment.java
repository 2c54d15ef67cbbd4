/*
 * Mine tab: it inflates its layout and gives every row the one inherited listener, then tells the
 * rows apart by view id in onCheckDoubleClick. System notice and use guide open straight away.
 * Every other row first checks for a login, which shows its own toast and stops when there is
 * none. Each of the three bill rows sets the two PubUtil statics documented for the bill history
 * before opening it, so that page knows it came from here and which fee type to show.
 */
package com.evrifen.ghshome.models.mine.mine_fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info.BasebillInfoActivity;
import com.evrifen.ghshome.models.mine.mine_prize.MyPrizeActivity;
import com.evrifen.ghshome.models.mine.suggestion.MySuggestionActivity;
import com.evrifen.ghshome.models.mine.system_notice.SystemNoticeActivity;
import com.evrifen.ghshome.models.mine.use_guide.UseGuideActivity;
import com.evrifen.ghshome.tools.PubUtil;

/**
 * The mine tab: rows that open the prizes, the bill history of each fee type, the suggestion, the
 * system notice and the use guide. The rows with the user's data need a login.
 */
public class MineFragment extends BaseFragment {
    /**
     * These are all the clickable rows; a row left out here gets no listener, and its case below
     * is never reached.
     */
    private static final int[] ROWS = {R.id.mine_prize_mcv, R.id.mine_water_bill_mcv, R.id.mine_electricity_bill_mcv,
            R.id.mine_property_bill_mcv, R.id.mine_suggestion_mcv, R.id.mine_system_notice_mcv, R.id.mine_use_guide_mcv};

    /**
     * One shared instance, created when the holder class is first loaded.
     */
    public static MineFragment getInstance() {
        // The holder class loads on the first call, so the instance is made then, exactly once,
        // under the class loader's own locking.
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
        for (int id : ROWS) {
            // Every row shares the listener inherited from the base class; onCheckDoubleClick
            // below separates them by id.
            view.findViewById(id).setOnClickListener(this.doubleClickListener);
        }
    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    public void onCheckDoubleClick(View v) {
        // Rows that anyone may open return here, before the login check.
        switch (v.getId()) {
            case R.id.mine_system_notice_mcv:
                startActivity(new Intent(getContext(), SystemNoticeActivity.class));
                return;
            case R.id.mine_use_guide_mcv:
                startActivity(new Intent(getContext(), UseGuideActivity.class));
                return;
        }
        // getLoginStatus shows the "log in first" toast itself, so this only needs to return.
        if (!PubUtil.getLoginStatus(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.mine_prize_mcv:
                startActivity(new Intent(getContext(), MyPrizeActivity.class));
                break;
            case R.id.mine_suggestion_mcv:
                startActivity(new Intent(getContext(), MySuggestionActivity.class));
                break;
            case R.id.mine_water_bill_mcv:
                openBillInfo(1);
                break;
            case R.id.mine_electricity_bill_mcv:
                openBillInfo(2);
                break;
            case R.id.mine_property_bill_mcv:
                openBillInfo(3);
                break;
        }
    }

    /** The bill history of one fee type (1 water, 2 electricity, 3 property) over all the user's rooms. */
    private void openBillInfo(int billTag) {
        // Both statics are set before startActivity so the bill history can read them when it
        // starts.
        PubUtil.BILL_INFO_FROM_MINE = true;
        PubUtil.MINE_BILL_TAG = billTag;
        startActivity(new Intent(getContext(), BasebillInfoActivity.class));
    }
}
