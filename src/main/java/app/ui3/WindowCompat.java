/*
 * Sets whether a window's content fits inside the system bars, choosing by SDK level: API 30 and
 * up use Window.setDecorFitsSystemWindows, API 16 to 29 edit the decor view's layout flags, and
 * older levels are left unchanged.
 */
package app.ui3;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;

public class WindowCompat {

    public static void setFitsSystemWindows(@NonNull Window window, boolean fitsSystemWindows) {
        if (PatchProxy.isSupport(WindowCompat.class)) {
            if (PatchProxy.applyVoidTwoRefs(window,fitsSystemWindows,null,WindowCompat.class,"1")) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Impl.setFitsSystemWindows(window, fitsSystemWindows);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LegacyImpl.setFitsSystemWindows(window, fitsSystemWindows);
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static class Api30Impl {
        public static void setFitsSystemWindows(@NonNull Window window, boolean fitsSystemWindows) {
            if (PatchProxy.isSupport(Api30Impl.class)) {
                if (PatchProxy.applyVoidTwoRefs(window,fitsSystemWindows,null,Api30Impl.class,"1")) {
                    return;
                }
            }
            window.setDecorFitsSystemWindows(fitsSystemWindows);
        }
    }

    public static class LegacyImpl {
        public static void setFitsSystemWindows(@NonNull Window window, boolean fitsSystemWindows) {
            if (PatchProxy.isSupport(LegacyImpl.class)) {
                if (PatchProxy.applyVoidTwoRefs(window,fitsSystemWindows,null,LegacyImpl.class,"1")) {
                    return;
                }
            }
            final View decorView = window.getDecorView();
            // Only the three layout bits change and all other bits in oldVis are kept; for
            // example, with fitsSystemWindows false and oldVis 0, newVis becomes the three flags
            // ORed together.
            int oldVis = decorView.getSystemUiVisibility();
            int newVis = oldVis;
            // true clears the stable, hide-navigation and fullscreen layout flags so content is
            // laid out within the bars; false sets them so it draws behind.
            if (fitsSystemWindows) {
                newVis &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                newVis |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            decorView.setSystemUiVisibility(newVis);
        }
    }
}
