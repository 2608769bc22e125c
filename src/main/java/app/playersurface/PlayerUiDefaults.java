/*
 * Fixed fallback answers for a player UI that ignore the player passed in: the kernel name is
 * "unknown", controls are hidden, the player is not fullscreen, and size changes are ignored.
 */
package app.playersurface;

import com.kwai.framework.player.ui.PlayerForUiInterface;

public final class PlayerUiDefaults {
    public static String getKernelName(PlayerForUiInterface player) {
        return "unknown";
    }

    public static void onSizeChanged(PlayerForUiInterface player, int width, int height) {
    }

    public static boolean isControlsVisible(PlayerForUiInterface player) {
        return false;
    }

    public static boolean isFullscreen(PlayerForUiInterface player) {
        return false;
    }
}
