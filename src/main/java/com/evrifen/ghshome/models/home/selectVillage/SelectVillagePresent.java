/*
 * Fetches the user's rooms with an authenticated GET request and passes the result to the attached
 * view. Loading is shown before the request and stopped on both success and failure, and each view
 * call is skipped if no view is attached. A response that passes PubUtil.initContent is parsed
 * into a RoomListBean and sent to updateView; otherwise the server message goes to onError.
 */
package com.evrifen.ghshome.models.home.selectVillage;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SelectVillagePresent extends BasePresent<SelectVillageContact.ISelectVillageView> implements SelectVillageContact.ISelectVillagePresent {


    @Override
    public void getUserRoomList(int userId) {
        if(getView()!=null){
            getView().startLoading("update");
        }

        // The user id travels as a query parameter and the stored token as a bearer Authorization
        // header.
        OkGo.<String>get(Contract.BASE_URL + Contract.LOGIN_USER_ROOMS)
                .params("userId", userId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getView() != null) {
                            getView().stopLoading("update");
                        }
                        // The trimmed body is used both for the initContent check and for parsing,
                        // so surrounding whitespace cannot affect either step.
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            RoomListBean roomListBean = GsonManager.getInstance().parseJsonToBean(content,RoomListBean.class);
                            if(getView()!=null){
                                getView().updateView(roomListBean,"update");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures reach the view through the same onError as
                        // server-side refusals, so the activity handles both alike, except for the
                        // permission message it checks for.
                        super.onError(response);
                        if (getView() != null) {
                            getView().stopLoading("update");

                            // A failed request with no body stops the loading dialog and reports
                            // 网络错误 to the view.
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });

    }

}
