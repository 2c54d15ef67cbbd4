/*
 * Binds each unfinished order of ContractPropertyOrderBean to a row of
 * contract_property_unfinish_item. BaseQuickAdapter calls convert once per row with its item, and
 * convert fills the description from the content and the time from the create time.
 */
package com.evrifen.ghshome.models.home.contactProperty.unfinish_order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.bean.ContractPropertyOrderBean;

/**
 * Lists unfinished orders: the description and its time.
 */
public class UnFinishOrderAdapter extends BaseQuickAdapter<ContractPropertyOrderBean.DataBean, BaseViewHolder> {

    public UnFinishOrderAdapter() {
        super(R.layout.contract_property_unfinish_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractPropertyOrderBean.DataBean item) {
        helper.setText(R.id.order_description_tv, item.getContent());
        helper.setText(R.id.order_time_tv, item.getCreateTime());
    }
}
