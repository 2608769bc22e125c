package compat;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes system toasts with the application context, so a toast never holds on to an activity.
 */
public final class ToastCompat {

    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext();
        return Toast.makeText(appContext != null ? appContext : context, text, duration);
    }
}
