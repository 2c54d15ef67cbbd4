/*
 * Fetches one page of prizes by posting userId, offset and limit to the coupons endpoint with a
 * bearer token. The loading dialog is started before the call and stopped in every callback path
 * while a view is attached. PubUtil.initContent decides whether the body counts as success. On
 * success the server data is parsed into MyPrizeBean and passed to updateView; otherwise the
 * server message goes to onError. Transport failures also end in onError.
 */
package com.evrifen.ghshome.models.mine.mine_prize;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.bean.MyPrizeBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 我的奖品的presenter
 */

public class MyPrizePresent extends BasePresent<MyPrizeContract.IMyPrizeView> implements MyPrizeContract.IMyPrizePresent {

    @Override
    public void getPrizeList(int userId,int offset, int limit) {
        // Every view call is guarded, because getView may return null when the callback runs.
        if(getView() != null){
            getView().startLoading("update");
        }

        OkGo.<String>post(Contract.BASE_URL + Contract.MINE_COUPONS)
                .params("userId", userId)
                .params("offset", offset)
                .params("limit", limit)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content  = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if(getView() != null){
                                getView().stopLoading("update");
                                // Only the part PubUtil.getServerData extracts from the body is
                                // parsed, not the whole response.
                                MyPrizeBean myPrizeBean = GsonManager.getInstance().parseJsonToBean(PubUtil.getServerData(content), MyPrizeBean.class);
                                getView().updateView(myPrizeBean, "update");
                            }
                        }else{
                            if(getView() != null){
                                getView().stopLoading("update");
                                // The server message is passed in the tag slot.
                                // MyPrizeActivity.onError ignores the text and only restores the
                                // footer.
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(getView() != null){
                            getView().stopLoading("update");
                            // On a transport error the dialog is stopped and the view told; with no
                            // body the message is 网络错误.
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }
}
