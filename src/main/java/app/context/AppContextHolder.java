package app.context;

import android.content.Context;

import com.kuaishou.merchant.core.App;

/** The application context, for code that has no context of its own. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return App.Companion.requireInstance().getApplication();
    }
}
