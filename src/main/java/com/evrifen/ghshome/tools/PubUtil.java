package com.evrifen.ghshome.tools;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state and helpers: the server reply envelope {"code":1000,"message":..,"data":..}, the
 * login and village checks of the entries, and a few view helpers.
 */
public class PubUtil {
    /** Set to 1 before LoginActivity is opened from the app. */
    public static int LOGIN_ENTER;
    /** Bill type of the bill history: 1 water, 2 electricity, 3 property. */
    public static int MINE_BILL_TAG;
    /** True when the bill history is opened from the mine page (bills of the user, any room). */
    public static boolean BILL_INFO_FROM_MINE;
    public static int ScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** Pay states of a bill; 0 is unpaid and 3 paying. */
    public static final int MINE_BILL_PAY_STATUS_FINISHED = 2;
    public static final int MINE_BILL_PAY_STATUS_ERROR = 1;
    public static final int MINE_BILL_PAY_STATUS_FINISHED_TO_SHOW_FINISHTIME = 4;

    private static final int SUCCESS_CODE = 1000;

    /** True when the reply is JSON with code 1000. */
    public static boolean initContent(String content) {
        try {
            return new JSONObject(content).optInt("code") == SUCCESS_CODE;
        } catch (JSONException e) {
            return false;
        }
    }

    /** A failed request's body, or 网络错误 when it has none, as after a network failure. */
    public static String getErrorMessage(String body) {
        return body != null ? body : "网络错误";
    }

    /** The reply's message, or the reply itself when it is not JSON. */
    public static String getServerMessage(String content) {
        try {
            return new JSONObject(content).optString("message");
        } catch (JSONException e) {
            return content;
        }
    }

    /** The reply's data as JSON text (a string value as the bare string), or null. */
    public static String getServerData(String content) {
        try {
            Object data = new JSONObject(content).opt("data");
            return data == null || data == JSONObject.NULL ? null : data.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean getLoginStatus(Context context) {
        if (Hawk.contains(HawkProperty.IS_LOGIN)) {
            return true;
        }
        ToastUtil.showToast(context, "请先登录");
        return false;
    }

    public static boolean getSelectVilliageStatus(Context context) {
        UserInfoUtil userInfo = UserInfoUtil.getInstance();
        if (userInfo.isSelectVillage(userInfo.getUserId())) {
            return true;
        }
        ToastUtil.showToast(context, "请先选择小区");
        return false;
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static String getUserType(int roleType) {
        switch (roleType) {
            case 1:
                return "业主";
            case 2:
                return "家属";
            case 3:
                return "租客";
            default:
                return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void margin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
