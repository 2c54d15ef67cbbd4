/*
 * A fragment tab that lists the user's completed contact-property orders and lets the user rate or
 * delete each one. When it becomes visible it asks the presenter for the order list with state 2,
 * and updateView then fills FinishedOrderAddapter or shows an empty-state message. Rating opens a
 * star dialog and deleting opens a confirmation dialog; each sends a request and, once the
 * presenter reports success, reloads the list. Leaving the tab removes the Hawk expand flags the
 * adapter stored for the orders last loaded.
 */
package com.evrifen.ghshome.models.home.contactProperty.finished_order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.bean.ContractPropertyOrderBean;
import com.evrifen.ghshome.custom.StarBar;
import com.evrifen.ghshome.models.home.contactProperty.ContactPropertyContract;
import com.evrifen.ghshome.models.home.contactProperty.ContactPropertyPresent;
import com.evrifen.ghshome.tools.NetWorkUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class FinishedOrderFragment extends BaseFragment<ContactPropertyContract.IContactPropertyView, ContactPropertyPresent> implements ContactPropertyContract.IContactPropertyView {

    private View view;
    private RecyclerView recyclerView;
    private FinishedOrderAddapter finishedOrderAddapter;
    private static FinishedOrderFragment mFragment = null;
    /**
     * The rating dialog that is open, if any; the EVAULATE result closes it.
     */
    private AlertDialog alertDialog;

    /**
     * Returns one shared instance, created when the holder class is first initialized, that is, on
     * the first call.
     */
    public static FinishedOrderFragment getInstance() {
        return SecondFragmentHolder.instatce;
    }

    private static class SecondFragmentHolder {
        private static FinishedOrderFragment instatce = new FinishedOrderFragment();
    }
    /**
     * The last order list received; it is read only by clearSavedOrderClickStatus to find which
     * order ids may have Hawk entries.
     */
    private ContractPropertyOrderBean mContractPropertyOrderBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    /**
     * Dispatches on the tag set by ContactPropertyModel. Tags with no case here, such as "update",
     * are ignored.
     */
    @Override
    public void updateView(Object o, String tag) {
        switch (tag) {

            case ContactPropertyContract.ORDER_LIST:

                ContractPropertyOrderBean finish_order_bean = (ContractPropertyOrderBean) o;
                this.mContractPropertyOrderBean = finish_order_bean;
                // A null or empty list hides the RecyclerView and shows the no-data layout. The
                // adapter keeps its previous rows in that case, but they stay hidden.
                if (finish_order_bean.getData() == null || finish_order_bean.getData().size() == 0){
                    recyclerView.setVisibility(View.GONE);
                    showNoDataActivityLayout(view, true,"您没有已完成的订单");
                }else {
                    showNoDataActivityLayout(view, false,"您没有已完成的订单");
                    recyclerView.setVisibility(View.VISIBLE);
                    finishedOrderAddapter.setDate(finish_order_bean);
                }
                break;
            // A status change or rating returns only a fixed string, so the screen refreshes by
            // fetching the list again with the same state 2 used when the tab opens.
            case ContactPropertyContract.ORDER_STATUS:
                getPresenter().getOrderList(UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(),2);
                break;
            case ContactPropertyContract.EVAULATE:
                // The dialog is closed and dropped only if it is still showing. The confirm tap
                // dismisses it before sending, so the field can keep pointing at the closed dialog
                // until the next evaluation replaces it.
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                getPresenter().getOrderList(UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(),2);
                break;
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
        view = inflater.inflate(R.layout.fragment_finish_order, container, false);

        return view;
    }

    @Override
    protected void initFragmentView(View view) {

        // initFragmentData attaches its listener to this adapter, so it depends on this method
        // having created the adapter first.
        recyclerView = (RecyclerView) view.findViewById(R.id.contract_property_finished_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        finishedOrderAddapter = new FinishedOrderAddapter();
        recyclerView.setAdapter(finishedOrderAddapter);
    }

    /**
     * Each time the tab becomes visible, the list is fetched again with state 2.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getPresenter().getOrderList(UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(), 2);
        } else {
            //点中其他tab，清空已完成订单项目中，用户点击‘查看全文‘情况下，保存的点击状态
            clearSavedOrderClickStatus();
        }
    }

    /**
     * Deletes the Hawk key of every order in the last loaded list, using the same id strings the
     * adapter writes; e.g. an order with id 57 keeps its flag under "57".
     */
    private void clearSavedOrderClickStatus() {
        if (null != mContractPropertyOrderBean) {
            List<ContractPropertyOrderBean.DataBean> dataBeans = mContractPropertyOrderBean.getData();
            if (null != dataBeans && dataBeans.size() > 0) {
                for (ContractPropertyOrderBean.DataBean dataBean : dataBeans) {
                    if (Hawk.contains(String.valueOf(dataBean.getId()))) {
                        Hawk.delete(String.valueOf(dataBean.getId()));
                    }
                }
            }
        }
    }

    /**
     * Wires the adapter's row buttons to dialogs: evaluate opens the rating dialog, and delete
     * opens a yes/no confirmation that sends state 4.
     */
    @Override
    protected void initFragmentData() {
        finishedOrderAddapter.setOnFinishOrderListener(new FinishedOrderAddapter.OnFinishOrderListener() {
            @Override
            public void evaluation(final ContractPropertyOrderBean.DataBean bean) {
                final View view = getLayoutInflater().inflate(R.layout.contract_property_evaluation_layout,null);
                alertDialog = new AlertDialog.Builder(getContext())
                        .setView(view)
                        .create();

                alertDialog.show();
                final  StarBar starBar = (StarBar) view.findViewById(R.id.contract_property_evaluation_star);

                TextView confirm = (TextView) view.findViewById(R.id.contract_property_evaluation_confirm_tv);
                confirm.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
                    @Override
                    public void onCheckDoubleClick(View view) {
                        // The dialog closes on confirm even when checkNetworkState returns false;
                        // in that case no rating is sent.
                        alertDialog.dismiss();

                        if (NetWorkUtil.checkNetworkState(getContext())) {
                            // The bar's float mark is rounded to the nearest whole star count,
                            // e.g. 2.5 → 3 and 2.4 → 2.
                            getPresenter().sendOrderStarAmount(bean.getId(),Math.round(starBar.getStarMark()) );
                        }
                    }
                }));

                TextView cancel = (TextView) view.findViewById(R.id.contract_property_evaluation_cancel_tv);
                cancel.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
                    @Override
                    public void onCheckDoubleClick(View view) {
                        alertDialog.dismiss();
                    }
                }));
            }

            @Override
            public void deleteOrder(final ContractPropertyOrderBean.DataBean bean) {
                initOrderStatus(bean,"确定删除订单？",4);
            }

        });
    }
    /**
     * Shows a yes/no dialog with message s. "是" (yes) sends orderState for the order when
     * checkNetworkState passes, and "否" (no) only closes the dialog. On success, the ORDER_STATUS
     * case reloads the list.
     */
    private void initOrderStatus( final ContractPropertyOrderBean.DataBean bean,String s, final int orderState) {

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(s)
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (NetWorkUtil.checkNetworkState(getContext())) {
                            getPresenter().sendOrderStatus(bean.getId(), orderState);
                        }
                    }
                })
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected ContactPropertyPresent createPresenter() {
        return new ContactPropertyPresent();
    }


}
