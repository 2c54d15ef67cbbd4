/*
 * Connects the growth-task view to GrowthTaskModel by passing itself to the model as the
 * RequestStatus listener and turning each callback into view calls. The task list and the three
 * sign-in requests go through the model. Claiming a task's points is sent straight from here and
 * answers the view through its own callback. Every view call is skipped when getView() returns
 * null.
 */
package com.evrifen.ghshome.models.home.growthTask;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.ReceiveIntegralBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class GrowthTaskPresent extends BasePresent<GrowthTaskContract.IGrowthTaskView> implements GrowthTaskContract.IGrowthTaskPresent, RequestStatus {

    /**
     * Created once in the constructor and reused for every request, which works because the model
     * keeps no per-request state.
     */
    private final GrowthTaskModel model;

    public GrowthTaskPresent() {
        model = new GrowthTaskModel();
    }

    @Override
    public void onStart(String tag) {
        if (getView() != null) {
            getView().startLoading(tag);
        }
    }

    @Override
    public void onSuccess(Object o, String tag) {
        if (getView() != null) {
            getView().stopLoading(tag);
            getView().updateView(o, tag);
        }
    }

    @Override
    public void onError(String tag) {
        if (getView() != null) {
            getView().stopLoading(tag);
            getView().onError(tag);
        }
    }

    @Override
    public void getTaskList(int userId, int taskType, String tag) {
        model.getTaskList(userId, taskType, tag, this);
    }

    @Override
    public void receiveIntegral(int userId, int integralTaskId, String tag, GrowthTaskContract.IGrowthTaskAdapterChildClickedListener childClickedListener) {
        OkGo.<String>post(Contract.BASE_URL + Contract.GROWTH_TASK_INTEGRAL)
                .params("userId", userId)
                .params("integralTaskId", integralTaskId)
                .headers("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body().toString().trim();
                        if (PubUtil.initContent(content)) {
                            if (getView() != null) {
                                getView().updateReceiveIntegralButtonStatus(GsonManager.getInstance()
                                        .parseJsonToBean(content, ReceiveIntegralBean.class), tag, childClickedListener);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onError(PubUtil.getServerMessage(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() != null) {
                            getView().onError(PubUtil.getErrorMessage(response.body()));
                        }
                    }
                });
    }

    @Override
    public void getSignDays(int userId, int integralTaskId, String tag) {
        model.getSignDays(userId,integralTaskId,tag,this);
    }

    @Override
    public void getSignIntegral(int userId, int integralTaskId, String tag) {
        model.getSignIntegral(userId,integralTaskId,tag,this);
    }

    @Override
    public void getSignPrize(int userId, int integralTaskId, String tag) {
        model.getSignPrize(userId,integralTaskId,tag,this);
    }
}
