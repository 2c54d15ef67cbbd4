// Stand-in for the Alibaba cloud push SDK: keeps the device's tags and aliases in memory and
// answers every call at once.
package com.alibaba.sdk.android.push;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class CloudPushService {
    public static final int DEVICE_TARGET = 1;
    private final Set<String> tags = new TreeSet<>();
    private final Set<String> aliases = new TreeSet<>();

    public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.addAll(Arrays.asList(tags));
        callback.onSuccess(TextUtils.join(",", tags));
    }

    public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.removeAll(Arrays.asList(tags));
        callback.onSuccess(TextUtils.join(",", tags));
    }

    /** Answers the tags joined by ",". */
    public synchronized void listTags(int target, CommonCallback callback) {
        callback.onSuccess(TextUtils.join(",", this.tags));
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        this.aliases.add(alias);
        callback.onSuccess(alias);
    }

    /** A null alias removes them all. */
    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            this.aliases.clear();
        } else {
            this.aliases.remove(alias);
        }
        callback.onSuccess(alias);
    }

    /** Answers the aliases joined by ",". */
    public synchronized void listAliases(CommonCallback callback) {
        callback.onSuccess(TextUtils.join(",", this.aliases));
    }
}
