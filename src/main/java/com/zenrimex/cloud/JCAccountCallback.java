package com.zenrimex.cloud;

import java.util.Map;

/**
 * Receives the results of JCAccount calls, on the client thread.
 */
public interface JCAccountCallback {
    /**
     * status maps each queried user, in the order asked, to one of JCAccount's
     * ACCOUNT_USER_STATUS_* values; result is false, and every status ERR, when no user is signed in.
     */
    void onQueryUserStatus(int operationId, boolean result, Map<String, Integer> status);
}
