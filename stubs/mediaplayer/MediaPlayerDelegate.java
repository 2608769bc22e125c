package mediaplayer;

import android.view.Surface;

import java.nio.FloatBuffer;

import org.wysaid.nativePort.CGEMediaPlayerInterface;

/**
 * Stands in for the image-effect engine's default player behaviour (the parts of
 * CGEMediaPlayerInterface that a plain MediaPlayer-backed player does not provide itself): such a
 * player has no OES texture, transform, YUV frames or face-magic hook, so these answer "none" and
 * the setters keep nothing.
 */
public final class MediaPlayerDelegate {

    private MediaPlayerDelegate() {
    }

    public static FloatBuffer getTransformMatrix(CGEMediaPlayerInterface player) {
        return null;
    }

    public static int getVideoOESFrame(CGEMediaPlayerInterface player) {
        return 0;
    }

    public static boolean hasFirstVideoFrameArrived(CGEMediaPlayerInterface player) {
        return false;
    }

    public static CGEMediaPlayerInterface.YUVBuffer getYUVBuffer(CGEMediaPlayerInterface player) {
        return null;
    }

    public static void setSurface(CGEMediaPlayerInterface player, Surface surface) {
    }

    public static void updateVideoContent(CGEMediaPlayerInterface player) {
    }

    public static void setFaceMagicId(CGEMediaPlayerInterface player, String faceMagicId) {
    }

    public static void setOnSeekCompleteCallback(CGEMediaPlayerInterface player, long callbackToken) {
    }

    public static void setOnSeekCompleteCallback(CGEMediaPlayerInterface player,
            CGEMediaPlayerInterface.OnSeekCompleteCallback callback) {
    }
}
