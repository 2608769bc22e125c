package com.kuaishou.pagedy.callback;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;

/**
 * Outcome of a page request: the page component arrived (from cache or network), failed, or the
 * request was cancelled. Implementers override only the outcomes they care about.
 */
public interface PageDyCallback {

    /** The request failed; source tells where (network, parse, render). */
    default void onRequestError(@Nullable Component component, int source, Throwable throwable) {
    }

    /** The page's component arrived; fromNet is false for a cached copy. */
    default void onRequestSuccess(@Nullable Component component, boolean fromNet, boolean hasData) {
    }

    /** A refreshed component was built; isLocal is true when built from local data. */
    default void onComponentSuccess(@Nullable Component component, boolean isLocal, boolean hasData) {
    }

    default void onCancel() {
    }
}
