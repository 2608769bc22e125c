// Stand-in for the live player's texture view: a TextureView whose owner hands out the playback surface.
package com.velbeno.gifshow.live.widget;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public class LivePlayTextureView extends TextureView {

    /** Supplies the surface the live stream is drawn on. */
    public interface SurfaceCallback {
        Surface getSurface(boolean waitForChange);
    }

    public LivePlayTextureView(Context context) {
        super(context);
    }
}
