/*
 * Shows completed contact-property orders in a RecyclerView. setDate swaps in a new order list and
 * redraws every row. A row with stars shows a read-only rating; any other row shows the evaluate
 * and delete buttons, whose taps go to the OnFinishOrderListener. Tapping the description switches
 * it between two lines and full length, with the expanded flag stored in Hawk under the order id
 * as a string key. The fragment also clears these keys when its tab is left.
 */
package com.evrifen.ghshome.models.home.contactProperty.finished_order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.bean.ContractPropertyOrderBean;
import com.evrifen.ghshome.custom.StarBar;
import com.evrifen.ghshome.tools.StrUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class FinishedOrderAddapter extends RecyclerView.Adapter<FinishedOrderAddapter.ViewHolder> {

    /**
     * Null until setDate first runs; getItemCount reports zero rows in that case.
     */
    private List<ContractPropertyOrderBean.DataBean> arrays;
    /**
     * Taken from the parent in onCreateViewHolder and reused during binding for
     * StrUtils.toggleEllipsize.
     */
    private Context context;

    /**
     * If the bean's getData() is null, the adapter ends up with zero rows, because getItemCount
     * guards for null.
     */
    public void setDate(ContractPropertyOrderBean ContractPropertyOrderBean) {
        arrays = ContractPropertyOrderBean.getData();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.contract_property_finish_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ContractPropertyOrderBean.DataBean bean = arrays.get(position);

        // Holders are recycled, so both branches set the visibility of the button row and the star
        // bar explicitly. For example, a star of 4 hides the buttons and draws 4.0 on a bar that
        // does not respond to taps, while 0 or a negative value shows the evaluate and delete
        // buttons.
        int start= bean.getStar();
        if(start>0){
            holder.orderLl.setVisibility(View.GONE);
            holder.starBar.setVisibility(View.VISIBLE);
            holder.starBar.setClickToDraw(false);
            holder.mOrderStatusTv.setText("已评价");
            // The int becomes a float through its string form, e.g. 3 → "3" → 3.0f.
            holder.starBar.setStarMark(Float.parseFloat(String.valueOf(start)));
        }else {
            holder.orderLl.setVisibility(View.VISIBLE);
            holder.starBar.setVisibility(View.GONE);
            holder.mOrderStatusTv.setText("已完成");
            holder.mOrderFinishTv.setText("评价");
            holder.mOrderCancelTv.setText("删除订单");
        }


        // Binding always draws the description collapsed to 2 lines, with a blue "查看全文" link,
        // and forgets any stored expand state so the next tap expands.
        Hawk.delete(String.valueOf(bean.getId()));
        StrUtils.toggleEllipsize(context, holder.mOrderDescriptionTv, 2, bean.getContent(),
                "查看全文 ", R.color.blue, false);
        // Each tap flips the stored flag: a missing or false entry becomes true, and true becomes
        // false. The line limit and the ellipsized text are then redrawn from that flag, so the
        // first tap shows the whole description and the second collapses it to two lines.
        holder.mOrderDescriptionTv.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
            @Override
            public void onCheckDoubleClick(View view) {
                if (Hawk.contains(String.valueOf(bean.getId()))) {
                    boolean isExpandDescripe = Hawk.get(String.valueOf(bean.getId()));
                    if (isExpandDescripe) {
                        Hawk.put(String.valueOf(bean.getId()), false);
                    } else {
                        Hawk.put(String.valueOf(bean.getId()), true);
                    }
                } else {
                    Hawk.put(String.valueOf(bean.getId()), true);
                }
                boolean isExpandDescripe = Hawk.get(String.valueOf(bean.getId()));
                if (isExpandDescripe) {
                    holder.mOrderDescriptionTv.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.mOrderDescriptionTv.setMaxLines(2);
                }

                StrUtils.toggleEllipsize(context, holder.mOrderDescriptionTv, 2, bean.getContent(),
                        "查看全文 ", R.color.blue, isExpandDescripe);
            }
        }));

        holder.mOrderTimeTv.setText(bean.getCreateTime());


        // Listeners are set again on every bind, so a recycled holder always acts on the order it
        // currently shows. Taps do nothing while no OnFinishOrderListener is set.
        holder.mOrderFinishTv.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
            @Override
            public void onCheckDoubleClick(View view) {
                if (OnFinishOrderListener != null){
                    OnFinishOrderListener.evaluation(bean);
                }
            }
        }));
        holder.mOrderCancelTv.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
            @Override
            public void onCheckDoubleClick(View view) {
                if (OnFinishOrderListener != null){
                    OnFinishOrderListener.deleteOrder(bean);
                }
            }
        }));
    }

    @Override
    public int getItemCount() {

        return arrays == null ? 0 : arrays.size();
    }

    /**
     * Looks up the row's views once so that binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mOrderDescriptionTv;
        TextView mOrderTimeTv;
        TextView mOrderStatusTv;
        TextView mOrderFinishTv,mOrderCancelTv;
        StarBar starBar;
        LinearLayout orderLl;

        ViewHolder(View view) {
            super(view);
            mOrderDescriptionTv = (TextView) view.findViewById(R.id.order_description_tv);
            mOrderTimeTv = (TextView) view.findViewById(R.id.order_time_tv);
            mOrderStatusTv = (TextView) view.findViewById(R.id.order_status_tv);
            mOrderFinishTv = (TextView) view.findViewById(R.id.order_finish_tv);
            mOrderCancelTv = (TextView) view.findViewById(R.id.order_cancel_tv);
            starBar = (StarBar) view.findViewById(R.id.contract_property_star);
            orderLl = (LinearLayout) view.findViewById(R.id.order_ll);
        }
    }

    private OnFinishOrderListener OnFinishOrderListener;

    public void setOnFinishOrderListener(com.evrifen.ghshome.models.home.contactProperty.finished_order.FinishedOrderAddapter.OnFinishOrderListener OnFinishOrderListener) {
        this.OnFinishOrderListener = OnFinishOrderListener;
    }

    /**
     * Implemented by FinishedOrderFragment: evaluation runs on the evaluate button and deleteOrder
     * on the delete-order button, each receiving the row's bean.
     */
    interface OnFinishOrderListener {

        void evaluation(ContractPropertyOrderBean.DataBean bean);

        void deleteOrder(ContractPropertyOrderBean.DataBean bean);
    }
}
