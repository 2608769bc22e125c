/*
 * No-op ItemListener behaviour: binding does nothing, and interception returns false, so the
 * dialog's normal dismiss-on-click handling applies.
 */
package app.dialog;

import android.view.View;

public final class DialogItemDefaults {

    public static void bindItemDefault(DialogBuilder.ItemListener listener, int position, View view,
                                       DialogBuilder.DialogItem item) {
    }

    public static boolean interceptItemClick(DialogBuilder.ItemListener listener, int position, View view,
                                             DialogBuilder.DialogItem item) {
        return false;
    }
}
