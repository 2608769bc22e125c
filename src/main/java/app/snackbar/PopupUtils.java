/*
 * Offers one static entry point that takes a snack-bar listener and a root view.
 */
package app.snackbar;

import android.view.View;

public final class PopupUtils {

    public static void attachListener(SnackBarListener listener, View root) {

    }
}
