// Icon library (outside code): resolves an icon name to a drawable from the app's resources.
package com.kwai.library.widget.icon;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/** Looks icons up by drawable resource name in the application's package. */
public final class IconLoader {
    private IconLoader() {}

    /** The drawable named {@code name}, or null when there is none or no application yet. */
    @Nullable
    public static Drawable load(String name) {
        Context context = currentApplication();
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        @SuppressLint("DiscouragedApi")
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(id, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
