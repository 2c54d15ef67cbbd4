/*
 * Fills one bill history row per MyBillInfolBean item. The caller chooses the row layout, and that
 * layout must contain all four ids used in convert.
 */
package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.bean.MyBillInfolBean;
import com.evrifen.ghshome.tools.StrUtils;

/**
 * Rows of the bill history: title, month, amount and pay time of each bill.
 */
public class BaseBillInfoAdapter extends BaseQuickAdapter<MyBillInfolBean.DataBean, BaseViewHolder> {

    public BaseBillInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillInfolBean.DataBean item) {
        helper.setText(R.id.mine_bill_base_title_tv, item.getTitle());
        helper.setText(R.id.mine_bill_base_month_tv, "账单月份：" + item.getPayMonth());
        // The pay amount goes through StrUtils.formatDoubleData before the 元 suffix. Month and pay
        // time are shown as they come, after their labels.
        helper.setText(R.id.mine_bill_base_money_tv, StrUtils.formatDoubleData(item.getPayMoney()) + "元");
        helper.setText(R.id.mine_bill_base_pay_time_tv, "缴费时间：" + item.getPayTime());
    }
}
