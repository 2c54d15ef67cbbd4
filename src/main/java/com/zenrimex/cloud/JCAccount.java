/*
 * Keeps one shared account object for the process. create builds a JCAccountImpl on first use and
 * returns that same object on every later call. destroy drops the static reference at once and
 * leaves the instance's own teardown to the client thread.
 */
package com.zenrimex.cloud;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class JCAccount {
    final static String TAG = JCAccount.class.getSimpleName();

    // SOURCE retention keeps this annotation out of the class file, so only lint checks it and the
    // statuses stay plain ints at run time.
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACCOUNT_USER_STATUS_ERR, ACCOUNT_USER_STATUS_NOT_FOUND,
            ACCOUNT_USER_STATUS_OFFLINE, ACCOUNT_USER_STATUS_PUSH, ACCOUNT_USER_STATUS_ONLINE})
    public @interface UserStatus {
    }

    // error
    public static final int ACCOUNT_USER_STATUS_ERR = -1;
    // not found
    public static final int ACCOUNT_USER_STATUS_NOT_FOUND = 0;
    // offline
    public static final int ACCOUNT_USER_STATUS_OFFLINE = 1;
    // push
    public static final int ACCOUNT_USER_STATUS_PUSH = 2;
    // online
    public static final int ACCOUNT_USER_STATUS_ONLINE = 3;

    private static JCAccount sAccount;
    // If an instance already exists, the listener passed here is dropped: a second create with a
    // new callback still returns the object built with the first one.
    public static JCAccount create(JCAccountCallback listener) {
        if (sAccount != null) {
            return sAccount;
        }
        sAccount = new JCAccountImpl(listener);
        return sAccount;
    }

    // Destruction runs later on the client thread; sAccount is cleared at once, so a second
    // destroy does nothing and a create call in between gets a new instance.
    public static void destroy() {
        if (sAccount != null) {
            // The local copy lets the posted task tear down this exact instance even after a later
            // create has put a new one in sAccount.
            final JCAccount account = sAccount;
            sAccount = null;
            JCClientThreadImpl.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    account.destroyObj();
                }
            });
        }
    }

    protected abstract void addCallback(JCAccountCallback listener);
    protected abstract void removeCallback(JCAccountCallback listener);

    public abstract int queryUserStatus(List<String> users);

    protected abstract void destroyObj();
}
