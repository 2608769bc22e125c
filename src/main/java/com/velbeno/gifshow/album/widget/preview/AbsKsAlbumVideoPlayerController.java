package com.velbeno.gifshow.album.widget.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drives the player inside a {@link KsAlbumVideoPlayerView}. The host's video player supplies the
 * real controller; this base plays nothing and only keeps the event listeners, keyed by tag.
 */
public abstract class AbsKsAlbumVideoPlayerController {

    /** Playback events of the preview player. */
    public interface PreviewEventListener {
        void onPlay();

        void onPause();

        void onError(@NonNull String msg);

        void onEnd();
    }

    /** A listener that ignores every event; override the ones of interest. */
    public static class SimplePreviewEventListener implements PreviewEventListener {
        @Override
        public void onPlay() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onError(@NonNull String msg) {
        }

        @Override
        public void onEnd() {
        }

        /** A frame was drawn; {@code frameIndex} is its time in seconds. */
        public void onFrameRender(double frameIndex) {
        }

        /** The clip finished loading and can play. */
        public void onLoadedData() {
        }
    }

    protected final KsAlbumVideoPlayerView mPlayerView;
    private final Map<String, PreviewEventListener> mListeners = new LinkedHashMap<>();

    public AbsKsAlbumVideoPlayerController(@NonNull KsAlbumVideoPlayerView playerView) {
        mPlayerView = playerView;
    }

    /** The controller the host's video player makes for {@code media}, or null when it makes none. */
    @Nullable
    public static AbsKsAlbumVideoPlayerController newInstance(@NonNull KsAlbumVideoPlayerView playerView,
            @NonNull ISelectableVideo media) {
        return AlbumSdkInner.getExternalPlayer().onCreatePlayerController(playerView, media);
    }

    /** Sets (or with null removes) the listener registered under {@code tag}. */
    public void setPreviewEventListener(@NonNull String tag, @Nullable PreviewEventListener listener) {
        if (listener == null) {
            mListeners.remove(tag);
        } else {
            mListeners.put(tag, listener);
        }
    }

    public void play() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    /** Moves playback to {@code seconds}. */
    public void seekTo(double seconds) {
    }

    public void release() {
        mListeners.clear();
    }

    protected void notifyError(@NonNull String msg) {
        for (PreviewEventListener l : mListeners.values().toArray(new PreviewEventListener[0])) {
            l.onError(msg);
        }
    }
}
