/*
 * Declares the home screen's view, presenter and model contracts. The view adds nothing to
 * BaseViewInterface. The presenter starts notice-status and user/room info requests identified by
 * a tag. The model's methods also take a RequestStatus, and clickRedPoint takes a module number
 * too.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.base.network.RequestStatus;

public interface HomeContract {
    String NOTICE_STATUS = "notice_status";

    interface IHomeView extends BaseViewInterface{

    }

    interface IHomePresent{
        /**
         * These take the same ids as the model call, which adds module and a RequestStatus.
         */
        void checkNoticeStatus(int villageId, int roomId, int userId, String tag);
        void getUserAndRoomInfo(int userId,int userRoomId, String tag);
    }

    interface IHomeModel{
        void clickRedPoint(int villageId, int roomId, int userId, int module, RequestStatus status, String tag);
        void getUserAndRoomInfo(int userId,int userRoomId, RequestStatus status, String tag);
    }
}
