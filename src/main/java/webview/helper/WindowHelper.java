/*
 * Switches a window into or out of full screen by toggling the full-screen window flag and the
 * system UI visibility bits. The cutout mode is set only on API 28 and later. A null window is
 * ignored.
 */
package webview.helper;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;

public class WindowHelper {
    public static void setFullScreen(Window window, boolean fullscreen) {
        if (PatchProxy.isSupport(WindowHelper.class) && PatchProxy.applyVoidTwoRefs(window, fullscreen, null, WindowHelper.class, "1")) {
            return;
        }
        if (window != null) {
            if (fullscreen) {
                // FLAG_FULLSCREEN
                window.addFlags(1024);
                if (Build.VERSION.SDK_INT >= 28) {
                    // Lay out into the display cutout on short edges
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = 1;
                    window.setAttributes(lp);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    // Immersive sticky, stable full-screen layout, status bar hidden
                    window.getDecorView().setSystemUiVisibility(5380);
                } else {
                    window.getDecorView().setSystemUiVisibility(4);
                }
            } else {
                // Leaving full screen clears only the bits in the 5380 mask, which also covers the
                // value 4 set below API 21, and keeps any other visibility bits. The cutout mode
                // set on entry is not reset.
                window.clearFlags(1024);
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                window.getDecorView().setSystemUiVisibility(systemUiVisibility & ~5380);
            }
        }
    }
}
