/*
 * Requests and abandons transient audio focus, using AudioFocusRequest from Android 8.0 (API 26)
 * on and the stream-based calls before that. The focus listener built in the constructor serves
 * both paths and passes focus changes to conflictListener once one is set.
 */
package com.kuaishou.merchant.core.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SimpleAudioFocusHelper {
  /**
   * Comes from the application's AUDIO_SERVICE; when it or focusListener is null, both focus
   * methods return false.
   */
  public AudioManager audioManager;

  public AudioManager.OnAudioFocusChangeListener focusListener;

  public OnAudioConflictListener conflictListener;

  public SimpleAudioFocusHelper() {
    audioManager = (AudioManager)
        App.Companion.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE);

    focusListener = focusChange -> dispatchFocusChange(focusChange);
  }

  private void dispatchFocusChange(int focusChange) {
    if (conflictListener == null) {
      return;
    }

    // AudioManager's focus-loss codes are negative, so any loss counts as occupied; any other code
    // counts as released.
    if (focusChange < 0) {
      conflictListener.onAudioBeOccupied();
    } else {
      conflictListener.onAudioBeReleased();
    }
  }

  /**
   * Returns true only for AUDIOFOCUS_REQUEST_GRANTED; both paths ask for AUDIOFOCUS_GAIN_TRANSIENT
   * on the music stream.
   */
  public boolean requestFocus() {
    Object apply = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "1");
    if (apply != PatchProxyResult.class) {
      return ((Boolean) apply).booleanValue();
    }
    if (focusListener == null || audioManager == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
          buildFocusRequest());
    } else {
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
          focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
  }

  /**
   * Uses a request built the same way, with the same focusListener, and returns true only for
   * AUDIOFOCUS_REQUEST_GRANTED.
   */
  public boolean abandonFocus() {
    Object apply = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "2");
    if (apply != PatchProxyResult.class) {
      return ((Boolean) apply).booleanValue();
    }
    if (focusListener == null || audioManager == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(
          buildFocusRequest());
    } else {
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(
          focusListener);
    }
  }

  /**
   * Builds a new request on each call: music media on the music stream, transient gain, no delayed
   * gain, and the shared listener.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public final AudioFocusRequest buildFocusRequest() {
    Object apply = PatchProxy.apply(null, this, SimpleAudioFocusHelper.class, "3");
    if (apply != PatchProxyResult.class) {
      return (AudioFocusRequest) apply;
    }
    AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(
        AudioManager.STREAM_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
        AudioAttributes.CONTENT_TYPE_MUSIC).build();

    return new AudioFocusRequest.Builder(
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(
        false).setOnAudioFocusChangeListener(focusListener).build();
  }

  public interface OnAudioConflictListener {

    /**
     * 被其它应用强占焦点
     */
    void onAudioBeOccupied();

    /**
     * 焦点被释放
     */
    void onAudioBeReleased();
  }
}
