package com.kuaishou.merchant.core.mvp.util.unserializable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import release.Releasable;

/**
 * Hands objects that cannot go into a Bundle from one page to the next: the sender stores the
 * object and puts only the returned id in the extras. Entries live until the owning activity is
 * destroyed; then they are released and dropped.
 */
public final class UnserializableRepo {

    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final Map<Integer, Entry> sEntries = new ConcurrentHashMap<>();

    private UnserializableRepo() {
    }

    private static final class Entry {
        final Object value;
        final Activity owner;

        Entry(Object value, Activity owner) {
            this.value = value;
            this.owner = owner;
        }
    }

    /** Stores {@code value} for as long as {@code owner} lives and returns its id. */
    public static int put(@NonNull Object value, @Nullable Activity owner) {
        int id = sNextId.getAndIncrement();
        sEntries.put(id, new Entry(value, owner));
        if (owner != null) {
            watch(owner);
        }
        return id;
    }

    /** The stored object if it is still there and of the given type, else null. */
    @Nullable
    public static <T> T get(int id, @NonNull Class<T> type) {
        Entry entry = sEntries.get(id);
        if (entry == null || !type.isInstance(entry.value)) {
            return null;
        }
        return type.cast(entry.value);
    }

    /** Drops and releases the entry with this id. */
    public static void remove(int id) {
        Entry entry = sEntries.remove(id);
        if (entry != null && entry.value instanceof Releasable) {
            ((Releasable) entry.value).release();
        }
    }

    private static void watch(final Activity owner) {
        final Application application = owner.getApplication();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity != owner) {
                    return;
                }
                for (Map.Entry<Integer, Entry> e : sEntries.entrySet()) {
                    if (e.getValue().owner == owner) {
                        remove(e.getKey());
                    }
                }
                application.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }
}
