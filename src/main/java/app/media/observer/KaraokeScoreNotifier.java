/*
 * Karaoke score hook whose notifyKaraokeScore has an empty body, so each call returns without
 * using its arguments.
 */
package app.media.observer;

import com.kwai.video.stannis.observers.KaraokeScoreObserver;

public final class KaraokeScoreNotifier {

  public static void notifyKaraokeScore(KaraokeScoreObserver observer, String score, int user, int status, int currentPitch, int readyCount, int averagePitch) {
  }

}
