/*
 * Abstract player controller that extends BaseMediaPlayController and is also a CaptureTarget. It
 * declares media path, state, position, duration, seek, rate, stats and disposal operations for
 * subclasses to implement.
 */
package com.kwai.camerasdk.mediaplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.stats.StatsHolder;

import player.BaseMediaPlayController;

import capture.CaptureTarget;

public abstract class DaenerysMediaPlayController extends BaseMediaPlayController implements CaptureTarget {
  public enum PlayerState {
    IdleState,
    ProbeState,
    PreviewState,
    RecordingState,
  }

  public abstract void updateMediaPath(@NonNull String mediaPath);


  /**
   * May return null, as the annotation allows, so callers must check.
   */
  @Nullable
  public abstract PlayerState getPlayerState();


  public abstract long getCurrentPtsMs();


  public abstract long getDurationMs();


  public abstract void seek(double seekTimeSeconds);


  @Override
  public abstract void setStats(@Nullable StatsHolder holder);


  public abstract void setPlaybackRate(float playbackRate);


  public abstract void dispose();
}
