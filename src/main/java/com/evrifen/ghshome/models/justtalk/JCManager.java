/*
 * Keeps one shared set of call-cloud objects: getInstance creates the manager on first use, and
 * initialize builds the client, then an account and a group that both report back to this same
 * object, then a config. The group is built from the client, so initialize must run before the
 * client or group fields are used; all four fields stay null until then. Every callback only
 * writes a debug log line with the operation id and outcome, and nothing from a reply is stored or
 * passed on.
 */
package com.evrifen.ghshome.models.justtalk;

import android.content.Context;
import android.util.Log;

import com.zenrimex.cloud.JCAccount;
import com.zenrimex.cloud.JCAccountCallback;
import com.zenrimex.cloud.JCClient;
import com.zenrimex.cloud.JCConfig;
import com.zenrimex.cloud.JCGroup;
import com.zenrimex.cloud.JCGroupCallback;
import com.zenrimex.cloud.JCGroupItem;
import com.zenrimex.cloud.JCGroupMember;

import java.util.List;
import java.util.Map;

/**
 * Holds the call-cloud client and its account, group and config objects; the Application calls
 * initialize once at start. The account and group results are only logged here.
 */
public class JCManager implements JCAccountCallback, JCGroupCallback {
    private static final String TAG = "JCManager";
    /**
     * Created on the first getInstance call; that method is synchronized so two threads cannot
     * each create one.
     */
    private static JCManager sManager;
    public JCClient client;
    public JCAccount account;
    public JCGroup group;
    public JCConfig config;

    public static synchronized JCManager getInstance() {
        if (sManager == null) {
            sManager = new JCManager();
        }
        return sManager;
    }

    public void initialize(Context context) {
        // The application context is used so the client does not keep an activity that was passed
        // in.
        this.client = JCClient.create(context.getApplicationContext());
        this.account = JCAccount.create(this);
        // This needs the client from the line above; this object is the callback for both the
        // account and the group.
        this.group = JCGroup.create(this.client, this);
        this.config = JCConfig.create();
    }

    @Override
    public void onQueryUserStatus(int operationId, boolean result, Map<String, Integer> status) {
        // This is the only callback that logs the result flag; the others log the reason code
        // instead.
        Log.d(TAG, "用户状态 " + operationId + " " + result + " " + status);
    }

    @Override
    public void onFetchGroups(int operationId, boolean result, int reason, List<JCGroupItem> groups, long updateTime) {
        Log.d(TAG, "群列表 " + operationId + " " + reason + " " + groups.size());
    }

    @Override
    public void onFetchGroupInfo(int operationId, boolean result, int reason, JCGroupItem group, List<JCGroupMember> members, long updateTime) {
        Log.d(TAG, "群详情 " + operationId + " " + reason + " " + members.size());
    }

    @Override
    public void onUpdateGroup(int operationId, boolean result, int reason, String groupId) {
        Log.d(TAG, "更新群 " + operationId + " " + reason + " " + groupId);
    }

    @Override
    public void onLeave(int operationId, boolean result, int reason, String groupId) {
        Log.d(TAG, "退出群 " + operationId + " " + reason + " " + groupId);
    }

    @Override
    public void onDissolve(int operationId, boolean result, int reason, String groupId) {
        Log.d(TAG, "解散群 " + operationId + " " + reason + " " + groupId);
    }

    @Override
    public void onCreateGroup(int operationId, boolean result, int reason, JCGroupItem group) {
        Log.d(TAG, "创建群 " + operationId + " " + reason);
    }

    @Override
    public void onDealMembers(int operationId, boolean result, int reason, String groupId) {
        Log.d(TAG, "群成员 " + operationId + " " + reason + " " + groupId);
    }

    @Override
    public void onUpdateSelfInfo(int operationId, boolean result, int reason, String groupId) {
        Log.d(TAG, "更新群名片 " + operationId + " " + reason + " " + groupId);
    }
}
