/*
 * Caches the single text view of a section title row, which the adapter fills with the title
 * string on each bind.
 */
package com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;

public class BillUnPayViewHolderTitle extends RecyclerView.ViewHolder {
    TextView mBillUnPayItemTitleTv;

    public BillUnPayViewHolderTitle(View itemView) {
        super(itemView);
        // Looked up once, so rebinding only sets text.
        mBillUnPayItemTitleTv = (TextView) itemView.findViewById(R.id.bill_unpay_item_title_tv);
    }
}
