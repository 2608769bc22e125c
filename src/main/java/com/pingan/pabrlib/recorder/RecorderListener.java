package com.pingan.pabrlib.recorder;

/** Start and end of a video recording; {@code uri} is the output file. */
public interface RecorderListener {
    void onStart(String uri);

    void onStop(boolean success, String uri);
}
