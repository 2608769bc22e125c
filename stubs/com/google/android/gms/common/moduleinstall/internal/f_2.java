// Stand-in for Google Play services: the module install API object: registers progress listeners and removes them.
package com.google.android.gms.common.moduleinstall.internal;

import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import tasks.TaskFactory;

public class f_2 {
    /** Number of listeners removed so far in this process. */
    public static int n;

    private final Set<e_2.a_2> registered = Collections.synchronizedSet(new HashSet<e_2.a_2>());

    /** Registers the listener key so m() can remove it. */
    public void register(e_2.a_2 key) {
        registered.add(key);
    }

    /** Removes the listener with this key; the task says whether one was registered. */
    public Task<Object> m(e_2.a_2 key, int methodKey) {
        boolean removed = registered.remove(key);
        if (removed) {
            n++;
        }
        return TaskFactory.fromResult(removed);
    }
}
