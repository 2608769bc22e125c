// Stand-in for the camera engine's player session interface: a media file played as a video
// source (path, pause/resume, frame rate, seek, position and duration).
package playback;

import androidx.annotation.NonNull;

public interface PlayerSession {
    void updateMediaPath(@NonNull String mediaPath);

    void pause();

    void resume();

    void release();

    void updateFps(int fps);

    void seek(double pos);

    long getCurrentPtsMs();

    long getDurationMs();
}
