/*
 * Binds each room bean to one list row, showing village and portion, then tower, cell and room
 * number, and the role label from PubUtil.getUserType. The row background reflects the bean's
 * selected flag, which the activity sets before it calls notifyDataSetChanged.
 */
package com.evrifen.ghshome.models.home.selectVillage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.tools.PubUtil;

public class SelectVillageAdapter extends BaseQuickAdapter<RoomListBean.DataBean,BaseViewHolder>{

    public SelectVillageAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean.DataBean item) {
        // Both branches set the background because rows are reused. If only the selected case were
        // set, a reused row could keep a yellow highlight that is no longer valid.
        if(item.isSelected()){
            helper.setBackgroundRes(R.id.select_village_info_ll, R.drawable.rv_yellow_shadow_shape);
        }else{
            helper.setBackgroundRes(R.id.select_village_info_ll, R.drawable.rv_white_shadow_shape);
        }

        helper.setText(R.id.select_village_name_tv,item.getVillageName()+item.getPortionName());
        helper.setText(R.id.select_village_unit_tv,item.getTowerNumber()+item.getCellName()+item.getRoomNumber());
        helper.setText(R.id.select_village_userType_tv,PubUtil.getUserType(item.getRoleType()));
    }
}
