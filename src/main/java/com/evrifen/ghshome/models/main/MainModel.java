package com.evrifen.ghshome.models.main;

import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.BluetoothsBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Requests of the main screen: the Bluetooth door MAC addresses of the current village cell.
 */
public class MainModel {

    /**
     * An accepted reply goes to onSuccess as a BluetoothsBean with the tag; a rejected one passes
     * the server message to onError.
     */
    public void getBlueMacList(int villageId, int cellId, final RequestStatus requestStatus, final String tag) {
        OkGo.<String>get(Contract.BASE_URL + Contract.REMOTE_OPEN_MACS)
                .params("villageId", villageId)
                .params("cellId", cellId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString().trim();
                        if (PubUtil.initContent(result)) {
                            requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(result, BluetoothsBean.class), tag);
                        } else {
                            requestStatus.onError(PubUtil.getServerMessage(result));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                    }
                });
    }
}
