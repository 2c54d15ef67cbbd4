/*
 * Defines the group change states, member roles and result reasons as int constants checked only
 * at compile time. It also keeps one shared group object: create builds a JCGroupImpl from the
 * client and listener on first use, and destroy clears the reference and posts destroyObj to the
 * client thread. Subclasses implement the group operations, each of which returns an int.
 */
package com.zenrimex.cloud;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@SuppressWarnings("unused")
public abstract class JCGroup {
    final static String TAG = JCGroup.class.getSimpleName();

    /**
     * These annotations have SOURCE retention, so they only guide lint, and at run time any int
     * can reach code typed with them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GROUP_CHANGE_STATE_NONE, GROUP_CHANGE_STATE_ADD, GROUP_CHANGE_STATE_UPDATE, GROUP_CHANGE_STATE_REMOVE})
    public @interface ChangeState {}
    // 未改变
    public static final int GROUP_CHANGE_STATE_NONE = 0;
    // 增加
    public static final int GROUP_CHANGE_STATE_ADD = 1;
    // 更新
    public static final int GROUP_CHANGE_STATE_UPDATE = 2;
    // 删除
    public static final int GROUP_CHANGE_STATE_REMOVE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GROUP_MEMBER_TYPE_OWNER, GROUP_MEMBER_TYPE_MANAGER, GROUP_MEMBER_TYPE_MEMBER})
    public @interface MemberType {}
    /** 群主 */
    public static final int GROUP_MEMBER_TYPE_OWNER = 0;
    /** 管理员 */
    public static final int GROUP_MEMBER_TYPE_MANAGER = 1;
    /** 普通成员 */
    public static final int GROUP_MEMBER_TYPE_MEMBER = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REASON_NONE, REASON_NOT_LOGIN, REASON_CALL_FUNCTION_ERROR, REASON_TIME_OUT,
            REASON_NETWORK, REASON_PARAM_INVALID, REASON_OTHER})
    public @interface Reason {}
    //成功
    public static final int REASON_NONE = 0;
    //未登录
    public static final int REASON_NOT_LOGIN = 1;
    //底层接口调用失败
    public static final int REASON_CALL_FUNCTION_ERROR = 2;
    //超时
    public static final int REASON_TIME_OUT = 3;
    //网络错误
    public static final int REASON_NETWORK = 4;
    //参数错误
    public static final int REASON_PARAM_INVALID = 5;

    /**
     * The codes are not contiguous: the named reasons run 0 to 5 and then jump to 100, so a range
     * check such as reason <= REASON_PARAM_INVALID treats REASON_OTHER as unknown.
     */
    public static final int REASON_OTHER = 100;

    private static JCGroup sGroup;
    /**
     * If an instance already exists, both arguments are dropped: a call with a different client or
     * callback still gets the first object.
     */
    public static JCGroup create(JCClient client, JCGroupCallback listener) {
        if (sGroup != null) {
            return sGroup;
        }
        sGroup = new JCGroupImpl(client, listener);
        return sGroup;
    }

    /**
     * Destruction runs later on the client thread; sGroup is cleared at once, so a second destroy
     * does nothing and create called in between returns a new instance.
     */
    public static void destroy() {
        if (sGroup != null) {
            // The local copy lets the posted task tear down this exact instance even if create
            // later fills sGroup with a new one.
            final JCGroup group = sGroup;
            sGroup = null;
            JCClientThreadImpl.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    group.destroyObj();
                }
            });
        }
    }

    /**
     * These have package-private access, so only code in com.zenrimex.cloud can add or remove
     * listeners after create.
     */
    abstract void addCallback(JCGroupCallback listener);
    abstract void removeCallback(JCGroupCallback listener);

    public abstract int fetchGroups(long version);
    public abstract int fetchGroupInfo(String groupId, long version);
    public abstract int updateGroup(JCGroupItem group);
    public abstract int leave(String id);
    public abstract int dissolve(String id);
    public abstract int createGroup(List<JCGroupMember> member, String info);
    public abstract int dealMembers(String id, List<JCGroupMember> member);
    public abstract int updateSelfInfo(JCGroupMember member);

    /**
     * destroy calls this on the client thread after sGroup has already been cleared.
     */
    protected abstract void destroyObj();
}
