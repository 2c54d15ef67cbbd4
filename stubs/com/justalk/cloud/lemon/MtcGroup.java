// Stand-in for the call-cloud SDK's group service: groups and their members kept in memory, each change stamped with a rising version.
package com.justalk.cloud.lemon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MtcGroup {
    public static final int TYPE_OWNER = 0;

    public static class Group {
        public String id;
        public String name;
        public long created;
        public long updated;
        public boolean dissolved;
        public final Map<String, Member> members = new LinkedHashMap<>();
        public final Set<String> gone = new HashSet<>();
    }

    public static class Member {
        public String user;
        public String name;
        public int type;
    }

    private static final Map<String, Group> sGroups = new LinkedHashMap<>();
    private static long sVersion;

    public static long Mtc_GroupGetVersion() {
        return sVersion;
    }

    public static Group Mtc_GroupCreate(String owner, String name, List<Member> members) {
        Group group = new Group();
        group.id = "group" + (sGroups.size() + 1);
        group.name = name;
        group.created = group.updated = ++sVersion;
        for (Member member : members) {
            group.members.put(member.user, member);
        }
        Member self = new Member();
        self.user = owner;
        self.type = TYPE_OWNER;
        group.members.put(owner, self);
        sGroups.put(group.id, group);
        return group;
    }

    /** The groups that changed after version and that user is or was in. */
    public static List<Group> Mtc_GroupFetch(String user, long version) {
        List<Group> list = new ArrayList<>();
        for (Group group : sGroups.values()) {
            if (group.updated > version && (group.members.containsKey(user) || group.gone.contains(user))) {
                list.add(group);
            }
        }
        return list;
    }

    public static Group Mtc_GroupGet(String id) {
        return sGroups.get(id);
    }

    public static int Mtc_GroupSetName(String user, String id, String name) {
        Group group = writable(user, id);
        if (group == null) {
            return MtcConstants.ZFAILED;
        }
        group.name = name;
        return touch(group);
    }

    /** Adds the member, or replaces its name and type. */
    public static int Mtc_GroupSetMember(String user, String id, Member member) {
        Group group = writable(user, id);
        if (group == null) {
            return MtcConstants.ZFAILED;
        }
        group.members.put(member.user, member);
        group.gone.remove(member.user);
        return touch(group);
    }

    public static int Mtc_GroupSetDisplayName(String user, String id, String name) {
        Group group = writable(user, id);
        if (group == null) {
            return MtcConstants.ZFAILED;
        }
        group.members.get(user).name = name;
        return touch(group);
    }

    public static int Mtc_GroupRemoveMember(String user, String id, String member) {
        Group group = writable(user, id);
        if (group == null || group.members.remove(member) == null) {
            return MtcConstants.ZFAILED;
        }
        group.gone.add(member);
        return touch(group);
    }

    public static int Mtc_GroupDissolve(String user, String id) {
        Group group = writable(user, id);
        if (group == null || group.members.get(user).type != TYPE_OWNER) {
            return MtcConstants.ZFAILED;
        }
        group.dissolved = true;
        return touch(group);
    }

    private static Group writable(String user, String id) {
        Group group = sGroups.get(id);
        return group == null || group.dissolved || !group.members.containsKey(user) ? null : group;
    }

    private static int touch(Group group) {
        group.updated = ++sVersion;
        return MtcConstants.ZOK;
    }
}
