package com.evrifen.ghshome.models.home.lifBill.LinearChart;

import com.evrifen.ghshome.base.BaseViewInterface;

/**
 * Contract for the line chart screen. Only the presenter side declares calls; the view adds
 * nothing to BaseViewInterface.
 */
public interface LinearChartContract {

    interface ILinearChartPresent {
        /**
         * 获取折线图数据
         * @param payUser
         * @param state
         * @param feeType
         * @param startPayMonth
         * @param endPayMonth
         * @param year
         */
        void getLinearChartData(int payUser,int state,String feeType,String startPayMonth,String endPayMonth,String year);
    }

    interface ILinearChartView extends BaseViewInterface {

    }
}
