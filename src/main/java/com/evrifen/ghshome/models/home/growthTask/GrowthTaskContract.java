/*
 * Declares the view, presenter and model interfaces for the growth-task screen, plus two adapter
 * callback interfaces and the string tags that label each request.
 */
package com.evrifen.ghshome.models.home.growthTask;

import android.widget.TextView;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.GrowthTaskListBean;

/**
 * 契约类
 */

public interface GrowthTaskContract {
    /**
     * Each request carries one of these tags, which comes back to the view's updateView,
     * startLoading and stopLoading so replies can be told apart; the activity also uses a literal
     * "update" tag for refresh.
     */
    String TASK_LIST = "task_list";
    String SIGN_DAYS = "sign_days";
    String RECEIVE_INTEGRAL = "receive_integral";
    String SIGN_INTEGRAL = "sign_integral";
    String SIGN_PRIZE = "sign_prize";

    //view辅助
    interface IGrowthTaskView<T> extends BaseViewInterface {
        /**
         * Delivers a claim reply together with the listener that was passed into receiveIntegral,
         * so the result reaches the adapter that started it.
         */
        void updateReceiveIntegralButtonStatus(T data, String tag, IGrowthTaskAdapterChildClickedListener listener);
    }

    //present辅助
    interface IGrowthTaskPresent {
        void getTaskList(int userId, int taskType, String tag);

        void getSignDays(int userId, int integralTaskId, String tag);

        void receiveIntegral(int userId, int integralTaskId, String tag, IGrowthTaskAdapterChildClickedListener listener);

        void getSignIntegral(int userId, int integralTaskId, String tag);

        void getSignPrize(int userId, int integralTaskId, String tag);
    }

    //model辅助
    interface IGrowthTaskModel {
        /**
         * Model calls report progress and results through the RequestStatus callback they are
         * given.
         */
        void getTaskList(int userId, int taskType, String tag, RequestStatus req);

        void getSignDays(int userId, int integralTaskId, String tag, RequestStatus req);

        void getSignIntegral(int userId, int integralTaskId, String tag, RequestStatus req);

        void getSignPrize(int userId, int integralTaskId, String tag, RequestStatus req);
    }

    //成长值adaper的子控件监听
    interface IGrowthTaskAdapterChildListener {
        /**
         * The adapter calls this with the tapped view, whose background decides whether a request
         * is sent, and with its own listener for the result.
         */
        void receiveIntegral(TextView tv, GrowthTaskListBean.DataBean.TaskBean taskBean, IGrowthTaskAdapterChildClickedListener listener);
    }

    interface IGrowthTaskAdapterChildClickedListener {
        void receiveIntegralClicked(GrowthTaskListBean.DataBean.TaskBean taskBean);
    }
}
