package com.evrifen.ghshome.tools;

/**
 * Hawk keys. CURRENT_VILLAGE and USER_AND_ROOM follow the user id in the key.
 */
public class HawkProperty {
    /** The LoginBean of the signed-in user. */
    public static final String IS_LOGIN = "is_login";
    /** The RoomListBean.DataBean of the user's current village. */
    public static final String CURRENT_VILLAGE = "_current_village";
    /** The last UserAndRoomBean of the user. */
    public static final String USER_AND_ROOM = "_user_and_room";
    public static final String BLUE_ADDRS = "blue_addrs";
    /** The Bluetooth MAC addresses of the current village, a List of String. */
    public static final String BLUE_ADDRS_LIST = "blue_addrs_list";
    public static final String ROOM_LIST = "room_list";
    public static final String WEI_XIN_UNIONID = "wei_xin_unionid";
    public static final String WEI_XIN_NAME = "wei_xin_name";
}
