package lifecycle;

import androidx.annotation.Nullable;

import engine.EngineState;
import rtc.engine.AbstractRtcEngine;

/**
 * The common part of an RTC engine's lifecycle calls: the engine keeps the state it is created
 * with, and forgets its channel (joined or pending) when it is disconnected or released; release
 * also drops the state and the session request.
 */
public final class RtcEngineLifecycle {
    private RtcEngineLifecycle() {
    }

    public static void onCreate(AbstractRtcEngine engine, EngineState state) {
        engine.state = state;
    }

    public static void onDisconnect(AbstractRtcEngine engine) {
        engine.channelId = null;
        engine.pendingChannelId = null;
    }

    public static void disconnect(AbstractRtcEngine engine, @Nullable String traceId) {
        engine.channelId = null;
        engine.pendingChannelId = null;
    }

    public static void release(AbstractRtcEngine engine) {
        engine.channelId = null;
        engine.pendingChannelId = null;
        engine.state = null;
        engine.sessionRequest = null;
    }
}
