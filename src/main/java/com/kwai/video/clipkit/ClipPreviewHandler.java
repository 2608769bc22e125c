/*
 * Sits between a PreviewPlayer and one PreviewEventListenerV3. Once setPreviewPlayer has stored
 * the player, setPreviewEventListener registers this handler with it and stores the outer
 * listener. From then on, each player callback is forwarded unchanged under mLock while a listener
 * is set. PCM callbacks get extra work: after the raw bytes are forwarded, they are run through a
 * spectrum processor built in the constructor from DEFAULT_AUDIO_SAMPLE_RATE and
 * DEFAULT_AUDIO_CHANNEL_NUM, and the resulting floats go out through onUpdateFttData. Each
 * callback first lets PatchProxy take the call and returns early if it does.
 */
package com.kwai.video.clipkit;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.stannis.AudioProcess;
import com.kwai.video.stannis.Stannis;

import java.util.Arrays;

public class ClipPreviewHandler implements PreviewEventListenerV2 {

    public static final String TAG = "ClipPreviewHandler";
    /**
     * Largest number of 2-byte samples passed to the spectrum processor in one call; 8192 samples
     * give MAX_PROCESS_BYTES = 16384 bytes.
     */
    public static final int MAX_PROCESS_SAMPLE = 8192;
    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 44100;
    public static final int DEFAULT_AUDIO_CHANNEL_NUM = 2;
    public static final int SAMPLE_BYTES = 2;
    public static final int MAX_PROCESS_BYTES = MAX_PROCESS_SAMPLE * SAMPLE_BYTES;
    /**
     * Number of floats kept from each chunk's spectrum result when a buffer is split, so a buffer
     * split into n chunks yields n × 256 floats.
     */
    public static final int PROCESSED_SIZE = 256;
    /**
     * Guards mPreviewEventListener and every use of mSpectrum, so the listener cannot be swapped
     * partway through a callback or through PCM processing.
     */
    public Object mLock = new Object();

    public PreviewPlayer mPreviewPlayer;
    public PreviewEventListenerV3 mPreviewEventListener;

    /**
     * Created once in the constructor and reused for every PCM callback, always while mLock is
     * held.
     */
    public AudioProcess.SpectrumInterface mSpectrum;

    public ClipPreviewHandler() {
        EditorSdkLogger.i(TAG, "stannis version:" + Stannis.getInstance().getStannisVersion());
        mSpectrum = new AudioProcess().new SpectrumInterface(DEFAULT_AUDIO_SAMPLE_RATE,
                DEFAULT_AUDIO_CHANNEL_NUM);
    }

    @Override
    public void onEnd(PreviewPlayer player) {
        // When PatchProxy reports that it handled the call, the default forwarding is skipped; the
        // same early return opens every callback below.
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "12")) {
            return;
        }
        // Holding mLock means setPreviewEventListener cannot replace the listener read here until
        // the forwarded call returns.
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onEnd(player);
            }
        }
    }

    @Override
    public void onError(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "10")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onError(player);
            }
        }
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double pts, long[] ids) {
        // The && short-circuits, so pts is boxed for PatchProxy only when isSupport returns true.
        if (PatchProxy.isSupport(ClipPreviewHandler.class) && PatchProxy
                .applyVoidThreeRefs(player, Double.valueOf(pts), ids, this, ClipPreviewHandler.class, "2")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onFrameRender(player, pts, ids);
            }
        }
    }

    @Override
    public void onLoadedData(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "3")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onLoadedData(player);
            }
        }
    }

    @Override
    public void onPause(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "5")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onPause(player);
            }
        }
    }

    @Override
    public void onPlay(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "4")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onPlay(player);
            }
        }
    }

    @Override
    public void onPlaying(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "7")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onPlaying(player);
            }
        }
    }

    @Override
    public void onSeeked(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "9")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onSeeked(player);
            }
        }
    }

    @Override
    public void onSeeking(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "8")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onSeeking(player);
            }
        }
    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "13")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onSlideShowReady(player);
            }
        }
    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double pts) {
        if (PatchProxy.isSupport(ClipPreviewHandler.class) && PatchProxy
                .applyVoidTwoRefs(player, Double.valueOf(pts), this, ClipPreviewHandler.class, "11")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onTimeUpdate(player, pts);
            }
        }
    }

    @Override
    public void onTimeUpdateWithRenderPosDetail(PreviewPlayer previewPlayer, RenderPosDetail renderPosDetail) {
        if (PatchProxy.applyVoidTwoRefs(previewPlayer, renderPosDetail, this, ClipPreviewHandler.class, "14")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onTimeUpdateWithRenderPosDetail(previewPlayer, renderPosDetail);
            }
        }
    }

    @Override
    public void onUpdatePCMData(byte[] data, double pts, double pos) {
        if (PatchProxy.isSupport(ClipPreviewHandler.class) && PatchProxy
                .applyVoidThreeRefs(data, Double.valueOf(pts), Double.valueOf(pos), this, ClipPreviewHandler.class, "15")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                // The raw bytes are forwarded first; the spectrum of the same buffer follows
                // through onUpdateFttData with the same pts and pos.
                mPreviewEventListener.onUpdatePCMData(data, pts, pos);
                float[] processed = null;
                // large buffers are processed in chunks of MAX_PROCESS_BYTES, each yielding PROCESSED_SIZE values
                if (data.length > MAX_PROCESS_BYTES) {
                    // Ceiling division: for 20000 bytes, 20000 / 16384 is 1 with 3616 left over,
                    // so count becomes 2 and processed holds 512 floats.
                    int count = data.length / MAX_PROCESS_BYTES;
                    if (data.length % MAX_PROCESS_BYTES > 0) {
                        count++;
                    }
                    processed = new float[PROCESSED_SIZE * count];
                    for (int i = 0; i < count; i++) {
                        // The last range can run past the end of data; copyOfRange then pads it
                        // with zero bytes, so every chunk passed in is exactly 16384 bytes long.
                        byte[] cellData = Arrays.copyOfRange(data, i * MAX_PROCESS_BYTES, (i + 1) * MAX_PROCESS_BYTES);
                        float[] tempProcessed = mSpectrum.spectrumProcess(cellData);
                        // Only the first PROCESSED_SIZE floats of each chunk's result are kept,
                        // packed back to back; spectrumProcess must return at least 256 values
                        // here, or arraycopy throws.
                        System.arraycopy(tempProcessed, 0, processed, i * PROCESSED_SIZE, PROCESSED_SIZE);
                    }
                } else {
                    // A buffer of at most 16384 bytes, including one of exactly that size, is
                    // processed whole, and its result is passed on at whatever length
                    // spectrumProcess returns.
                    processed = mSpectrum.spectrumProcess(data);
                }

                mPreviewEventListener.onUpdateFttData(processed, pts, pos);
            }
        }
    }

    @Override
    public void onWaiting(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewHandler.class, "6")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewEventListener != null) {
                mPreviewEventListener.onWaiting(player);
            }
        }
    }

    /**
     * Takes effect only after setPreviewPlayer. Otherwise it logs an error and drops the new
     * listener, leaving any earlier one in place. Passing null stores null, which stops all
     * forwarding.
     */
    public void setPreviewEventListener(PreviewEventListenerV3 previewEventListenerV3) {
        if (PatchProxy.applyVoidOneRefs(previewEventListenerV3, this, ClipPreviewHandler.class, "1")) {
            return;
        }
        synchronized (mLock) {
            if (mPreviewPlayer != null) {
                // The stored player is pointed back at this handler on every call; the outer
                // listener receives events only through this handler.
                mPreviewPlayer.setPreviewEventListener(null);
                mPreviewPlayer.setPreviewEventListener(this);
                mPreviewEventListener = previewEventListenerV3;
            } else {
                EditorSdkLogger.e(TAG, "you need call setPreviewPlayer first");
            }
        }
    }

    /**
     * Must be called before setPreviewEventListener; it only stores the player and registers
     * nothing with it.
     */
    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        mPreviewPlayer = previewPlayer;
    }
}
