/*
 * Callback interface that reports whether playback has started or stopped loading.
 */
package app.playersurface;

public interface PlaybackStateListener {
    void onLoadingChanged(boolean isLoading);
}
