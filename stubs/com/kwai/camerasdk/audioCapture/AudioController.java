// Stand-in for the camera engine's audio capture controller (a device: the microphone). It keeps
// the sinks that audio frames would go to and the capture state; no microphone is opened here, so
// no frames are delivered.
package com.kwai.camerasdk.audioCapture;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import sink.MediaDataSink;

public class AudioController {
    public final Context context;
    public final int sampleRate;
    public final int channelCount;
    public final CopyOnWriteArrayList<MediaDataSink> sinks = new CopyOnWriteArrayList<>();
    public volatile boolean capturing;
    public volatile boolean disposed;

    public AudioController(Context context, int sampleRate, int channelCount) {
        this.context = context;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public void addSink(MediaDataSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(MediaDataSink sink) {
        sinks.remove(sink);
    }

    public void startCapture() {
        if (!disposed) {
            capturing = true;
        }
    }

    public void stopCapture() {
        capturing = false;
    }

    public void dispose() {
        stopCapture();
        sinks.clear();
        disposed = true;
    }
}
