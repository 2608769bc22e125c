package com.velbeno.gifshow.album.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Resource, screen and view helpers of the album, all resolved against the album's app context,
 * which the album's init hands over; before that the running application is used.
 */
public final class CommonUtil {
    private static volatile Context sContext;

    private CommonUtil() {}

    /** Set by the album's init. */
    public static void setContext(@NonNull Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public static Context context() {
        Context c = sContext;
        if (c == null) {
            try {
                c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | ClassCastException e) {
                c = null;
            }
            if (c == null) {
                throw new IllegalStateException("album context is not set");
            }
            sContext = c;
        }
        return c;
    }

    public static int dimen(@DimenRes int id) {
        return context().getResources().getDimensionPixelSize(id);
    }

    public static int color(@ColorRes int id) {
        return ContextCompat.getColor(context(), id);
    }

    @NonNull
    public static String string(@StringRes int id) {
        return context().getString(id);
    }

    @NonNull
    public static String string(@StringRes int id, Object... args) {
        return context().getString(id, args);
    }

    public static int dip2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static View inflate(@NonNull LayoutInflater inflater, @LayoutRes int layout,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflater.inflate(layout, parent, attachToRoot);
    }

    /** {@code layout} inflated under {@code parent} (not attached) with the inflater of {@code context}, else of the app. */
    public static View inflate(@Nullable Context context, @LayoutRes int layout, @Nullable ViewGroup parent) {
        return LayoutInflater.from(context != null ? context : context()).inflate(layout, parent, false);
    }

    /**
     * A view of {@code layout} inflated ahead of time, or null when none is waiting; the album keeps
     * no such views, so callers inflate themselves.
     */
    @Nullable
    public static View getPreviewLoadView(@NonNull Context context, @LayoutRes int layout,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        return null;
    }

    /** The message of {@code t}, or {@code fallback} when it has none. */
    @NonNull
    public static String getErrorMessage(@Nullable Throwable t, @NonNull String fallback) {
        if (t == null || t.getMessage() == null) {
            return fallback;
        }
        return t.getMessage();
    }

    /** Screen y of the window's content area that holds {@code view} (0 when it fills the screen). */
    public static int getContentMarginTop(@NonNull View view) {
        int[] loc = contentLocation(view);
        return loc == null ? 0 : loc[1];
    }

    /** Screen x of the window's content area that holds {@code view}. */
    public static int getContentMarginLeft(@NonNull View view) {
        int[] loc = contentLocation(view);
        return loc == null ? 0 : loc[0];
    }

    @Nullable
    private static int[] contentLocation(View view) {
        View content = null;
        Activity activity = findActivity(view.getContext());
        if (activity != null) {
            content = activity.findViewById(android.R.id.content);
        }
        if (content == null) {
            content = view.getRootView();
        }
        if (content == null) {
            return null;
        }
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        return loc;
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
