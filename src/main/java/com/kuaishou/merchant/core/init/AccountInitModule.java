/*
 * Keeps a static list of account listeners and calls each one on onAccountChanged(), on the
 * caller's thread.
 */
package com.kuaishou.merchant.core.init;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the modules that keep per-account state that the signed-in account changed. */
public final class AccountInitModule {

    /** Hears account changes. */
    public interface AccountListener {
        void onAccountChanged();
    }

    private static final List<AccountListener> LISTENERS = new CopyOnWriteArrayList<>();

    private AccountInitModule() {
    }

    public static void addListener(AccountListener listener) {
        // Null and listeners already present (by equals) are ignored, so each listener is called
        // once per change.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(AccountListener listener) {
        LISTENERS.remove(listener);
    }

    public static void onAccountChanged() {
        // The copy-on-write list iterates a snapshot, so listeners may add or remove themselves
        // during the call.
        for (AccountListener listener : LISTENERS) {
            listener.onAccountChanged();
        }
    }
}
