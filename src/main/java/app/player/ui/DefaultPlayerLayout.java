/*
 * Default layout provider for the player: both layout calls return full-size params, the feature
 * reports itself off, and the suffix is a fixed crop setting. Each layout method first lets a
 * patch hook supply the result and uses its own only when the hook returns the PatchProxyResult
 * sentinel.
 */
package app.player.ui;

import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class DefaultPlayerLayout implements LayoutProvider {

    @Override
    @Nullable
    public FrameLayout.LayoutParams computeCropLayout(int mediaWidth, int mediaHeight, boolean needBackground) {
        if (PatchProxy.isSupport(DefaultPlayerLayout.class)) {
            Object r = PatchProxy.applyThreeRefs(mediaWidth, mediaHeight, needBackground, this, DefaultPlayerLayout.class, "2");
            if (r != PatchProxyResult.class) {
                return (FrameLayout.LayoutParams) r;
            }
        }
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the view fills its parent, centered; the
        // media size and the background flag are ignored.
        return new FrameLayout.LayoutParams(-1, -1, 17);
    }

    @Override
    @Nullable
    public FrameLayout.LayoutParams computeLayout(int mediaWidth, int mediaHeight) {
        if (PatchProxy.isSupport(DefaultPlayerLayout.class)) {
            Object r = PatchProxy.applyTwoRefs(mediaWidth, mediaHeight, this, DefaultPlayerLayout.class, "1");
            if (r != PatchProxyResult.class) {
                return (FrameLayout.LayoutParams) r;
            }
        }
        // Fills the parent in both directions with no gravity, whatever the media size.
        return new FrameLayout.LayoutParams(-1, -1);
    }

    @Override
    public boolean isEnabled() { return false; }

    @Override
    @Nullable
    public String buildVppSuffix(boolean enabled) {
        // Returns null when disabled, so callers must handle a missing suffix.
        return enabled ? "{\"crop\":{\"mode\":0}}" : null;
    }
}
