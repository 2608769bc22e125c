// Stand-in for the video player engine's media-player API: the calls a player takes as a plain
// media player (keeping the screen on while it plays).
package com.kwai.video.wayne.player.main;

public interface IMediaPlayerApi {

    void setScreenOnWhilePlaying(boolean screenOn);
}
