/*
 * Answers user-status queries on the shared client thread. queryUserStatus numbers the request,
 * posts the work and returns that number at once. The posted task later reports to every
 * registered callback. Callbacks sit in a copy-on-write list, so adding or removing one from
 * another thread while a report runs does not disturb it.
 */
package com.zenrimex.cloud;

import com.justalk.cloud.lemon.MtcCli;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JCAccount over the call cloud's client (MtcCli); queries run on the client thread.
 */
@SuppressWarnings("unused")
public class JCAccountImpl extends JCAccount {
    final static String TAG = JCAccountImpl.class.getSimpleName();

    private List<JCAccountCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mOperationId;

    JCAccountImpl(JCAccountCallback listener) {
        addCallback(listener);
    }

    @Override
    protected void addCallback(JCAccountCallback listener) {
        this.mCallbacks.add(listener);
    }

    @Override
    protected void removeCallback(JCAccountCallback listener) {
        this.mCallbacks.remove(listener);
    }

    @Override
    public int queryUserStatus(final List<String> users) {
        final int operationId = ++this.mOperationId;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                boolean result = MtcCli.Mtc_CliGetUser() != null;
                // Insertion order keeps the map in the order of users; a user listed twice keeps
                // one entry at its first position, and an empty list still reports an empty map.
                Map<String, Integer> status = new LinkedHashMap<>();
                for (String user : users) {
                    status.put(user, result ? toUserStatus(MtcCli.Mtc_CliQueryUserStatus(user)) : ACCOUNT_USER_STATUS_ERR);
                }
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onQueryUserStatus(operationId, result, status);
                }
            }
        });
        return operationId;
    }

    @UserStatus
    private static int toUserStatus(int status) {
        // Any code other than online or offline, errors included, reads as not found.
        switch (status) {
            case MtcCli.USER_ONLINE:
                return ACCOUNT_USER_STATUS_ONLINE;
            case MtcCli.USER_OFFLINE:
                return ACCOUNT_USER_STATUS_OFFLINE;
            default:
                return ACCOUNT_USER_STATUS_NOT_FOUND;
        }
    }

    @Override
    protected void destroyObj() {
        // Queries already posted still run but report to nobody.
        this.mCallbacks.clear();
    }
}
