// Stands in for the live player engine's speaker listener (outside code); the engine never calls it here.
package com.kwai.video.waynelive.listeners;

/** Told when the speakers of a live RTC room change. */
public interface OnLiveRtcSpeakerChangedListener {
}
