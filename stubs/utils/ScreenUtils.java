// Stand-in for the shared screen/display helper library: dp conversion, screen size, keyboard.
package utils;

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

    public static int dip2px(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(@Nullable Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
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

    /** Scrolls the view vertically to y after its next layout. */
    public static void scrollTo(int y, @Nullable ScrollView view) {
        if (view != null) {
            view.post(() -> view.scrollTo(0, y));
        }
    }

    /** Sets the visibility, fading the view when animate is set. */
    public static void setVisibility(@Nullable View view, int visibility, boolean animate) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        if (animate) {
            boolean show = visibility == View.VISIBLE;
            AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
            animation.setDuration(200);
            view.startAnimation(animation);
        }
        view.setVisibility(visibility);
    }

    /** Focuses the view and shows the keyboard for it, after a short delay when asked. */
    public static void showSoftInput(@Nullable Context context, @NonNull View view, boolean delayed) {
        if (context == null) {
            return;
        }
        Runnable show = () -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delayed) {
            view.postDelayed(show, 200);
        } else {
            show.run();
        }
    }
}
