// Stand-in for the video player engine's extended player interface: option setting on top of the plain player calls.
package com.kwai.video.player;

public interface IKwaiMediaPlayer extends IMediaPlayer {
    int OPT_CATEGORY_FORMAT = 1;
    int OPT_CATEGORY_CODEC = 2;
    int OPT_CATEGORY_SWS = 3;
    int OPT_CATEGORY_PLAYER = 4;

    void setOption(int category, String name, long value);

    void setOption(int category, String name, String value);
}
