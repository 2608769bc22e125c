package app.account;

import io.reactivex.subjects.PublishSubject;

/**
 * Default implementations for {@link TabPlugin.TabView}.
 */
public final class SubjectHelper {

    /**
     * The fallback returns null, so callers get no subject to subscribe to.
     */
    public static PublishSubject getSubject(TabPlugin.TabView tabView) {
        return null;
    }
}
