package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/** Finds the activity behind a context, unwrapping context wrappers. */
public final class ActivityResolver {

    private ActivityResolver() {}

    /** The activity the context belongs to, or null when it belongs to none (e.g. the application). */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    /** Same as getActivity: the activity that context is or wraps, or null. */
    @Nullable
    public static Activity resolve(@Nullable Context context) {
        return getActivity(context);
    }
}
