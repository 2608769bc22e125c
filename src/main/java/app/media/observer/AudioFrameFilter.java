/*
 * Accepts every audio frame: acceptAudioFrame returns true without reading the observer or any
 * frame argument.
 */
package app.media.observer;

import com.kwai.video.stannis.observers.AudioFrameObserver;

public final class AudioFrameFilter {

  public static boolean acceptAudioFrame(AudioFrameObserver observer, byte[] audioFrame, int size, int bits, int channels, int sampleRate, int type) {
    return true;
  }
}
