package lifecycle;

import androidx.annotation.Nullable;

import engine.EngineState;

/** What an RTC engine is told over its life: creation, connecting to a channel, and the end. */
public interface EngineCallbacks {
    void onCreate(EngineState state);

    void willConnect(@Nullable String pendingChannelId);

    void onConnect(String channelId);

    void onDisconnect();

    void disconnect(@Nullable String traceId);

    void release();
}
