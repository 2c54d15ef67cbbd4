/*
 * Sends feedback and fetches an OSS token for the feedback screen. uploadSuggestion posts the
 * user, room, village, text and three image URLs with a bearer token, then reports the response's
 * numeric code to updateView under the caller's tag. getOssToken passes this presenter to
 * OssTokenModel as its RequestStatus, so the model's results return through onSuccess and onError
 * here and are forwarded to the view. No loading dialog is started on either path.
 */
package com.evrifen.ghshome.models.mine.suggestion;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.models.mine.suggestion.oss.OssTokenModel;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.StrUtils;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈 presenter详情类
 */

public class MySuggestionPresent extends BasePresent<MySuggestionContract.IMySuggestionView> implements MySuggestionContract.IMySuggestionPresent
                                        , RequestStatus{


    @Override
    public void uploadSuggestion(int userId, int roomId, int villageId, String contnet,
                                 String imageUrl1, String imageUrl2, String imageUrl3, final String tag) {
        OkGo.<String>post(Contract.BASE_URL + Contract.MINE_SUGGUEST)
                .params("userId", userId)
                .params("roomId", roomId)
                .params("villageId", villageId)
                .params("content", contnet)
                .params("imageUrl1", imageUrl1)
                .params("imageUrl2", imageUrl2)
                .params("imageUrl3", imageUrl3)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    // Starts at 0 and keeps that value if parsing throws, so the view then
                    // receives 0.
                    private int code;
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content  = response.body().toString().trim();
                        // When StrUtils rejects the content, the view gets no call at all.
                        if(StrUtils.isStringValueOk(content)){
                            try {
                                JSONObject json = new JSONObject(content);
                                // A missing "code" key makes get throw JSONException, which is
                                // caught below.
                                code = (Integer) json.get("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(getView() != null){
                                // The code is sent as the data, and the caller's tag lets the view
                                // tell this result apart from the token result.
                                getView().updateView(code, tag);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(getView() != null){
                            // With no body, as after a network failure, the view is told 网络错误.
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    @Override
    public void getOssToken(String tag) {
        // A new model is made for each request, and this presenter is the callback it reports to.
        new OssTokenModel().getOssToken(this,tag);
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(Object data, String tag) {
        if(getView() != null){
            // The model's data and tag are forwarded unchanged.
            getView().updateView(data,tag);
        }
    }

    @Override
    public void onError(String tag) {
        if(getView() != null){
            // Only the tag reaches the view; no message travels with it.
            getView().onError(tag);
        }
    }
}
