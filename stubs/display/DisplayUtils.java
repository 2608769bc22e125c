// Stand-in for the shared screen/display helper library: dp conversion, screen size, keyboard.
package display;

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
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    @NonNull
    public static int[] getLocationOnScreen(@NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The full display size in pixels. */
    @NonNull
    public static Point getScreenSize(@NonNull Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            size.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        }
        return size;
    }

    /** The height of whatever covers the bottom of the window (keyboard or navigation bar). */
    public static int measureKeyboardHeight(@Nullable Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        Rect visible = new Rect();
        View decor = ((Activity) context).getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, getScreenSize(context).y - visible.bottom);
    }
}
