/*
 * Static helpers taking a listener and event arguments. Every body is empty, so calls have no
 * effect and the listener is never invoked.
 */
package app.pagelist;

public final class PageListListeners {

    public static void notifyError(PageListListener pageListListener, boolean flag, Throwable th) {
    }

    public static void notifyStartLoading(PageListListener pageListListener, boolean flag, boolean otherFlag) {
    }

    public static void notifyChanged(PageListListener pageListListener, boolean fullUpdate) {
    }

    public static void notifyFinishLoading(PageListListener pageListListener, boolean flag, boolean otherFlag) {
    }
}
