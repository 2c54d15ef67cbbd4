/*
 * Reads the signed-in user and the chosen village straight from Hawk storage on every call and
 * keeps no copy in memory. The village key starts with the user id, so each account keeps its own
 * choice. With nobody signed in, the id is -1 and the key becomes -1 followed by the village
 * suffix. The getters fall back to -1 or null, so callers must check for these before use.
 */
package com.evrifen.ghshome.tools;

import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.bean.RoomListBean;
import com.orhanobut.hawk.Hawk;

/**
 * The signed-in user, read from the LoginBean under HawkProperty.IS_LOGIN, and the user's current
 * village, the RoomListBean.DataBean under user id + HawkProperty.CURRENT_VILLAGE. The numbers are
 * -1 and the texts null when there is none.
 */
public class UserInfoUtil {
    private static final UserInfoUtil INSTANCE = new UserInfoUtil();

    public static UserInfoUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Null when no login reply was stored or the stored reply carries no data.
     */
    private LoginBean.DataBean getUser() {
        LoginBean loginBean = Hawk.get(HawkProperty.IS_LOGIN);
        return loginBean == null ? null : loginBean.getData();
    }

    public int getUserId() {
        LoginBean.DataBean user = getUser();
        return user == null ? -1 : user.getId();
    }

    public String getUserToken() {
        LoginBean.DataBean user = getUser();
        return user == null ? null : user.getToken();
    }

    public String getMobile() {
        LoginBean.DataBean user = getUser();
        return user == null ? null : user.getMobile();
    }

    public String getLoginFlog() {
        LoginBean.DataBean user = getUser();
        return user == null ? null : user.getLoginFlag();
    }

    /** 2 = account disabled. */
    public int getUserStatus() {
        LoginBean.DataBean user = getUser();
        return user == null ? -1 : user.getStatus();
    }

    /**
     * Uses the user id as given rather than the signed-in one; e.g. user 42 looks for the key 42
     * followed by CURRENT_VILLAGE.
     */
    public boolean isSelectVillage(int userId) {
        return Hawk.contains(userId + HawkProperty.CURRENT_VILLAGE);
    }

    public void saveCurrentVillageBean(RoomListBean.DataBean bean) {
        // A bean saved before login lands under the -1 key and is not seen once a user signs in.
        Hawk.put(getUserId() + HawkProperty.CURRENT_VILLAGE, bean);
    }

    public RoomListBean.DataBean getCurrentVillageBean() {
        return Hawk.get(getUserId() + HawkProperty.CURRENT_VILLAGE);
    }

    public int getVillageId() {
        RoomListBean.DataBean village = getCurrentVillageBean();
        return village == null ? -1 : village.getVillageId();
    }

    public int getRoomId() {
        RoomListBean.DataBean village = getCurrentVillageBean();
        return village == null ? -1 : village.getRoomId();
    }

    public int getCellId() {
        RoomListBean.DataBean village = getCurrentVillageBean();
        return village == null ? -1 : village.getCellId();
    }

    /** The id of the user's room record. */
    public int getRoomUserId() {
        RoomListBean.DataBean village = getCurrentVillageBean();
        return village == null ? -1 : village.getId();
    }

    public String getVillageName() {
        RoomListBean.DataBean village = getCurrentVillageBean();
        return village == null ? null : village.getVillageName();
    }
}
