// Stand-in for the utility library's window helper: reads and applies immersive (hidden system bars) mode.
package com.velbeno.utility;

import android.view.View;
import android.view.Window;

public class WindowUtils {
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private final Window window;

    public WindowUtils(Window window) {
        this.window = window;
    }

    /** Whether the window hides the system bars in immersive mode. */
    @SuppressWarnings("deprecation")
    public static boolean isImmersive(Window window) {
        if (window == null) {
            return false;
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        return (flags & (View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) != 0;
    }

    /** Puts the window into sticky immersive mode. */
    @SuppressWarnings("deprecation")
    public void applyImmersive() {
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | IMMERSIVE_FLAGS);
        }
    }
}
