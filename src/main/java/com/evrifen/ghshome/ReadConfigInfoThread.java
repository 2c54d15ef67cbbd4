/*
 * Loads the bundled ghshome_config.properties asset and copies each listed key into the static
 * Contract field of the same name, so server addresses and endpoint paths come from configuration
 * rather than code. It is a Runnable holding only a Context, and a caller decides which thread
 * runs it. Code that reads those Contract fields depends on run having finished first, because
 * until then they keep whatever values they had before.
 */
package com.evrifen.ghshome;

import android.content.Context;

import com.evrifen.ghshome.tools.Contract;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadConfigInfoThread implements Runnable {
    /**
     * Used only to reach the asset manager, and held for the lifetime of this object.
     */
    private Context context;

    public ReadConfigInfoThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Properties props = new Properties();
        // try-with-resources closes the asset stream whether loading succeeds or throws. If the
        // asset cannot be opened or parsed, no Contract field is touched, because every assignment
        // comes after load.
        try (InputStream in = this.context.getAssets().open("ghshome_config.properties")) {
            props.load(in);
            // getProperty returns null for a key absent from the file, so a missing key sets its
            // Contract field to null rather than leaving an earlier value in place. Each key
            // string is identical to the field name it fills, so renaming a field needs the same
            // rename in the properties file.
            Contract.BASE_URL = props.getProperty("BASE_URL");
            Contract.ImageBasePath = props.getProperty("ImageBasePath");
            Contract.USER_PROTOCAL_URL = props.getProperty("USER_PROTOCAL_URL");
            Contract.LOGIN_SMS_CODE = props.getProperty("LOGIN_SMS_CODE");
            Contract.LOGIN_BY_TEL_NO = props.getProperty("LOGIN_BY_TEL_NO");
            Contract.LOGIN_BY_WEIXIN = props.getProperty("LOGIN_BY_WEIXIN");
            Contract.BOUND_MOBILE = props.getProperty("BOUND_MOBILE");
            Contract.USER_ROOM_INFO = props.getProperty("USER_ROOM_INFO");
            Contract.LOGIN_USER_ROOMS = props.getProperty("LOGIN_USER_ROOMS");
            Contract.MINE_COUPONS = props.getProperty("MINE_COUPONS");
            Contract.MINE_COUPONS_NO_PAGE = props.getProperty("MINE_COUPONS_NO_PAGE");
            Contract.MINE_OSS_TOKEN = props.getProperty("MINE_OSS_TOKEN");
            Contract.MINE_USER_INFO = props.getProperty("MINE_USER_INFO");
            Contract.MINE_SUGGUEST = props.getProperty("MINE_SUGGUEST");
            Contract.MINE_UPDATE_MOBILE = props.getProperty("MINE_UPDATE_MOBILE");
            Contract.MINE_UPDATE_USER_INFO = props.getProperty("MINE_UPDATE_USER_INFO");
            Contract.ALLOT_KET_LIST = props.getProperty("ALLOT_KET_LIST");
            Contract.ALLOT_KET_ADD = props.getProperty("ALLOT_KET_ADD");
            Contract.ALLOT_KET_DELETE = props.getProperty("ALLOT_KET_DELETE");
            Contract.ALLOT_KET_MODIFY = props.getProperty("ALLOT_KET_MODIFY");
            Contract.OPEN_RECORD_LIST = props.getProperty("OPEN_RECORD_LIST");
            Contract.OPEN_RECORD_SHOWABLE = props.getProperty("OPEN_RECORD_SHOWABLE");
            Contract.CONTACT_PROPERTY_EVALUATE = props.getProperty("CONTACT_PROPERTY_EVALUATE");
            Contract.CONTACT_PROPERTY_ORDER_LIST = props.getProperty("CONTACT_PROPERTY_ORDER_LIST");
            Contract.CONTACT_PROPERTY_MOBILE = props.getProperty("CONTACT_PROPERTY_MOBILE");
            Contract.CONTACT_PROPERTY_EDIT_OEDER_STATUS = props.getProperty("CONTACT_PROPERTY_EDIT_OEDER_STATUS");
            Contract.GROWTH_INTEGRAL_LEVEL = props.getProperty("GROWTH_INTEGRAL_LEVEL");
            Contract.GROWTH_TASK_LIST = props.getProperty("GROWTH_TASK_LIST");
            Contract.GROWTH_TASK_LIST_ALL = props.getProperty("GROWTH_TASK_LIST_ALL");
            Contract.GROWTH_TASK_INTEGRAL = props.getProperty("GROWTH_TASK_INTEGRAL");
            Contract.GROWTH_SIGN_GIFTBAG = props.getProperty("GROWTH_SIGN_GIFTBAG");
            Contract.GROWTH_SIGNIN_INTEGRAL = props.getProperty("GROWTH_SIGNIN_INTEGRAL");
            Contract.GROWTH_SIGNIN_DAYS = props.getProperty("GROWTH_SIGNIN_DAYS");
            Contract.REMOTE_OPEN_MACS = props.getProperty("REMOTE_OPEN_MACS");
            Contract.REMOTE_OPEN_LOCKS = props.getProperty("REMOTE_OPEN_LOCKS");
            Contract.REMOTE_OPEN_LOCK_PWD = props.getProperty("REMOTE_OPEN_LOCK_PWD");
            Contract.REMOTE_OPEN_BY_NET = props.getProperty("REMOTE_OPEN_BY_NET");
            Contract.LIFE_BILL_LIST = props.getProperty("LIFE_BILL_LIST");
            Contract.SECTOR_CHART_DATE = props.getProperty("SECTOR_CHART_DATE");
            Contract.LINEAR_CHART_DATE = props.getProperty("LINEAR_CHART_DATE");
            Contract.VILLAGE_NOTICE_LIST = props.getProperty("VILLAGE_NOTICE_LIST");
            Contract.VILLAGE_NOTICE_STATUS = props.getProperty("VILLAGE_NOTICE_STATUS");
            Contract.WEI_XIN_PAY = props.getProperty("WEI_XIN_PAY");
            Contract.NOTICE_STATUS = props.getProperty("NOTICE_STATUS");
            Contract.CLICK_RED_POINT = props.getProperty("CLICK_RED_POINT");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
