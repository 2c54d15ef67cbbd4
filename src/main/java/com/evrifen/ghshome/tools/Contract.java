/*
 * Holds the server addresses as mutable statics that stay null until they are filled in. A request
 * is built by joining BASE_URL with one of the paths, as MainModel does with REMOTE_OPEN_MACS. The
 * fields are grouped by area: login, mine, keys and open records, property contact, growth and
 * sign-in, remote opening, and bills, notices and payment. Only the SMS code type at the end is a
 * compile-time constant.
 */
package com.evrifen.ghshome.tools;

/**
 * Server endpoints. ReadConfigInfoThread fills the fields from ghshome_config.properties; every one
 * but BASE_URL and ImageBasePath is a path relative to BASE_URL.
 */
public class Contract {
    /**
     * This is the prefix for every relative path below; a path without it is not a full URL.
     */
    public static String BASE_URL;
    public static String ImageBasePath;
    public static String USER_PROTOCAL_URL;

    public static String LOGIN_SMS_CODE;
    public static String LOGIN_BY_TEL_NO;
    public static String LOGIN_BY_WEIXIN;
    public static String BOUND_MOBILE;
    public static String USER_ROOM_INFO;
    public static String LOGIN_USER_ROOMS;

    public static String MINE_COUPONS;
    public static String MINE_COUPONS_NO_PAGE;
    public static String MINE_OSS_TOKEN;
    public static String MINE_USER_INFO;
    public static String MINE_SUGGUEST;
    public static String MINE_UPDATE_MOBILE;
    public static String MINE_UPDATE_USER_INFO;

    public static String ALLOT_KET_LIST;
    public static String ALLOT_KET_ADD;
    public static String ALLOT_KET_DELETE;
    public static String ALLOT_KET_MODIFY;
    public static String OPEN_RECORD_LIST;
    public static String OPEN_RECORD_SHOWABLE;

    public static String CONTACT_PROPERTY_EVALUATE;
    public static String CONTACT_PROPERTY_ORDER_LIST;
    public static String CONTACT_PROPERTY_MOBILE;
    public static String CONTACT_PROPERTY_EDIT_OEDER_STATUS;

    public static String GROWTH_INTEGRAL_LEVEL;
    public static String GROWTH_TASK_LIST;
    public static String GROWTH_TASK_LIST_ALL;
    public static String GROWTH_TASK_INTEGRAL;
    public static String GROWTH_SIGN_GIFTBAG;
    public static String GROWTH_SIGNIN_INTEGRAL;
    public static String GROWTH_SIGNIN_DAYS;

    /**
     * Path of the Bluetooth MAC list that MainModel.getBlueMacList requests.
     */
    public static String REMOTE_OPEN_MACS;
    public static String REMOTE_OPEN_LOCKS;
    public static String REMOTE_OPEN_LOCK_PWD;
    public static String REMOTE_OPEN_BY_NET;

    public static String LIFE_BILL_LIST;
    public static String SECTOR_CHART_DATE;
    public static String LINEAR_CHART_DATE;
    public static String VILLAGE_NOTICE_LIST;
    public static String VILLAGE_NOTICE_STATUS;
    public static String WEI_XIN_PAY;
    public static String NOTICE_STATUS;
    public static String CLICK_RED_POINT;

    /** "codeType" of the SMS code request when binding a mobile. */
    public static final String SMS_CODE_TYPE_BINDMOBILE = "bindMobile";
}
