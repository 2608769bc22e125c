/*
 * Reads screen size and converts density units from a context's resources, measures the area
 * covered at the bottom of an activity's window, and hides or shows the soft keyboard through the
 * input method service. The activity methods return quietly for a null activity or view.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, unit conversion and the soft keyboard.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Every size comes from the display metrics of that context's resources.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Rounded to the nearest pixel: 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    /**
     * Uses the font scale as well as density, and is not rounded.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    /** The height the keyboard (or anything else) covers at the bottom of the window; 0 when none. */
    public static int getKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Root view height minus the visible frame's bottom: 2340 - 1500 gives 840; a visible
        // bottom below the root's height is clamped to 0.
        return Math.max(0, decor.getRootView().getHeight() - visible.bottom);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view the decor view supplies the window token, so the keyboard can
        // still be hidden.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard after delayMs. */
    public static void showSoftInput(Activity activity, View view, long delayMs) {
        if (activity == null || view == null) {
            return;
        }
        // The delay runs on the view's message queue, even for 0; the lambda keeps the activity
        // and view until it runs.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMs);
    }
}
