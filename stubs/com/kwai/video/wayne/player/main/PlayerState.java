// Stand-in for the video player engine's player states.
package com.kwai.video.wayne.player.main;

/** Life cycle of a player, from creation to release. */
public enum PlayerState {
    Idle,
    Preparing,
    Prepared,
    Playing,
    Paused,
    Completed,
    Stopped,
    Error,
    Released
}
