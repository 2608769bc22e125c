/*
 * Returns 0 as the selectable count for any host, null included.
 */
package app.message.presenter;

public final class MultiChoiceUtils {
    public static int getSelectableCount(MessageCardHost host) {
        return 0;
    }
}
