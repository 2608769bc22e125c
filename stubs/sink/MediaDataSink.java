// Stand-in for the camera engine's media data sink: receives the video and audio frames of a
// source.
package sink;

import com.kwai.camerasdk.media.MediaData;

public interface MediaDataSink {
    void onMediaData(MediaData mediaData);
}
