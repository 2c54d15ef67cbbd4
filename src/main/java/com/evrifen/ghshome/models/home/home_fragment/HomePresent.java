/*
 * Home-screen presenter that passes network results to the attached view, keyed by the caller's
 * tag. User and room info goes through HomeModel, which reports back through this object's
 * RequestStatus callbacks. Notice status is fetched directly with an OkGo GET and turned into a
 * RemindRedPointBean. Each delivery to the view is skipped when getView() returns null.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.RemindRedPointBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class HomePresent extends BasePresent<HomeContract.IHomeView> implements HomeContract.IHomePresent, RequestStatus {
    /**
     * No loading state is pushed to the view when a request starts.
     */
    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onSuccess(Object data, String tag) {

        // The tag is passed through unchanged, so the view can tell which request produced this
        // data.
        if (getView() != null) {
            getView().updateView(data, tag);
        }
    }

    @Override
    public void onError(String tag) {
        // The view gets the tag as the error argument here, while checkNoticeStatus passes a
        // message string to the same onError.
        if (getView() != null) {
            getView().onError(tag);
        }
    }

    @Override
    public void getUserAndRoomInfo(int userId, int userRoomId, String tag) {

        // A fresh model handles each call, and passing this as the callback routes its result into
        // onSuccess or onError above.
        new HomeModel().getUserAndRoomInfo( userId,userRoomId, this ,tag);
    }

    @Override
    public void checkNoticeStatus(int villageId, int roomId, int userId, String tag) {
        // The token is read at call time, so each request carries the current user's credential.
        OkGo.<String>get(Contract.BASE_URL + Contract.NOTICE_STATUS)
                .params("villageId", villageId)
                .params("roomId",roomId)
                .params("userId",userId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        // An HTTP success can still be an error: the reply content decides between
                        // parsing it and reporting a server message.
                        if (PubUtil.initContent(content)){
                            if (getView() != null){
                                getView().updateView(GsonManager.getInstance().parseJsonToBean(content,RemindRedPointBean.class),tag);
                            }
                        }else{

                            if (getView() != null){
                                // Only the extracted message reaches the view; the tag is dropped
                                // on this path.
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The superclass's default failure handling runs before the view is told.
                        super.onError(response);
                        // A failure with no body reaches the view as 网络错误.
                        if (getView() != null){
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
