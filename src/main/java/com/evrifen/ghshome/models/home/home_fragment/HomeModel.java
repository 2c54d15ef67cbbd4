/*
 * Sends the home screen's two authorised GET requests with OkGo, adding the user token as a bearer
 * Authorization header. Each callback trims the body, and when PubUtil.initContent accepts it,
 * parses it with GsonManager and hands the bean to the given RequestStatus under the caller's tag.
 * Rejected bodies go to onError with the server message, and transport failures go to onError with
 * PubUtil.getErrorMessage of the body. A null RequestStatus makes every outcome silent. The
 * callbacks run only after execute returns, so callers must handle the result asynchronously.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.RemindRedPointBean;
import com.evrifen.ghshome.bean.UserAndRoomBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class HomeModel implements HomeContract.IHomeModel {


    @Override
    public void clickRedPoint(int villageId, int roomId, int userId,int module, final RequestStatus requestStatus, final String tag) {
        // Sends the module number with the village, room and user ids; a successful reply is
        // parsed as a RemindRedPointBean, the same type the "notice_status" red-dot data uses.
        OkGo.<String>get(Contract.BASE_URL + Contract.CLICK_RED_POINT)
                .params("villageId", villageId)
                .params("roomId", roomId)
                .params("userId", userId)
                .params("module",module)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is assumed non-null on success; it is trimmed before the
                        // content check and the parsing.
                        String result = response.body().toString().trim();
                        if (PubUtil.initContent(result)) {
                            if (requestStatus != null) {
                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(result, RemindRedPointBean.class), tag);
                            }
                        } else {
                            if (requestStatus != null) {
                                requestStatus.onError(PubUtil.getServerMessage(result));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A network failure with no body is forwarded as 网络错误.
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });

    }


    @Override
    public void getUserAndRoomInfo(int userId, int userRoomId, final RequestStatus requestStatus, final String tag) {
        // Both ids go as query parameters, and an accepted reply is parsed as a UserAndRoomBean,
        // which the fragment handles under the "update" tag.
        OkGo.<String>get(Contract.BASE_URL + Contract.USER_ROOM_INFO)
                .params("userId", userId)
                .params("userRoomId", userRoomId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString().trim();

                        // Only bodies accepted by PubUtil.initContent are parsed; the rest are
                        // reported with the message extracted from the server reply.
                        if (PubUtil.initContent(result)) {
                            if (requestStatus != null) {

                                requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(result, UserAndRoomBean.class), tag);
                            }
                        } else {

                            if (requestStatus != null) {

                                requestStatus.onError(PubUtil.getServerMessage(result)  );
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // As above, a network failure with no body is forwarded as 网络错误.
                        if (requestStatus != null) {
                            requestStatus.onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
