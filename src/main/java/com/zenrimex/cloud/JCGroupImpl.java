/*
 * Runs group operations against the call cloud's group service on the shared client thread. Each
 * public method wraps its work in a Task and hands it to post with a validity flag computed on the
 * caller's thread. post returns a new operation number at once; the posted runnable decides the
 * reason, runs the call only when allowed, and reports to every registered callback. Results a
 * task produces, such as fetched lists or a created group, live in the Task's own fields between
 * call and report.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JCGroup over the call cloud's group service (MtcGroup); calls run on the client thread.
 */
@SuppressWarnings("unused")
public class JCGroupImpl extends JCGroup {
    final static String TAG = JCGroupImpl.class.getSimpleName();

    private JCClient mClient;
    /**
     * Copy-on-write so callbacks can be added or removed from other threads while a report loop is
     * iterating.
     */
    private List<JCGroupCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mOperationId;

    JCGroupImpl(JCClient client, JCGroupCallback listener) {
        this.mClient = client;
        addCallback(listener);
    }

    @Override
    void addCallback(JCGroupCallback listener) {
        this.mCallbacks.add(listener);
    }

    @Override
    void removeCallback(JCGroupCallback listener) {
        this.mCallbacks.remove(listener);
    }

    /**
     * One group call: call runs on the client thread only when signed in and the parameters are
     * valid; report then runs once for each callback.
     */
    private abstract class Task {
        abstract int call(String user);

        abstract void report(JCGroupCallback callback, int operationId, boolean result, int reason);
    }

    /**
     * The checks run in order: not signed in wins over bad parameters, which win over the call's
     * own result. report runs in every case, so a task whose call never ran reports its fields as
     * initialised, such as an empty list or a null item.
     */
    private int post(final boolean valid, final Task task) {
        final int operationId = ++this.mOperationId;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                int reason;
                if (mClient.getState() != JCClient.STATE_LOGINED) {
                    reason = REASON_NOT_LOGIN;
                } else if (!valid) {
                    reason = REASON_PARAM_INVALID;
                } else {
                    // Any code other than ZOK becomes the one generic error reason; the specific
                    // code is not passed on.
                    reason = task.call(mClient.getUserId()) == MtcConstants.ZOK ? REASON_NONE : REASON_CALL_FUNCTION_ERROR;
                }
                for (JCGroupCallback callback : mCallbacks) {
                    task.report(callback, operationId, reason == REASON_NONE, reason);
                }
            }
        });
        return operationId;
    }

    /**
     * Removal is checked first, then creation, then update, all against the version asked about;
     * e.g. with version 100, a group created at 150 is ADD, one created at 50 and updated at 120
     * is UPDATE, and one the user is no longer in is REMOVE whatever its times. With none of
     * these, changeState keeps the int default 0.
     */
    private static JCGroupItem toItem(MtcGroup.Group group, String user, long version) {
        JCGroupItem item = new JCGroupItem();
        item.groupId = group.id;
        item.name = group.name;
        if (group.dissolved || !group.members.containsKey(user)) {
            item.changeState = GROUP_CHANGE_STATE_REMOVE;
        } else if (group.created > version) {
            item.changeState = GROUP_CHANGE_STATE_ADD;
        } else if (group.updated > version) {
            item.changeState = GROUP_CHANGE_STATE_UPDATE;
        }
        return item;
    }

    /**
     * Copies only user, name and type; the member's groupId and changeState are not carried over.
     */
    private static MtcGroup.Member toMember(JCGroupMember member) {
        MtcGroup.Member m = new MtcGroup.Member();
        m.user = member.userId;
        m.name = member.displayName;
        m.type = member.memberType;
        return m;
    }

    @Override
    public int fetchGroups(final long version) {
        return post(true, new Task() {
            // One list object is filled once and handed to every callback.
            List<JCGroupItem> groups = new ArrayList<>();

            @Override
            int call(String user) {
                for (MtcGroup.Group group : MtcGroup.Mtc_GroupFetch(user, version)) {
                    groups.add(toItem(group, user, version));
                }
                return MtcConstants.ZOK;
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                // The version is read again for each callback at report time.
                callback.onFetchGroups(operationId, result, reason, groups, MtcGroup.Mtc_GroupGetVersion());
            }
        });
    }

    @Override
    public int fetchGroupInfo(final String groupId, final long version) {
        return post(!TextUtils.isEmpty(groupId), new Task() {
            JCGroupItem item;
            List<JCGroupMember> members = new ArrayList<>();

            @Override
            int call(String user) {
                MtcGroup.Group group = MtcGroup.Mtc_GroupGet(groupId);
                // An unknown group id fails with the generic error and leaves item null.
                if (group == null) {
                    return MtcConstants.ZFAILED;
                }
                item = toItem(group, user, version);
                // Members are listed only for added or updated groups, so a removed or unchanged
                // group reports an empty member list.
                if (item.changeState == GROUP_CHANGE_STATE_ADD || item.changeState == GROUP_CHANGE_STATE_UPDATE) {
                    for (MtcGroup.Member m : group.members.values()) {
                        JCGroupMember member = new JCGroupMember();
                        member.groupId = groupId;
                        member.userId = m.user;
                        member.displayName = m.name;
                        member.memberType = m.type;
                        members.add(member);
                    }
                }
                return MtcConstants.ZOK;
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onFetchGroupInfo(operationId, result, reason, item, members, MtcGroup.Mtc_GroupGetVersion());
            }
        });
    }

    @Override
    public int updateGroup(final JCGroupItem group) {
        return post(group != null && !TextUtils.isEmpty(group.groupId), new Task() {
            @Override
            int call(String user) {
                return MtcGroup.Mtc_GroupSetName(user, group.groupId, group.name);
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                // group is checked for null here because report also runs when the parameters were
                // invalid.
                callback.onUpdateGroup(operationId, result, reason, group == null ? null : group.groupId);
            }
        });
    }

    @Override
    public int leave(final String id) {
        return post(!TextUtils.isEmpty(id), new Task() {
            @Override
            int call(String user) {
                // The signed-in user is both the one asking and the member removed.
                return MtcGroup.Mtc_GroupRemoveMember(user, id, user);
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onLeave(operationId, result, reason, id);
            }
        });
    }

    @Override
    public int dissolve(final String id) {
        return post(!TextUtils.isEmpty(id), new Task() {
            @Override
            int call(String user) {
                return MtcGroup.Mtc_GroupDissolve(user, id);
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onDissolve(operationId, result, reason, id);
            }
        });
    }

    @Override
    public int createGroup(final List<JCGroupMember> member, final String info) {
        // Only a null list is invalid; an empty one still creates a group.
        return post(member != null, new Task() {
            JCGroupItem item;

            @Override
            int call(String user) {
                List<MtcGroup.Member> members = new ArrayList<>();
                for (JCGroupMember m : member) {
                    members.add(toMember(m));
                }
                // With version 0, the new group reports REMOVE if it is dissolved or lacks the
                // signed-in user, and otherwise ADD when its created time is positive.
                item = toItem(MtcGroup.Mtc_GroupCreate(user, info, members), user, 0);
                return MtcConstants.ZOK;
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onCreateGroup(operationId, result, reason, item);
            }
        });
    }

    @Override
    public int dealMembers(final String id, final List<JCGroupMember> member) {
        return post(!TextUtils.isEmpty(id) && member != null, new Task() {
            @Override
            int call(String user) {
                // Members are applied in list order and the loop stops at the first failure,
                // leaving earlier changes in place; e.g. for A removed, B failing and C set, A is
                // gone and C is untouched. Any state other than REMOVE sets the member.
                for (JCGroupMember m : member) {
                    int ret = m.changeState == GROUP_CHANGE_STATE_REMOVE
                            ? MtcGroup.Mtc_GroupRemoveMember(user, id, m.userId)
                            : MtcGroup.Mtc_GroupSetMember(user, id, toMember(m));
                    if (ret != MtcConstants.ZOK) {
                        return ret;
                    }
                }
                return MtcConstants.ZOK;
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onDealMembers(operationId, result, reason, id);
            }
        });
    }

    @Override
    public int updateSelfInfo(final JCGroupMember member) {
        return post(member != null && !TextUtils.isEmpty(member.groupId), new Task() {
            @Override
            int call(String user) {
                return MtcGroup.Mtc_GroupSetDisplayName(user, member.groupId, member.displayName);
            }

            @Override
            void report(JCGroupCallback callback, int operationId, boolean result, int reason) {
                callback.onUpdateSelfInfo(operationId, result, reason, member == null ? null : member.groupId);
            }
        });
    }

    @Override
    protected void destroyObj() {
        // Tasks already posted still run but find no callback to report to.
        this.mCallbacks.clear();
    }
}
