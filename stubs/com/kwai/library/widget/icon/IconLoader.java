// Icon helper of the shared widget library (outside code): finds a bundled drawable by its name.
package com.kwai.library.widget.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Loads icons that ship with the app, looked up by drawable name. */
public final class IconLoader {
    private IconLoader() {}

    /** The drawable named iconName in the app's resources, or null when there is none. */
    @Nullable
    public static Drawable load(Context context, String iconName) {
        if (context == null || iconName == null || iconName.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
