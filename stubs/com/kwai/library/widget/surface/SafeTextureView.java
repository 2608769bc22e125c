// Widget library's texture view (outside code): a TextureView that survives a surface texture that is already released.
package com.kwai.library.widget.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view's surface texture, or null once it can no longer be used. */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        SurfaceTexture texture = super.getSurfaceTexture();
        if (texture != null && android.os.Build.VERSION.SDK_INT >= 26 && texture.isReleased()) {
            return null;
        }
        return texture;
    }
}
