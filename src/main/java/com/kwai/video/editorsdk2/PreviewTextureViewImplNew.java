/*
 * Adapts a PreviewTextureView to the PreviewViewHost interface by handing view lifecycle and
 * rendering calls to a PreviewManager created in the constructor. The texture view is registered
 * with the manager at construction, after the optional listener. The player is attached later
 * through setPreviewPlayer, which both stores it here and forwards it to the manager. Each
 * delegating method first lets PatchProxy intercept the call and returns early when the proxy
 * reports the call handled.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.preview.PreviewManager;

@KeepClassWithPublicMembers
public class PreviewTextureViewImplNew implements PreviewViewHost {
    /**
     * Created per instance with false as the constructor argument; every forwarding method reads
     * it.
     */
    public PreviewManager previewManager;
    /**
     * Stays null until setPreviewPlayer runs, so getPlayer returns null before then.
     */
    public PreviewPlayer player;

    public PreviewTextureViewImplNew(PreviewTextureView textureView) {
        previewManager = new PreviewManager(false);
        previewManager.setTextureView(textureView);
    }

    public PreviewTextureViewImplNew(PreviewTextureView textureView, PreviewManager.Listerner listerner) {
        // Apart from this log line and the listener registration, construction matches the
        // one-argument constructor.
        EditorSdkLogger.i("PreviewTextureViewImplNew", "PreviewTextureViewImplNew set view and listener");
        previewManager = new PreviewManager(false);
        previewManager.setListerner(listerner);
        previewManager.setTextureView(textureView);
    }

    @Override
    public PreviewPlayer getPlayer() {
        return player;
    }

    @Override
    public boolean isKeepLastFrame() {
        Object result = PatchProxy.apply(null, this, PreviewTextureViewImplNew.class, "7");
        if (result == PatchProxyResult.class) {
            throw new RuntimeException("isKeepLastFrame not implemented");
        }
        return (Boolean) result;
    }

    @Override
    public void onAttachedToWindow() {
        // When applyVoid returns true, the call counts as handled and the manager is not touched.
        // The forwarding methods below follow the same rule.
        if (PatchProxy.applyVoid(null, this, PreviewTextureViewImplNew.class, "1")) {
            return;
        }
        previewManager.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, PreviewTextureViewImplNew.class, "2")) {
            return;
        }
        previewManager.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, PreviewTextureViewImplNew.class, "3")) {
            return;
        }

        previewManager.pause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, PreviewTextureViewImplNew.class, "4")) {
            return;
        }

        previewManager.resume();
    }

    @Override
    public void requestRenderUpdate() {
        if (PatchProxy.applyVoid(null, this, PreviewTextureViewImplNew.class, "5")) {
            return;
        }

        previewManager.requestRenderUpdate();
    }

    @Override
    public void setFrameRate(float fps) {
        // The isSupport check comes first, so the proxy call with the boxed argument is skipped
        // when it reports false.
        if (PatchProxy.isSupport(PreviewTextureViewImplNew.class)
                && PatchProxy.applyVoidOneRefs(fps, this, PreviewTextureViewImplNew.class, "6")) {
            return;
        }

        previewManager.setFrameRate(fps);
    }

    @Override
    public void setKeepLastFrame(boolean keep) {
        if (!PatchProxy.isSupport(PreviewTextureViewImplNew.class)
                || !PatchProxy.applyVoidOneRefs(keep, this, PreviewTextureViewImplNew.class, "8")) {
            throw new RuntimeException("setKeepLastFrame not implemented");
        }
    }

    @Override
    public void setPreviewPlayer(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, PreviewTextureViewImplNew.class, "9")) {
            return;
        }

        // The player is stored here before forwarding, so getPlayer returns the same object the
        // manager was given.
        this.player = player;
        previewManager.setPlayer(player);
    }
}
