package com.zenrimex.cloud;

import android.content.Context;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The call-cloud client. login and logout only start the work on the client thread and return
 * whether the call was taken; getState() tells how far it got.
 */
@SuppressWarnings("unused")
public abstract class JCClient {
    final static String TAG = JCClient.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_NOT_INIT, STATE_IDLE, STATE_LOGINING, STATE_LOGINED, STATE_LOGOUTING})
    public @interface ClientState {}
    // 未初始化
    public static final int STATE_NOT_INIT = 0;
    // 未登录
    public static final int STATE_IDLE = 1;
    // 登录中
    public static final int STATE_LOGINING = 2;
    // 已登录
    public static final int STATE_LOGINED = 3;
    // 登出中
    public static final int STATE_LOGOUTING = 4;

    private static JCClient sClient;
    /**
     * Returns the existing instance when one exists; the context passed then is ignored.
     */
    public static JCClient create(Context context) {
        if (sClient != null) {
            return sClient;
        }
        sClient = new JCClientImpl(context);
        return sClient;
    }

    /** Taken only in STATE_IDLE. */
    public abstract boolean login(String userId, String password);

    /** Taken only in STATE_LOGINED. */
    public abstract boolean logout();

    @ClientState
    public abstract int getState();

    /** The signed-in user, null when none. */
    public abstract String getUserId();
}
