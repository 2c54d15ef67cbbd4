/*
 * Declares the view, model and presenter roles for the contact-property screens. The presenter
 * methods mirror the model methods minus the RequestStatus argument, which the presenter supplies
 * itself when forwarding.
 */
package com.evrifen.ghshome.models.home.contactProperty;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.base.network.RequestStatus;

public interface ContactPropertyContract {

    /**
     * Result tags that a view's updateView switches on. With ORDER_LIST the result is a parsed
     * order bean; with the other two tags it is a fixed string.
     */
    String ORDER_LIST = "order_list";
    String ORDER_STATUS = "order_status";
    String EVAULATE = "evaulate";
    interface IContactPropertyView extends BaseViewInterface { }// 接口

    //提供给Present调用的接口，它的实现放在Model里定义
    interface IContactPropertyModel {

         void execOrderList(int roomId, int ghsUserId, int state,RequestStatus status);
         void sendOrderStatus(int orderId, int state,RequestStatus status);
         void sendOrderStarAmount(int orderId, int state,RequestStatus status);
         void getPropertyPhoneNo(int villageId,RequestStatus status);

    }

    //提供给view调用的接口
    interface IContactPropertyPresent {
        void getOrderList(int roomId, int ghsUserId, int state);
        void sendOrderStatus(int orderId, int state);
        void sendOrderStarAmount(int orderId, int state);
        void getPropertyPhoneNo(int villageId);

    }
}
