/*
 * Adapter that binds each village lock device from the remote-open response to one list row,
 * showing only its device name in the cell-door name text view.
 */
package com.evrifen.ghshome.models.home.remote_open.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.bean.RemoteOpenLockDevBean;

public class RemoteOpenCellDoorAdapter extends BaseQuickAdapter<RemoteOpenLockDevBean.DataBean.VillageLockBean,BaseViewHolder>{

    public RemoteOpenCellDoorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteOpenLockDevBean.DataBean.VillageLockBean item) {
        helper.setText(R.id.remote_open_cell_door_name_tv,item.getDeviceName());
    }
}
