/*
 * Bridges a TextureView's SurfaceTexture to a player: applySurfaceToPlayer pushes the held texture
 * to the player once both a texture and a player are present, whichever arrives first. The
 * listener callbacks keep one SurfaceTexture alive across view detach and reattach by refusing the
 * view's release and reinstalling the held texture. releasePlayer and releaseSurfaceTexture drop
 * the player and the texture, freeing the texture only after the view has reported it destroyed.
 * Several methods first consult PatchProxy and skip their own body when it handles the call.
 */
package player.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.framework.player.ui.PlayerForUiInterface;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.playersurface.PlayerUiProvider;

public class TextureViewSurfaceUpdater implements TextureView.SurfaceTextureListener {
    public static final String TAG = "TextureViewSurfaceUpdat";
    @NonNull
    public final TextureView textureView;
    @Nullable
    public volatile SurfaceTexture surfaceTexture;
    /**
     * Set when the view reports a texture destroyed and cleared when one becomes available; it
     * decides whether releaseSurfaceTexture frees the texture or only forgets it.
     */
    public volatile boolean releaseOnDestroy;
    @Nullable public PlayerForUiInterface player;
    /**
     * Used only in log lines; stays -1 until setSourceId is called.
     */
    public int sourceId = -1;

    public TextureViewSurfaceUpdater(@NonNull TextureView textureView) {
        this.textureView = textureView;
        // May be null if the view has no texture yet; a later onSurfaceTextureAvailable or
        // setPlayer fills it in.
        this.surfaceTexture = textureView.getSurfaceTexture();
    }


    public final synchronized void applySurfaceToPlayer() {
        if(PatchProxy.applyVoid(null, this, TextureViewSurfaceUpdater.class, "5")) return;
        // setPlayer and onSurfaceTextureAvailable both call this, so whichever supplies the second
        // missing piece triggers the hand-off.
        if (this.surfaceTexture != null && this.player != null) {
            this.logDebug("doSetPlayerIfCan " + this.surfaceTexture);
            this.player.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Nullable
    public Surface getSurface() {
        Object result = PatchProxy.apply(null, this, TextureViewSurfaceUpdater.class, "1");
        // PatchProxy returns the sentinel PatchProxyResult.class when it does not handle the call;
        // any other value is used as the surface.
        if (result != PatchProxyResult.class) {
            return (Surface)result;
        } else {
            PlayerForUiInterface player = this.player;
            return player != null ? player.getSurface() : null;
        }
    }

    public final void logDebug(String message) {
        if(PatchProxy.applyVoidOneRefs(message, this, TextureViewSurfaceUpdater.class, "6")) return;
        PlayerUiProvider.getPlayerConfig().i("TextureViewSurfaceUpdat", this.sourceId + " " + this.player + " " + message);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(TextureViewSurfaceUpdater.class) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, TextureViewSurfaceUpdater.class, "7")) {
            return;
        }

        synchronized (this) {
            // Example: the view is reattached and offers a new texture S2 while S1 is still held;
            // S1 is reinstalled on the view instead of adopting S2, so the player keeps its
            // texture.
            if (this.surfaceTexture != surface) {
                if (this.surfaceTexture == null) {
                    this.surfaceTexture = surface;
                    applySurfaceToPlayer();
                } else {
                    SurfaceTexture current = this.textureView.getSurfaceTexture();
                    if (current != this.surfaceTexture) {
                        this.textureView.setSurfaceTexture(this.surfaceTexture);
                    }
                }
            }
            // The view is using the texture again, so until the next destroy callback
            // releaseSurfaceTexture only clears the reference.
            this.releaseOnDestroy = false;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.releaseOnDestroy = true;
        // Returning false for the held texture tells TextureView not to release it, keeping it for
        // reattach; other or untracked textures get true and are released by the view.
        return this.surfaceTexture == null || this.surfaceTexture != surface;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public synchronized void releasePlayer() {
        if (!PatchProxy.applyVoid(null, this, TextureViewSurfaceUpdater.class, "2")) {
            this.player = null;
            this.releaseSurfaceTexture();
        }
    }


    public final synchronized void releaseSurfaceTexture() {
        if(PatchProxy.applyVoid(null, this, TextureViewSurfaceUpdater.class, "4")) return;
        if (this.surfaceTexture != null) {
            // Frees the texture only after the view reported it destroyed; otherwise the view may
            // still use it, so only the reference is dropped.
            if (this.releaseOnDestroy) {
                this.surfaceTexture.release();
            }

            this.surfaceTexture = null;
        }
    }

    public TextureViewSurfaceUpdater setSourceId(int id) {
        this.sourceId = id;
        return this;
    }

    public synchronized void setPlayer(PlayerForUiInterface player) {
        if (PatchProxy.applyVoidOneRefs(player, this, TextureViewSurfaceUpdater.class, "3")) {
            return;
        }

        this.player = player;
        // Falls back to the view's current texture when none is held, for example after
        // releaseSurfaceTexture cleared it.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = this.textureView.getSurfaceTexture();
        }

        this.applySurfaceToPlayer();
    }
}
