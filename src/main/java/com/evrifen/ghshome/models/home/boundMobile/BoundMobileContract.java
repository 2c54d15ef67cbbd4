/*
 * Contract tying the bind-phone screen to its presenter: CHECK_CODE and BOUND_MOBILE tag
 * updateView results, the view adds countdown and validation callbacks, the presenter takes user
 * actions.
 */
package com.evrifen.ghshome.models.home.boundMobile;

import com.evrifen.ghshome.base.BaseViewInterface;

public interface BoundMobileContract {
    String CHECK_CODE = "check_code";
    String BOUND_MOBILE = "bound_mobile";


    interface IBoundMobileView extends BaseViewInterface {
        /**
         * A value above 0 means the countdown is running; 0 or less means sending is allowed
         * again.
         */
        void updateSendCheckCodeViewStatus(int second);

        void checkFormatError(String error);
    }


    interface IBoundMobilePresent {
        void getCheckCode(String mobile);

        void boundMobile(String mobile, String smsCode,String unionId,String nickName);

        void checkCodeReceived();
    }
}
