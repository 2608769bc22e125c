// Stand-in for the video player engine's state listener.
package com.kwai.video.wayne.player.listeners;

import com.kwai.video.wayne.player.main.PlayerState;

/** Told each time the player moves to another state. */
public interface OnPlayerStateChangedListener {
    void onStateChanged(PlayerState state);
}
