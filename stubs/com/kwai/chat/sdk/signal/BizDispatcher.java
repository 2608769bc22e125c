// Outside code (the IM link SDK's per-sub-business registry): one object per sub-business, made on first use.
package com.kwai.chat.sdk.signal;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BizDispatcher<T> {
    /** The name the main business goes by when no sub-business is given. */
    public static final String MAIN_BIZ = "main";

    private final ConcurrentHashMap<String, T> instances = new ConcurrentHashMap<>();

    /** Makes the object for one sub-business. */
    public abstract T create(String subBiz);

    /** The sub-business name, or the main business's name for null or empty. */
    public static String getStringOrMain(String subBiz) {
        return TextUtils.isEmpty(subBiz) ? MAIN_BIZ : subBiz;
    }

    /** The object for this sub-business, made once. */
    public T get(String subBiz) {
        String key = getStringOrMain(subBiz);
        T instance = instances.get(key);
        if (instance == null) {
            synchronized (this) {
                instance = instances.get(key);
                if (instance == null) {
                    instance = create(subBiz);
                    instances.put(key, instance);
                }
            }
        }
        return instance;
    }

    /** Forgets every object made so far. */
    public void clear() {
        instances.clear();
    }

    /** Whether a sub-business name means the main business (no name, or the empty name). */
    public static boolean isMainBiz(String subBiz) {
        return TextUtils.isEmpty(subBiz);
    }

    /** Whether a sub-business name names a sub-business other than the main one. */
    public static boolean notMainBiz(String subBiz) {
        return !isMainBiz(subBiz);
    }

    /** Every object made so far. */
    public java.util.Collection<T> all() {
        return new java.util.ArrayList<>(instances.values());
    }
}
