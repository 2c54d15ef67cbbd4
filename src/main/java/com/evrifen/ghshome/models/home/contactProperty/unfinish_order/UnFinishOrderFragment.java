/*
 * Lists the user's unfinished property orders in a vertical RecyclerView. Whenever the tab becomes
 * visible, it asks its own ContactPropertyPresent for the orders of the current room and user. The
 * reply arrives in updateView under ORDER_LIST, which either swaps the adapter's data or shows the
 * no-data layout. The views are built in initFragmentViewLayout and initFragmentView, and
 * updateView uses both, so a reply has to come after they exist.
 */
package com.evrifen.ghshome.models.home.contactProperty.unfinish_order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.bean.ContractPropertyOrderBean;
import com.evrifen.ghshome.models.home.contactProperty.ContactPropertyContract;
import com.evrifen.ghshome.models.home.contactProperty.ContactPropertyPresent;
import com.evrifen.ghshome.tools.UserInfoUtil;

/**
 * Shows the orders fetched with state 1 (unfinished). It reloads whenever the tab becomes visible.
 */
public class UnFinishOrderFragment extends BaseFragment<ContactPropertyContract.IContactPropertyView, ContactPropertyPresent> implements ContactPropertyContract.IContactPropertyView {

    /**
     * The inflated root, kept so updateView can hand it to showNoDataActivityLayout.
     */
    private View view;
    private RecyclerView recyclerView;
    private UnFinishOrderAdapter unFinishOrderAdapter;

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
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void updateView(Object o, String tag) {
        // Other tags are ignored.
        if (ContactPropertyContract.ORDER_LIST.equals(tag)) {
            ContractPropertyOrderBean bean = (ContractPropertyOrderBean) o;
            // A null data list and an empty one both count as no orders: the list is hidden and
            // the no-data text is shown. Otherwise the no-data layout is turned off first, and
            // setNewData replaces the whole list, so a reload never appends to the old rows.
            if (bean.getData() == null || bean.getData().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                showNoDataActivityLayout(view, true, "您没有未完成的订单");
            } else {
                showNoDataActivityLayout(view, false, "您没有未完成的订单");
                recyclerView.setVisibility(View.VISIBLE);
                unFinishOrderAdapter.setNewData(bean.getData());
            }
        }
    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void onCheckDoubleClick(View view) {

    }

    @Override
    protected View initFragmentViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_unfinish_order, container, false);
        return view;
    }

    @Override
    protected void initFragmentView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.contract_property_unfinish_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        unFinishOrderAdapter = new UnFinishOrderAdapter();
        recyclerView.setAdapter(unFinishOrderAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab is shown the list is fetched again.
        if (isVisibleToUser) {
            // The room id and user id are read from UserInfoUtil at each call, so a change of room
            // shows on the next visit to the tab.
            getPresenter().getOrderList(UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(), 1);
        }
    }

    @Override
    protected void initFragmentData() {

    }

    @Override
    protected ContactPropertyPresent createPresenter() {
        return new ContactPropertyPresent();
    }
}
