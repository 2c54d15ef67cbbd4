package com.zenrimex.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrifen.ghshome.models.justtalk.JCManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JCCloudTest implements JCAccountCallback, JCGroupCallback {
    private JCManager manager;
    private int lastOperationId;
    private int lastReason = -1;
    private Map<String, Integer> lastStatus;
    private JCGroupItem created;
    private List<JCGroupItem> fetched;

    @Before
    public void setUp() throws Exception {
        manager = JCManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication());
        manager.account.addCallback(this);
        manager.group.addCallback(this);
        manager.client.logout();
        drain();
    }

    @After
    public void tearDown() {
        manager.account.removeCallback(this);
        manager.group.removeCallback(this);
    }

    private static void drain() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        JCClientThreadImpl.getInstance().post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private void signIn(String user) throws InterruptedException {
        manager.client.logout();
        drain();
        assertTrue(manager.client.login(user, "1000"));
        drain();
    }

    @Test
    public void clientLogsInAndOutThroughJCManager() throws Exception {
        JCClient client = manager.client;
        assertTrue(client.login("", "1000"));
        drain();
        assertEquals(JCClient.STATE_IDLE, client.getState());

        assertTrue(client.login("13800000001", "1000"));
        assertFalse(client.login("13800000001", "1000"));
        drain();
        assertEquals(JCClient.STATE_LOGINED, client.getState());
        assertEquals("13800000001", client.getUserId());

        assertTrue(client.logout());
        drain();
        assertEquals(JCClient.STATE_IDLE, client.getState());
        assertFalse(client.logout());
    }

    @Test
    public void configSettingsReadBack() {
        JCConfig.Call call = manager.config.call;
        assertTrue(call.setVideoArs(true));
        assertTrue(call.getVideoArs());
        assertTrue(call.setVideoSmoothMode(false));
        assertFalse(call.getVideoSmoothMode());
    }

    @Test
    public void userStatusQueryReportsEachUser() throws Exception {
        signIn("13800000002");
        signIn("13800000003");
        int op = manager.account.queryUserStatus(Arrays.asList("13800000002", "13800000003", "13800000009"));
        drain();
        assertEquals(op, lastOperationId);
        assertEquals(Arrays.asList(JCAccount.ACCOUNT_USER_STATUS_OFFLINE, JCAccount.ACCOUNT_USER_STATUS_ONLINE,
                JCAccount.ACCOUNT_USER_STATUS_NOT_FOUND), new ArrayList<>(lastStatus.values()));
    }

    @Test
    public void destroyTakesEffectAtOnce() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        JCClientThreadImpl.getInstance().post(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        JCAccount account = JCAccount.create(manager);
        JCGroup group = JCGroup.create(manager.client, manager);
        JCAccount.destroy();
        JCAccount.destroy();
        JCGroup.destroy();
        JCGroup.destroy();
        JCAccount newAccount = JCAccount.create(manager);
        JCGroup newGroup = JCGroup.create(manager.client, manager);
        hold.countDown();
        drain();
        assertNotSame(account, newAccount);
        assertNotSame(group, newGroup);
        assertSame(newAccount, JCAccount.create(manager));
        assertSame(newGroup, JCGroup.create(manager.client, manager));
    }

    @Test
    public void groupCallsReportReasonAndChangeState() throws Exception {
        JCGroupMember member = new JCGroupMember();
        member.userId = "13800000005";
        List<JCGroupMember> members = Collections.singletonList(member);
        manager.group.createGroup(members, "1栋");
        drain();
        assertEquals(JCGroup.REASON_NOT_LOGIN, lastReason);

        signIn("13800000004");
        int op = manager.group.createGroup(members, "1栋");
        drain();
        assertEquals(op, lastOperationId);
        assertEquals(JCGroup.REASON_NONE, lastReason);
        assertEquals("1栋", created.name);
        assertEquals(JCGroup.GROUP_CHANGE_STATE_ADD, created.changeState);

        signIn("13800000005");
        manager.group.dissolve(created.groupId);
        drain();
        assertEquals(JCGroup.REASON_CALL_FUNCTION_ERROR, lastReason);
        manager.group.leave(created.groupId);
        manager.group.fetchGroups(0);
        drain();
        assertEquals(JCGroup.GROUP_CHANGE_STATE_REMOVE, fetched.get(fetched.size() - 1).changeState);
    }

    @Override
    public void onQueryUserStatus(int operationId, boolean result, Map<String, Integer> status) {
        lastOperationId = operationId;
        lastStatus = status;
    }

    @Override
    public void onCreateGroup(int operationId, boolean result, int reason, JCGroupItem group) {
        lastOperationId = operationId;
        lastReason = reason;
        created = group;
    }

    @Override
    public void onFetchGroups(int operationId, boolean result, int reason, List<JCGroupItem> groups, long updateTime) {
        fetched = groups;
    }

    @Override
    public void onDissolve(int operationId, boolean result, int reason, String groupId) {
        lastReason = reason;
    }

    @Override public void onFetchGroupInfo(int o, boolean r, int re, JCGroupItem g, List<JCGroupMember> m, long u) {}
    @Override public void onUpdateGroup(int o, boolean r, int re, String g) {}
    @Override public void onLeave(int o, boolean r, int re, String g) {}
    @Override public void onDealMembers(int o, boolean r, int re, String g) {}
    @Override public void onUpdateSelfInfo(int o, boolean r, int re, String g) {}
}
