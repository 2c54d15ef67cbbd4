/*
 * Defines the add-key exchange between screen and presenter. The presenter takes the same six
 * inputs for checking and adding a key. The view receives either checkFormatSuccess or
 * checkFormatError with a message text.
 */
package com.evrifen.ghshome.models.home.keyManager.add_key;

import com.evrifen.ghshome.base.BaseViewInterface;

/**
 * 我的钥匙-添加钥匙-合约类
 */

public interface AddKeyContract {

    interface IAddKeyView extends BaseViewInterface {

        /**
         * 校验数据成功
         */
        void checkFormatSuccess();

        /**
         * 校验数据失败
         */
        void checkFormatError(String errorMsg);
    }


    interface IAddKeyPresent {

        /**
         * 校验数据
         */
        void checkFormat(int villageId, int roomId, int userId, int keyType, String keyName, String sharePassWord);

        /**
         * 添加钥匙
         */
        void addkey(int villageId, int roomId, int userId, int keyType, String keyName, String sharePassWord);
    }
}
