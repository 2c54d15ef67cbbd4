package com.zenrimex.cloud;

/**
 * A group member as JCGroup takes and reports it.
 */
public class JCGroupMember {
    public String groupId;
    public String userId;
    public String displayName;
    @JCGroup.MemberType
    public int memberType = JCGroup.GROUP_MEMBER_TYPE_MEMBER;
    // In dealMembers: ADD or UPDATE sets the member, REMOVE takes it out.
    @JCGroup.ChangeState
    public int changeState;
}
