package dialog;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Holds the application context that the privacy dialogs resolve their resources with. It is set
 * before the first privacy dialog is built.
 */
public final class PrivacyDialogs {

    @Nullable
    private static Context appContext;

    private PrivacyDialogs() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
