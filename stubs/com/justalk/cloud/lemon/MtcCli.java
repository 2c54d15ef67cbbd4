// Stand-in for the call-cloud SDK's client: the signed-in user and the users ever signed in, kept in memory; any non-empty user and password sign in.
package com.justalk.cloud.lemon;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MtcCli {
    public static final int USER_NOT_FOUND = 0;
    public static final int USER_OFFLINE = 1;
    public static final int USER_ONLINE = 2;

    private static final Set<String> sUsers = new HashSet<>();
    private static String sUser;

    public static int Mtc_CliInit(Context context) {
        return MtcConstants.ZOK;
    }

    public static int Mtc_CliLogin(String user, String password) {
        if (sUser != null || user == null || user.isEmpty() || password == null || password.isEmpty()) {
            return MtcConstants.ZFAILED;
        }
        sUser = user;
        sUsers.add(user);
        return MtcConstants.ZOK;
    }

    public static int Mtc_CliLogout() {
        if (sUser == null) {
            return MtcConstants.ZFAILED;
        }
        sUser = null;
        return MtcConstants.ZOK;
    }

    public static String Mtc_CliGetUser() {
        return sUser;
    }

    public static int Mtc_CliQueryUserStatus(String user) {
        if (user.equals(sUser)) {
            return USER_ONLINE;
        }
        return sUsers.contains(user) ? USER_OFFLINE : USER_NOT_FOUND;
    }
}
