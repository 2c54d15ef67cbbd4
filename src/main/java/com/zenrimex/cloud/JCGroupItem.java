package com.zenrimex.cloud;

/**
 * A group as JCGroup takes and reports it.
 */
public class JCGroupItem {
    public String groupId;
    public String name;
    // How the group changed since the version asked about.
    @JCGroup.ChangeState
    public int changeState;
}
