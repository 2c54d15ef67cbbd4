package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import android.widget.TextView;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.bean.MyBillInfolBean;

/**
 * Contract shared by the bill detail screen, its presenter and its list adapter.
 */
public interface BaseBillInfoContract {

    interface IBaseBillInfoPresent {

        /**
         * 查询水 电 费 详细列表
         * @param roomId   房间id
         * @param payState 缴费状态
         * @param feeType 查询费用的类型
         *                ammeter:电费
         *                water:水费
         *                property:物业费
         * @param payUser  用户id
         * @param startPayMonth 缴纳开始月份
         * @param endPayMonth   缴纳结束时间
         * @param startMonth    计费开始月份
         * @param endMonth      计费结束月份
         */
        void getBillInfo(int roomId,int payState,String feeType,int payUser,String startPayMonth,String endPayMonth,String startMonth,String endMonth);

        /**
         * Same query without roomId. The request then carries no roomId at all, so bills are not
         * limited to one room.
         */
        void getBillInfo(int payState,String feeType,int payUser,String startPayMonth,String endPayMonth,String startMonth,String endMonth);

        /**
         *
         * @param userId    用户id
         * @param payMoney  支付金额
         * @param couponType    优惠券类型
         * @param state        查询优惠券状态
         */
        void getCouponListNoPage(int userId,double payMoney,int couponType,int state);

        /**
         *
         * @param orderId  订单id
         * @param ip
         * @param userId   用户id
         * @param feeType
         * @param couponUserId
         */
        void getWeiXinPayInfo(int orderId,String ip,int userId,String feeType,int couponUserId);

    }

    interface IBaseBillInfoView extends BaseViewInterface {

    }

    /**
     * Row callbacks get the row's own TextViews, so the handler can write the chosen coupon and
     * the new amount back into that row.
     */
    interface BillUnPayAdapterListener {

        /**
         * 选择优惠券的回调
         * @param billInfolBean
         * @param mBillInfoMoneyTv
         * @param mBillInfoCouponTv
         */
        void selectCoupons(MyBillInfolBean.DataBean billInfolBean,TextView mBillInfoMoneyTv, TextView mBillInfoCouponTv);

        /**
         * 选择支付方式的回调
         * @param billInfolBean
         * @param mBillInfoTotalTv
         */
        void pay(MyBillInfolBean.DataBean billInfolBean,TextView mBillInfoTotalTv);
    }

}
