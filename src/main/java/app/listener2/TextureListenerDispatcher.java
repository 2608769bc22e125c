/*
 * Passes each SurfaceTexture callback on to every listener registered through the inherited
 * ListenerSet, so one TextureView listener slot can serve several consumers. Listeners are called
 * in the order they were added. A PatchProxy hook can answer any callback first, in which case the
 * listeners are skipped. Only the destroyed callback returns a result, which is merged across all
 * listeners.
 */
package app.listener2;

import android.graphics.SurfaceTexture;
import android.view.TextureView.SurfaceTextureListener;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TextureListenerDispatcher extends ListenerSet<SurfaceTextureListener>
            implements SurfaceTextureListener {
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(TextureListenerDispatcher.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, TextureListenerDispatcher.class, "1")) {
            return;
        }
        for (SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Object applyOneRefs = PatchProxy.applyOneRefs(surface, this, TextureListenerDispatcher.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        boolean released = false;
        // Uses |= rather than ||, so every listener hears about the destruction. The result is
        // true if any listener returns true, and false when the set is empty.
        for (SurfaceTextureListener listener : listeners) {
            released |= listener.onSurfaceTextureDestroyed(surface);
        }
        return released;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(TextureListenerDispatcher.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, TextureListenerDispatcher.class, "2")) {
            return;
        }
        for (SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, TextureListenerDispatcher.class, "4")) {
            return;
        }
        // Iterates the live set directly, so listeners must not be added or cleared from inside a
        // callback, or the iterator fails.
        for (SurfaceTextureListener listener : listeners) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }
}
