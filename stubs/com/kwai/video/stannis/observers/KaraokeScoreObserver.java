// Audio engine SDK (outside code): told of the karaoke scores that the engine computes while a user sings. The app's code only passes it on.
package com.kwai.video.stannis.observers;

public interface KaraokeScoreObserver {
}
