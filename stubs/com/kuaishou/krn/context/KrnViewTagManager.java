// Stand-in for the KRN runtime's view-tag registry: the root view tag of each page's React root, mapped to that page's context.
package com.kuaishou.krn.context;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KrnViewTagManager {

    public static final KrnViewTagManager INSTANCE = new KrnViewTagManager();

    private final Map<Integer, Object> contexts = new ConcurrentHashMap<>();

    private KrnViewTagManager() {
    }

    public void put(int tag, Object krnContext) {
        contexts.put(tag, krnContext);
    }

    public void remove(int tag) {
        contexts.remove(tag);
    }

    /** The page context of the root view tag, or null. */
    @Nullable
    public Object get(int tag) {
        return contexts.get(tag);
    }
}
