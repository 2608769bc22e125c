package keyboard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers of the chat input panels. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Hides the soft keyboard shown for the window of {@code windowToken}. */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /** Hides the soft keyboard of the window {@code view} is attached to. */
    public static void hideSoftInput(Context context, View view) {
        if (view != null) {
            hideSoftInput(context, view.getWindowToken());
        }
    }

    /** Keyboard height last measured in this process, in pixels; 0 until one is measured. */
    private static volatile int sKeyboardHeight;

    public static int getKeyboardHeight() {
        return sKeyboardHeight;
    }

    public static void setKeyboardHeight(int height) {
        sKeyboardHeight = height;
    }

    /** The smallest change of the visible height taken as the keyboard showing or hiding: 100dp. */
    public static int getKeyboardThreshold(Context context) {
        return (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the soft keyboard for {@code view}, focusing it first. */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Height of the screen's bottom part the window does not show (keyboard or navigation bar), in pixels. */
    public static int getInvisibleBottomHeight(Context context, Window window) {
        if (context == null || window == null) {
            return 0;
        }
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        int screenHeight = realScreenSize(context).y;
        if (visible.bottom <= 0 || visible.bottom > screenHeight) {
            return 0;
        }
        return screenHeight - visible.bottom;
    }

    /** Whether a navigation bar takes space at the bottom of the window. */
    public static boolean isNavigationBarVisible(Context context, Window window) {
        if (context == null || window == null) {
            return false;
        }
        View decor = window.getDecorView();
        int decorHeight = decor.getHeight();
        if (decorHeight <= 0) {
            return false;
        }
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return realScreenSize(context).y - visible.bottom > 0 && realScreenSize(context).y > decorHeight;
    }

    private static Point realScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
