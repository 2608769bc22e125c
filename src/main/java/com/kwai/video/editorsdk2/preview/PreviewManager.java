/*
 * Connects a TextureView's SurfaceTexture lifecycle to a native preview manager identified by
 * nativeHandle, which the constructor creates. Texture availability, resize and destruction go to
 * native code first and are then reported to the optional listener. Attach, detach, pause, resume,
 * frame rate and player changes pass straight to native code. release deletes the native object
 * and marks it released, so finalize does not detach and delete it a second time. Most mutators
 * synchronize on this instance, but the SurfaceTexture callbacks and requestRenderUpdate do not.
 */
package com.kwai.video.editorsdk2.preview;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.logger.EditorStartUpLogger;

@KeepClassWithPublicMembers
public class PreviewManager implements TextureView.SurfaceTextureListener {

    @KeepClassWithPublicMembers
    public interface Listerner {
        void didOnDetach();
        void didOnAttach();
        void didOnSurfaceTextureAvailable();
        void didOnSurfaceTextureDestroyed();
        void didOnSizeChange();
    }

    /**
     * Returned by newNativePreviewManager and passed to every native method. It is not cleared on
     * release, so the released flag is the only record that the object was deleted.
     */
    public final long nativeHandle;
    public Listerner listener;
    /**
     * Volatile because finalize runs on the finalizer thread and reads the value that release
     * wrote on another thread.
     */
    private volatile boolean released;

    public final native long newNativePreviewManager(boolean isRealPreview);
    public final native void deleteNativePreviewManager(long nativeHandle);
    public final native void nativeSetWindow(long nativeHandle, SurfaceTexture texture);
    public final native void nativeOnWindowSizeChange(long nativeHandle, int w, int h);
    public final native void nativeAttach(long nativeHandle);
    public final native void nativeDetach(long nativeHandle);
    public final native void nativePause(long nativeHandle);
    public final native void nativeResume(long nativeHandle);
    public final native void nativeRequestRender(long nativeHandle);
    public final native void nativeOnWindowDestroy(long nativeHandle, SurfaceTexture texture);
    public final native void nativeSetPlayer(long nativeHandle, long player);
    public final native void nativeSetFrameRate(long nativeHandle, float frameRate);

    public PreviewManager(boolean isRealPreview) {
        // isRealPreview is used only to create the native object.
        this.nativeHandle = newNativePreviewManager(isRealPreview);
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "13")) {
            return;
        }
        EditorSdkLogger.i("PreviewManager", "PreviewManagerJava finalize start");
        if (!released) {
            onDetachedFromWindow();
            EditorSdkLogger.i("PreviewManager", "PreviewManagerJava finalize detached from window end");
            deleteNativePreviewManager(nativeHandle);
        }
        super.finalize();
        EditorSdkLogger.i("PreviewManager", "PreviewManagerJava finalize finish");
    }

    /**
     * The listener is told first, then native attach runs; the start-up logger brackets both.
     */
    public synchronized void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "7")) {
            return;
        }
        EditorStartUpLogger.logStart("onAttachedToWindow");
        if (listener != null) {
            listener.didOnAttach();
        }
        nativeAttach(nativeHandle);
        EditorStartUpLogger.logEnd("onAttachedToWindow");
    }

    public synchronized void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "8")) {
            return;
        }
        if (listener != null) {
            EditorSdkLogger.i("PreviewManager", "PreviewManagerListern onDetachedFromWindow");
            listener.didOnDetach();
        }
        nativeDetach(nativeHandle);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (PatchProxy.isSupport(PreviewManager.class) && PatchProxy.applyVoidThreeRefs(texture, width, height, this, PreviewManager.class, "2")) {
            return;
        }
        EditorStartUpLogger.logStart("TextureViewAvailable");
        EditorSdkLogger.i("PreviewManager", "onSurfaceTextureAvailable, width: " + width + "  height: " + height);
        nativeSetWindow(nativeHandle, texture);
        nativeOnWindowSizeChange(nativeHandle, width, height);
        EditorStartUpLogger.logEnd("TextureViewAvailable");
        if (listener != null) {
            EditorSdkLogger.i("PreviewManager", "PreviewManagerListern didOnSurfaceTextureAvailable");
            listener.didOnSurfaceTextureAvailable();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Object result = PatchProxy.applyOneRefs(texture, this, PreviewManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        EditorSdkLogger.d("PreviewManager", "onSurfaceTextureDestroyed");
        nativeOnWindowDestroy(nativeHandle, texture);
        nativeOnWindowSizeChange(nativeHandle, 0, 0);
        if (listener != null) {
            EditorSdkLogger.i("PreviewManager", "PreviewManagerListern onSurfaceTextureDestroyed");
            listener.didOnSurfaceTextureDestroyed();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(PreviewManager.class) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, PreviewManager.class, "3")) {
            return;
        }
        EditorSdkLogger.i("PreviewManager", "onSurfaceTextureSizeChanged, width: " + width + "  height: " + height);
        nativeOnWindowSizeChange(nativeHandle, width, height);
        if (listener != null) {
            EditorSdkLogger.i("PreviewManager", "PreviewManagerListern didOnSizeChange");
            listener.didOnSizeChange();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public synchronized void pause() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "9")) {
            return;
        }
        nativePause(nativeHandle);
    }

    /**
     * Sets released after deleting so that finalize skips its own cleanup; the other methods do
     * not check the flag.
     */
    public synchronized void release() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "12")) {
            return;
        }
        deleteNativePreviewManager(nativeHandle);
        released = true;
    }

    /**
     * Not synchronized, so it does not wait for a thread holding the lock in pause, resume or
     * setPlayer.
     */
    public void requestRenderUpdate() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "5")) {
            return;
        }
        nativeRequestRender(nativeHandle);
    }

    public synchronized void resume() {
        if (PatchProxy.applyVoid(null, this, PreviewManager.class, "10")) {
            return;
        }
        EditorStartUpLogger.logStart("onResume");
        nativeResume(nativeHandle);
        EditorStartUpLogger.logEnd("onResume");
    }

    public synchronized void setFrameRate(float frameRate) {
        if (PatchProxy.isSupport(PreviewManager.class) && PatchProxy.applyVoidOneRefs(frameRate, this, PreviewManager.class, "6")) {
            return;
        }
        nativeSetFrameRate(nativeHandle, frameRate);
    }

    public void setListerner(Listerner listerner) {
        this.listener = listerner;
    }

    /**
     * A null player passes handle 0 to clear the native player. Otherwise the EditorSdk2Utils flag
     * chooses between getNativePreviewPlayerWithoutReadLock and getNativePreviewPlayer to get the
     * player's native handle.
     */
    public synchronized void setPlayer(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, PreviewManager.class, "11")) {
            return;
        }
        EditorSdkLogger.i("PreviewManager", "PreviewManagerJava setPlayer:" + player);
        if (player == null) {
            nativeSetPlayer(nativeHandle, 0L);
        } else if (EditorSdk2Utils.getEnableSetImagePlayerWithLock()) {
            nativeSetPlayer(nativeHandle, player.getNativePreviewPlayerWithoutReadLock());
        } else {
            nativeSetPlayer(nativeHandle, player.getNativePreviewPlayer());
        }
    }

    public void setTextureView(TextureView textureView) {
        // If the view already has its SurfaceTexture, the available callback is replayed by hand,
        // because a listener set after the texture is created gets no call for it. The listener is
        // installed afterwards, so later resize and destroy events reach this object.
        if (PatchProxy.applyVoidOneRefs(textureView, this, PreviewManager.class, "1")) {
            return;
        }
        SurfaceTexture tex = textureView.getSurfaceTexture();
        if (textureView.isAvailable() && tex != null) {
            onSurfaceTextureAvailable(tex, textureView.getWidth(), textureView.getHeight());
        }
        textureView.setSurfaceTextureListener(this);
    }
}
