/*
 * Adapts a texture surface to a PreviewPlayer by forwarding surface, lifecycle, frame-rate and
 * render requests to a single PreviewSurfaceController. setPreviewPlayer links the two sides: it
 * detaches the old renderer, builds a PreviewGLRenderer for the new player, copies in the
 * keep-last-frame setting and pushes the controller's frame rate to the player. keepLastFrame and
 * the frame rate are remembered here and in the controller, so a player attached later picks them
 * up. Passing a null player drops the renderer entirely.
 */
package com.kwai.video.editorsdk2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * TextureView 的代理类。
 */
@KeepClassWithPublicMembers
public class PreviewSurfaceTextureDelegate implements IPreviewTexture {
    public PreviewPlayer player;
    /**
     * Defaults to true and is copied into each renderer when it is created.
     */
    public boolean keepLastFrame = true;
    public PreviewGLRenderer renderer;
    public PreviewSurfaceController surfaceController = new PreviewSurfaceController();

    @Override
    public void queueEvent(Runnable runnable) {
        // Uses the interface's default behaviour unchanged.
        IPreviewTexture.super.queueEvent(runnable);
    }

    public void setSurfaceTexture(@NonNull SurfaceTexture surfaceTexture, int viewWidth, int viewHeight) {
        if (PatchProxy.isSupport(PreviewSurfaceTextureDelegate.class) && PatchProxy.applyVoidThreeRefs(surfaceTexture, Integer.valueOf(viewWidth), Integer.valueOf(viewHeight), this, PreviewSurfaceTextureDelegate.class, "1")) {
            return;
        }
        surfaceController.onSurfaceTextureAvailable(surfaceTexture, viewWidth, viewHeight);
    }

    public void setTextureView(TextureView textureView) {
        if (PatchProxy.applyVoidOneRefs(textureView, this, PreviewSurfaceTextureDelegate.class, "3")) {
            return;
        }
        surfaceController.setTextureView(textureView);
    }

    @Override
    public void setFrameRate(float frameRate) {
        if (PatchProxy.isSupport(PreviewSurfaceTextureDelegate.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(frameRate), this, PreviewSurfaceTextureDelegate.class, "4")) {
            return;
        }
        // The player gets the value read back from the controller rather than the argument, so
        // whatever the controller stores is what the player renders at.
        surfaceController.setFrameRate(frameRate);
        if (player != null) {
            player.setRenderFrameRate(surfaceController.getFrameRate());
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewSurfaceTextureDelegate.class, "5")) {
            return;
        }
        surfaceController.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewSurfaceTextureDelegate.class, "6")) {
            return;
        }
        surfaceController.onResume();
    }

    @Override
    public void requestRenderUpdate() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewSurfaceTextureDelegate.class, "7")) {
            return;
        }
        surfaceController.requestRenderUpdate();
    }

    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewSurfaceTextureDelegate.class, "8")) {
            return;
        }
        surfaceController.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewSurfaceTextureDelegate.class, "9")) {
            return;
        }
        surfaceController.onDetachedFromWindow();
    }

    @Override
    public void setKeepLastFrame(boolean z) {
        if (PatchProxy.isSupport(PreviewSurfaceTextureDelegate.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, PreviewSurfaceTextureDelegate.class, "10")) {
            return;
        }
        // Stored even with no renderer so the next renderer built in setPreviewPlayer starts with
        // it.
        keepLastFrame = z;
        PreviewGLRenderer previewGLRenderer = renderer;
        if (previewGLRenderer != null) {
            previewGLRenderer.setKeepLastFrame(z);
        }
    }

    @Override
    public PreviewPlayer getPlayer() {
        return player;
    }

    @Override
    public boolean isKeepLastFrame() {
        return keepLastFrame;
    }

    @Override
    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        if (PatchProxy.applyVoidOneRefs(previewPlayer, this, PreviewSurfaceTextureDelegate.class, "11")) {
            return;
        }
        EditorSdkLogger.i("PreviewSurfaceTextureDelegate", "setPreviewPlayer start");
        // Setting the same player again keeps the current renderer instead of rebuilding it.
        if (player == previewPlayer) {
            EditorSdkLogger.i("PreviewSurfaceTextureDelegate", "setPreviewPlayer player not change");
            return;
        }
        player = previewPlayer;
        // The old renderer is detached before the new one is built, so the controller never keeps
        // drawing through a renderer bound to the previous player.
        surfaceController.setRenderer((PreviewSurfaceController.Renderer) null);
        renderer = null;
        if (player != null) {
            EditorSdkLogger.i("PreviewSurfaceTextureDelegate", "PreviewPlayer not null, create the PreviewGLRenderer");
            renderer = new PreviewGLRenderer(player);
            renderer.setKeepLastFrame(keepLastFrame);
            surfaceController.setRenderer(renderer);
            // Keeps the new player in step with a frame rate set before it was attached.
            player.setRenderFrameRate(surfaceController.getFrameRate());
        }
        EditorSdkLogger.i("PreviewSurfaceTextureDelegate", "setPreviewPlayer end");
    }

    public void destroySurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, PreviewSurfaceTextureDelegate.class, "2")) {
            return;
        }
        surfaceController.onSurfaceTextureDestroyed(surfaceTexture);
    }
}
