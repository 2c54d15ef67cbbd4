/*
 * Bridges the view and ContactPropertyModel. Each view-facing call is forwarded to the model with
 * the presenter itself as the RequestStatus. The model's results come back through onSuccess and
 * onError, which pass them on to the attached view.
 */
package com.evrifen.ghshome.models.home.contactProperty;

import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.base.network.RequestStatus;

public class ContactPropertyPresent extends BasePresent<ContactPropertyContract.IContactPropertyView> implements ContactPropertyContract.IContactPropertyPresent, RequestStatus {
    private final ContactPropertyModel model;

    public ContactPropertyPresent() {
        model = new ContactPropertyModel();

    }


    @Override
    public void onStart(String tag) {
    }

    /**
     * Results are forwarded only while getView() returns a view; a reply that arrives after the
     * view detaches is dropped.
     */
    @Override
    public void onSuccess(Object object, String tag) {
        if (getView() != null) {
            getView().updateView(object, tag);
        }
    }

    /**
     * Despite the parameter name, this string is the message the model built, not a request tag.
     */
    @Override
    public void onError(String tag) {
        if (getView() != null) {
            getView().onError(tag);
        }
    }


    @Override
    public void getOrderList(int roomId, int ghsUserId, int state) {

        model.execOrderList(roomId, ghsUserId, state, this);
    }

    @Override
    public void sendOrderStatus(int orderId, int order_state) {

        model.sendOrderStatus(orderId, order_state, this);
    }

    @Override
    public void sendOrderStarAmount(int orderId, int order_star_amount) {

        model.sendOrderStarAmount(orderId, order_star_amount, this);
    }

    @Override
    public void getPropertyPhoneNo(int villageId) {
        model.getPropertyPhoneNo(villageId, this);

    }
}
