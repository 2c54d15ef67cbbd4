package com.evrifen.ghshome.models.home.growthTask.integralDetail;

import com.evrifen.ghshome.base.BaseViewInterface;

/**
 * 积分详情
 */
public class IntegralDetailContract {
    /**
     * IIntegralDetailPresent
     */
    interface IIntegralDetailPresent{

        /**
         * 获取数据
         */
        void getIntegralLevel(int userId,String tag);
    }

    /**
     * IIntegralDetailView
     */
    interface IIntegralDetailView extends BaseViewInterface {
    }
}
