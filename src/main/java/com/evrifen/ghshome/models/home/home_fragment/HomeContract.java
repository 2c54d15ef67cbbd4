package com.evrifen.ghshome.models.home.home_fragment;

import com.evrifen.ghshome.base.BaseViewInterface;
import com.evrifen.ghshome.base.network.RequestStatus;

public interface HomeContract {
    String NOTICE_STATUS = "notice_status";

    interface IHomeView extends BaseViewInterface{

    }

    interface IHomePresent{
        /**
         * These take the same ids as the model call, which adds actionType and a RequestStatus.
         */
        void checkNoticeStatus(int userId, int projectId, int type, String tag);
        void getUserAndRoomInfo(int userId,int roomId, String tag);
    }

    interface IHomeModel{
        void clickRedPoint(int userId, int projectId, int type, int actionType, RequestStatus status, String tag);
        void getUserAndRoomInfo(int userId,int roomId, RequestStatus status, String tag);
    }
}
