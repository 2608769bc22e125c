/*
 * Holds the channel bookkeeping that engine implementations share, and hands the other lifecycle
 * callbacks to static RtcEngineLifecycle helpers, passing the engine itself. willConnect and
 * onConnect move a channel id from pending to connected.
 */
package rtc.engine;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import session.SessionRequest;

import lifecycle.EngineCallbacks;
import lifecycle.RtcEngineLifecycle;

import engine.EngineState;

public abstract class AbstractRtcEngine implements EngineCallbacks {

    @Nullable
    public String channelId;

    @Nullable
    public String pendingChannelId;

    public EngineState state;

    @Nullable
    public SessionRequest sessionRequest;

    /**
     * 连接服务器前调用
     *
     * @param pendingChannelId 准备连接的channel
     */
    @Override
    public void willConnect(@Nullable String pendingChannelId) {
        // Clearing channelId here makes hasChannelId false until onConnect arrives.
        this.pendingChannelId = pendingChannelId;
        this.channelId = null;
    }

    /**
     * 连接服务器后调用
     *
     * @param channelId 已经连接上的channel
     */
    @Override
    public void onConnect(String channelId) {
        this.channelId = channelId;
        // After either call, at most one of the two channel fields holds a value.
        this.pendingChannelId = null;
    }

    public boolean hasChannelId() {
        // Null and the empty string both count as having no channel.
        return !TextUtils.isEmpty(channelId);
    }

    @Override
    public void onDisconnect() {
        RtcEngineLifecycle.onDisconnect(this);
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        RtcEngineLifecycle.release(this);
    }

    @Override
    public void disconnect(String traceId) {
        RtcEngineLifecycle.disconnect(this, traceId);
    }

    @Override
    public void onCreate(EngineState state) {
        RtcEngineLifecycle.onCreate(this, state);
    }
}
