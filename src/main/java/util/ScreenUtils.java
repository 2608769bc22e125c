/*
 * Static, stateless helpers that convert dp to pixels, read screen and status bar sizes, show or
 * hide the soft keyboard, test a raw touch point against a view and fade a view. Every size is
 * read from the context's resources at call time, so it follows the current configuration. The
 * keyboard helpers chain: the one-argument hideSoftInput finds a window token from the activity
 * and hands it to the two-argument form, which makes the system call.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Screen metrics, dp conversion and soft keyboard helpers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Rounds to the nearest pixel, so 1.5dp at density 2.0 gives 3 and 0.3dp at density 1.0 gives
     * 0; dp, dp2px and dpToPx compute exactly the same value.
     */
    public static int dip2px(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full display size in pixels. */
    @NonNull
    public static Point getScreenSize(@NonNull Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize counts system decorations such as the navigation bar, so this can exceed
            // getScreenWidth and getScreenHeight, which use display metrics.
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            // Without a window manager the display metrics size is used instead, which may leave
            // out the system bars.
            size.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        }
        return size;
    }

    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        // Looks up the platform status bar dimension by name; an id of 0 means it was not found,
        // and 0 is returned instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(@Nullable Context context) {
        // Only an Activity has a current focus and window, so any other context, null included,
        // does nothing.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                // With nothing focused, the decor view's token still identifies the window, so the
                // keyboard can still be hidden.
                focus = ((Activity) context).getWindow().getDecorView();
            }
            hideSoftInput(context, focus.getWindowToken());
        }
    }

    public static void hideSoftInput(@Nullable Context context, @Nullable IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /** Whether the touch event lies inside the view on screen. */
    public static boolean isInView(@Nullable View view, @NonNull MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates are compared with raw event coordinates, so both share the same
        // origin. Edges are inclusive: a view at x=100 with width 50 accepts raw x from 100 to
        // 150.
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** Focuses the view and shows the keyboard for it, after a short delay when asked. */
    public static void showSoftInput(@Nullable Context context, @NonNull View view, boolean delayed) {
        if (context == null) {
            return;
        }
        Runnable show = () -> {
            // The view is focused before the request so the keyboard is shown for this view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delayed) {
            // postDelayed queues the same steps on the view's message queue 200 ms later instead
            // of running them now.
            view.postDelayed(show, 200);
        } else {
            show.run();
        }
    }

    public static void startAlphaAnimation(@Nullable View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // Fill-after keeps the final alpha once the animation ends; without it the view returns to
        // its earlier opacity.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
