package com.zenrimex.cloud;

import java.util.List;

/**
 * Receives the results of JCGroup calls, on the client thread. reason is one of JCGroup's REASON_*
 * values, REASON_NONE exactly when result is true; updateTime is the version to ask from next time.
 */
public interface JCGroupCallback {
    void onFetchGroups(int operationId, boolean result, int reason, List<JCGroupItem> groups, long updateTime);

    /** members is empty unless the group was added or updated since the version asked about. */
    void onFetchGroupInfo(int operationId, boolean result, int reason, JCGroupItem group, List<JCGroupMember> members, long updateTime);

    void onUpdateGroup(int operationId, boolean result, int reason, String groupId);

    void onLeave(int operationId, boolean result, int reason, String groupId);

    void onDissolve(int operationId, boolean result, int reason, String groupId);

    void onCreateGroup(int operationId, boolean result, int reason, JCGroupItem group);

    void onDealMembers(int operationId, boolean result, int reason, String groupId);

    void onUpdateSelfInfo(int operationId, boolean result, int reason, String groupId);
}
