// Stands in for the real-time audio/video engine (native RTC engine, not rebuilt here): only the
// types callers name; no session is ever opened.
package com.kwai.video.krtc.rtcengine;

/** The RTC engine; here only the shape callers refer to. */
public abstract class RtcEngine {

    /** How the engine encodes the local video; callers only pass it on. */
    public static class VideoEncoderConfiguration {
    }
}
