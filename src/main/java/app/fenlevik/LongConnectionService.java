/*
 * Contract for a long-lived connection service. It covers lifecycle calls (start, setPaused,
 * resume, reconnect, retry, reset, disconnect, close), status queries, raw byte sending and
 * heartbeats. It also covers listeners for status changes, payloads and typed messages keyed by an
 * int type. The interface fixes no call order; getLogger is declared non-null while
 * getConnectionInfo may return null.
 */
package app.fenlevik;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.live.model.Race;
import com.kuaishou.live.longconnection.connector.LongConnector;
import com.kuaishou.live.longconnection.listener.LongConnectStatusListener;
import com.kuaishou.live.longconnection.listener.PayloadListener;
import com.kuaishou.live.longconnection.listener.SCMessageListener;

import app.connection.stats.ConnectionStatistics;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface LongConnectionService {

    void addPayloadListener(PayloadListener payloadListener);

    void addStatusListener(@Nullable LongConnectStatusListener longConnectStatusListener);

    void clearAllListener();

    void close();

    void disconnect();

    @Nullable
    LongConnector.ConnectionInfo getConnectionInfo();

    @NonNull
    ConnectionStatistics getLogger();

    Race getRace();

    boolean isActive();

    boolean isConnected();

    boolean isReady();

    <T extends MessageNano> void registerListener(int type, @Nullable SCMessageListener<T> listener);

    <T extends MessageNano> void registerMessageListener(int type, Class<T> cls, @Nullable SCMessageListener<T> listener);

    void removePayloadListener(PayloadListener payloadListener);

    void removeStatusListener(@Nullable LongConnectStatusListener longConnectStatusListener);

    void reconnect();

    void resetConnection();

    void retry();

    void sendData(byte[] data);

    void sendHeartbeat();

    void setPaused(boolean paused);

    void setPingInterval(int interval);

    void setRetryCount(int count);

    void start();

    void resume();
}
