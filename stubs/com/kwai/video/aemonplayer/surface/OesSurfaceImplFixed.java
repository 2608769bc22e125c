// Stand-in for the player engine's fixed-size OES surface (one whose buffer size does not follow
// the decoder's); no GL work is done here.
package com.kwai.video.aemonplayer.surface;

import android.graphics.SurfaceTexture;

public class OesSurfaceImplFixed extends OesSurface {
    public final boolean strict;

    public OesSurfaceImplFixed(boolean strict) {
        super(new SurfaceTexture(0));
        this.strict = strict;
    }

    public static OesSurfaceImplFixed newInstanceV17(boolean strict) {
        return new OesSurfaceImplFixed(strict);
    }
}
