// Stand-in for the Aemon video player engine (native): only the player type its listeners are
// handed; no player is created or driven here.
package com.kwai.video.aemonplayer;

public class AemonMediaPlayer {
}
