/*
 * Fetches an OSS token from the server and hands the result to a RequestStatus callback.
 * getOssToken POSTs to Contract.BASE_URL plus Contract.MINE_OSS_TOKEN and sends the logged-in
 * user's token as a bearer Authorization header. OkGo runs the request and calls back later, so
 * the method returns before any result arrives.
 */
package com.evrifen.ghshome.models.mine.suggestion.oss;

import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.OssTokenBean;
import com.evrifen.ghshome.models.mine.suggestion.MySuggestionContract;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OssTokenModel implements MySuggestionContract.IMySuggestionModel {

    @Override
    public void getOssToken(final RequestStatus requestStatus, final String tag) {
        String url = Contract.BASE_URL + Contract.MINE_OSS_TOKEN;
        OkGo.post(url).headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken()).execute(new StringCallback() {
            private int code;

            @Override
            public void onSuccess(Response<String> response) {
                String temp = response.body().toString().trim();
                // If PubUtil.initContent accepts the trimmed body, it is parsed into an
                // OssTokenBean and returned with the caller's tag. Any other body goes to onError
                // as the server's message.
                if (PubUtil.initContent(temp)) {
                    if (requestStatus != null)
                        requestStatus.onSuccess(GsonManager.getInstance().parseJsonToBean(temp, OssTokenBean.class), tag);
                } else {
                    if (requestStatus != null)
                        requestStatus.onError(PubUtil.getServerMessage(temp));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // When requestStatus is null, every outcome goes unreported, including this
                // transport error.
                if (requestStatus != null)
                    requestStatus.onError(PubUtil.getErrorMessage(response.body()));
            }
        });


    }
}
