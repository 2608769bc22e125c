/*
 * Fallback values for a cover view provider: a blank full-size image view, scale 1, a fully
 * transparent background, no autoplay and not muted. Every method ignores the provider it is
 * given.
 */
package app.player.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.kwai.framework.player.ui.impl.CoverViewProvider;

public final class PlayerViewDefaults {

    public static ImageView createPlaceholderView(CoverViewProvider provider, Context ctx, ViewGroup parent) {
        ImageView iv = new ImageView(ctx);
        // The parent is not used; the view comes back unattached, sized to match its future
        // parent.
        iv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return iv;
    }

    public static int getDefaultScale(CoverViewProvider provider) { return 1; }

    @ColorInt
    public static int getBackgroundColor(CoverViewProvider provider) { return 0x00000000; }

    public static boolean isAutoPlay(CoverViewProvider provider) { return false; }

    public static boolean isMuted(CoverViewProvider provider) { return false; }
}
