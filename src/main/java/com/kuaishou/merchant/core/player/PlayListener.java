/*
 * Playback events a video view reports: completion, pause, play, touch.
 */
package com.kuaishou.merchant.core.player;

public interface PlayListener {
    void onCompletion();

    void onPause();

    void onPlay();

    void onTouch();
}
