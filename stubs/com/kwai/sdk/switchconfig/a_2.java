// Stand-in for the remote switch-config SDK's manager: switches held in memory by group; no remote fetch, so readers get their defaults.
package com.kwai.sdk.switchconfig;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import xx0.c_2;

/** The default switch group, plus named groups created on first use. */
public class a_2 extends c_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, c_2> groups = new ConcurrentHashMap<>();

    public static a_2 E() {
        return INSTANCE;
    }

    /** The named group; the default group for an empty name. */
    @Nullable
    public c_2 F(@Nullable String groupName) {
        if (groupName == null || groupName.isEmpty()) {
            return this;
        }
        c_2 group = groups.get(groupName);
        if (group == null) {
            group = new c_2();
            c_2 previous = ((ConcurrentHashMap<String, c_2>) groups).putIfAbsent(groupName, group);
            if (previous != null) {
                group = previous;
            }
        }
        return group;
    }
}
