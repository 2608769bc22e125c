// Stand-in for the Aemon player engine's adapter to the plain player interface; no Aemon player
// is created here, so only its type is known to the app.
package com.kwai.video.aemonplayer;

import com.kwai.video.player.IKwaiMediaPlayer;

public abstract class AemonMediaPlayerAdapter implements IKwaiMediaPlayer {
}
