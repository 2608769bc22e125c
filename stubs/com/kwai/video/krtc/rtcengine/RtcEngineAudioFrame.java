// Stands in for one audio frame of the real-time audio/video engine (native engine, not rebuilt
// here); callers only pass frames on.
package com.kwai.video.krtc.rtcengine;

/** One frame of audio handed to or from the RTC engine. */
public class RtcEngineAudioFrame {
}
