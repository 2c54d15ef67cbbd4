/*
 * Fetches the growth-level data for a user and passes it to the attached view. It posts the user
 * id with a bearer token. A body that PubUtil.initContent accepts is parsed into an
 * IntegralLevelBean and given to updateView with the caller's tag. Anything else goes to onError.
 * Every view call is guarded by getView()!=null, so a response that arrives while no view is
 * attached is dropped.
 */
package com.evrifen.ghshome.models.home.growthTask.integralDetail;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.bean.IntegralLevelBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class IntegralDetailPresent extends BasePresent<IntegralDetailContract.IIntegralDetailView> implements IntegralDetailContract.IIntegralDetailPresent {
    /**
     * 获取成长体系数据
     *
     * @param userId
     * @param tag
     */
    @Override
    public void getIntegralLevel(int userId, final String tag) {
        // POST to the growth-level endpoint, with userId as a request parameter and an
        // Authorization header of "bearer " followed by the stored token.
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_INTEGRAL_LEVEL)
                .params("userId",userId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is trimmed once here, and that same string is both checked and
                        // parsed.
                        String resultStr = response.body().toString().trim();
                        if (PubUtil.initContent(resultStr)) {
                            if (getView()!=null) {
                                // Parsing happens only when a view exists, so no JSON work is done
                                // for a detached view.
                                IntegralLevelBean integralRankBean = GsonManager.getInstance().parseJsonToBean(resultStr, IntegralLevelBean.class);
                                getView().updateView(integralRankBean,tag);
                            }
                        } else {
                            if (getView()!=null)
                                getView().onError(PubUtil.getServerMessage(resultStr));
                        }
                    }

                    // A transport failure reaches the view through the same onError(String) method
                    // as a rejected response, so the view gets only a message text to tell the two
                    // apart.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The view is told about a network error; with no body to pass along, as
                        // 网络错误.
                        if (getView()!=null)
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                    }
                });
    }
}
