// Stand-in for the camera engine's media player controller base: a player as a media source that
// feeds its frames to the sinks added to it.
package player;

import java.util.concurrent.CopyOnWriteArrayList;

import sink.MediaDataSink;

public abstract class BaseMediaPlayController {
    public final CopyOnWriteArrayList<MediaDataSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(MediaDataSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(MediaDataSink sink) {
        sinks.remove(sink);
    }
}
