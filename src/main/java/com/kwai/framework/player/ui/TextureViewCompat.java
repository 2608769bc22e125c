/*
 * TextureView subclass that stops exceptions from window detachment from propagating and logs them
 * through the player config instead. On API levels below 23, it re-sends the VISIBLE visibility
 * callback after a new SurfaceTexture is set while the view is visible. Both overrides return
 * early when PatchProxy handles the call.
 */
package com.kwai.framework.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.kwai.robust.PatchProxy;

import app.playersurface.PlayerUiProvider;

public class TextureViewCompat extends TextureView {

    public static final String TAG = "TextureViewCompat";

    public TextureViewCompat(Context context) {
        super(context);
    }

    public TextureViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, TextureViewCompat.class, "2")) {
            return;
        }
        // Catches any Throwable from the superclass detach so teardown continues; the error is
        // passed to the config's w method under this class's tag and to its d method under
        // "TextureViewException".
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            PlayerUiProvider.getPlayerConfig().w(TAG, "", e);
            PlayerUiProvider.getPlayerConfig().d("TextureViewException", e, null);
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, TextureViewCompat.class, "1")) {
            return;
        }

        super.setSurfaceTexture(surfaceTexture);
        // Only before API 23 (M) and only while visible does this call the superclass's
        // onVisibilityChanged with this view and VISIBLE, rerunning that handling for the new
        // texture.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (this.getVisibility() == View.VISIBLE) {
                super.onVisibilityChanged(this, View.VISIBLE);
            }
        }
    }

}
