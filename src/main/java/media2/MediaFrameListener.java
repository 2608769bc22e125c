/*
 * Receives camera video and audio frames, with start, stop and dispose lifecycle calls.
 */
package media2;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.VideoFrame;

public interface MediaFrameListener {
    void onVideoFrame(VideoFrame videoFrame);

    void onAudioFrame(AudioFrame audioFrame);

    void start();

    void stop();

    void dispose();
}
