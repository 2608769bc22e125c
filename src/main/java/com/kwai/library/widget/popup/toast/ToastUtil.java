/*
 * Shows short platform toasts from any thread. Every public call ends in showText, which finds a
 * context, drops null or empty text and runs Toast.makeText on the main thread: at once when
 * already there, posted through a main-looper handler otherwise. The context is the one given to
 * init, or else the current application found by reflection and cached in the same volatile field.
 */
package com.kwai.library.widget.popup.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts from any thread; the application context is found through the activity thread. */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Context sContext;

    private ToastUtil() {}

    /** Sets the context toasts are shown with; without it the current application is used. */
    public static void init(Context context) {
        // Only the application context is kept, so a passed activity is not held after it ends;
        // null clears the field and the next call looks the application up again.
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void show(CharSequence text) {
        showText(text);
    }

    public static void info(CharSequence text) {
        showText(text);
    }

    public static void alert(CharSequence text) {
        showText(text);
    }

    public static void j(CharSequence text) {
        showText(text);
    }

    public static void showRes(int resId) {
        Context c = context();
        if (c != null) {
            showText(c.getText(resId));
        }
    }

    public static void info(int resId) {
        showRes(resId);
    }

    public static void alert(int resId) {
        showRes(resId);
    }

    private static void showText(final CharSequence text) {
        final Context c = context();
        // Checked after the context lookup, so with no context or with empty text the method
        // returns before anything is posted.
        if (c == null || text == null || text.length() == 0) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static Context context() {
        if (sContext != null) {
            return sContext;
        }
        try {
            // A failed reflective call or a result that is not an Application leaves the field
            // unset, and the toast call does nothing.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            sContext = app;
            return app;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
