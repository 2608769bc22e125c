/*
 * Page list event receiver; onChanged defaults to a no-op, and the other three must be
 * implemented.
 */
package app.pagelist;

public interface PageListListener {

    default void onChanged(boolean fullUpdate) {
    }

    void onError(boolean flag, Throwable th);

    void onFinishLoading(boolean flag, boolean otherFlag);

    void onStartLoading(boolean flag, boolean otherFlag);
}
