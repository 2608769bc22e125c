// Stand-in for the player engine's OES output surface: a Surface over a SurfaceTexture that the
// decoder writes into. No GL texture is made here; Destroy lets the surface and texture go.
package com.kwai.video.aemonplayer.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class OesSurface extends Surface {
    public final SurfaceTexture surfaceTexture;
    public boolean destroyed;

    public OesSurface(SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
        this.surfaceTexture = surfaceTexture;
    }

    public void Destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        release();
        surfaceTexture.release();
    }
}
