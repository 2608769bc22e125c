/*
 * Drives a PreviewManager with no visible view. The constructor creates the manager and gives it a
 * SurfaceTexture built on texture name 0 with a size of 0 by 0. Window attach and detach calls and
 * the player are forwarded to that manager. This class holds the player only through a weak
 * reference, so its own field does not keep the player reachable.
 */
package com.kwai.video.editorsdk2;

import android.graphics.SurfaceTexture;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.preview.PreviewManager;

import java.lang.ref.WeakReference;

@KeepClassWithPublicMembers
public class PreviewTextureViewImage {
    public PreviewManager previewManager;
    public WeakReference<PreviewPlayer> playerRef;

    public PreviewTextureViewImage() {
        // The surface is supplied at construction, so the manager has one before any lifecycle
        // call arrives.
        this.previewManager = new PreviewManager(true);
        this.previewManager.onSurfaceTextureAvailable(new SurfaceTexture(0), 0, 0);
    }

    @Override
    public void finalize() throws Throwable {
        // Only logs after the superclass finalizer; the manager is not torn down here.
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewTextureViewImage.class, "4")) {
            return;
        }
        super.finalize();
        EditorSdkLogger.i("PreviewManager PreviewTextureViewImage Java finalize");
    }

    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewTextureViewImage.class, "1")) {
            return;
        }
        this.previewManager.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid((Object[]) null, this, PreviewTextureViewImage.class, "2")) {
            return;
        }
        this.previewManager.onDetachedFromWindow();
    }

    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        if (PatchProxy.applyVoidOneRefs(previewPlayer, this, PreviewTextureViewImage.class, "3")) {
            return;
        }
        // Each call replaces the reference; a null player gives a reference whose get returns
        // null.
        this.playerRef = new WeakReference<>(previewPlayer);
        EditorSdkLogger.i("PreviewManager PreviewTextureViewImage setPlayer：" + previewPlayer);
        this.previewManager.setPlayer(previewPlayer);
    }
}
