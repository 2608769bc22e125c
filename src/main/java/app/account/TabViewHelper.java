/*
 * Static TabHolder fallbacks. getSubject returns null, so a caller must check before subscribing,
 * and bindView and unbindView do nothing.
 */
package app.account;

import io.reactivex.subjects.PublishSubject;

/**
 * Default implementations for {@link TabContainer.TabHolder}.
 */
public final class TabViewHelper {

    public static PublishSubject getSubject(TabContainer.TabHolder holder) {
        return null;
    }

    public static void bindView(TabContainer.TabHolder holder) {
    }

    public static void unbindView(TabContainer.TabHolder holder) {
    }
}
