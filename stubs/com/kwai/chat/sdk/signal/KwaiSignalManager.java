// Stand-in for the IM long-connection SDK: no socket is opened here; once the app has logged in the link reports
// itself connected (until logoff), and every send answers "not connected".
package com.kwai.chat.sdk.signal;

import android.app.Application;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiSignalManager {
    /** Link state: not connected. */
    public static final int LINK_STATE_DISCONNECTED = 0;
    /** Link state: connected (what the app compares with 2). */
    public static final int LINK_STATE_CONNECTED = 2;
    /** Error code of every send: the link is not connected. */
    public static final int ERROR_NOT_CONNECTED = -1;

    private static final BizDispatcher<KwaiSignalManager> DISPATCHER = new BizDispatcher<KwaiSignalManager>() {
        @Override
        public KwaiSignalManager create(String subBiz) {
            return new KwaiSignalManager(subBiz);
        }
    };
    private static final IMClientAppInfo APP_INFO = new IMClientAppInfo();
    private static final ClientUserInfo USER_INFO = new ClientUserInfo();
    private static final LinkClient LINK_CLIENT = new LinkClient();
    private static volatile Application application;
    private static final List<KwaiSignalManager> MANAGERS = new CopyOnWriteArrayList<>();

    private final String subBiz;
    private final Map<KwaiSignalListener, String[]> signalListeners = new ConcurrentHashMap<>();
    private final List<SendAvailableStateChangeListener> sendStateListeners = new CopyOnWriteArrayList<>();
    private volatile PushPacketListener pushPacketListener;
    private volatile KwaiLinkEventListener linkEventListener;

    KwaiSignalManager(String subBiz) {
        this.subBiz = subBiz;
        MANAGERS.add(this);
    }

    public static KwaiSignalManager getInstance() {
        return DISPATCHER.get(null);
    }

    public static KwaiSignalManager getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    /** Keeps the application context the IM layer asks for. */
    public static void setApplication(Application app) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }

    public IMClientAppInfo getClientAppInfo() {
        return APP_INFO;
    }

    public ClientUserInfo getClientUserInfo() {
        return USER_INFO;
    }

    public LinkClient getKwaiLinkClient() {
        return LINK_CLIENT;
    }

    public int getKwaiLinkCurrentConnectState() {
        return LINK_CLIENT.getKwaiLinkConnectState();
    }

    /** Sends a request and waits for its answer; with no connection the answer is an error packet. */
    public PacketData sendSync(String command, byte[] data) {
        return notConnected(command, data);
    }

    public PacketData sendSync(String command, byte[] data, int timeoutMs) {
        return notConnected(command, data);
    }

    public PacketData sendSync(String command, String traceContext, byte[] data) {
        PacketData packet = notConnected(command, data);
        packet.setTraceContext(traceContext);
        return packet;
    }

    /** Sends a request without waiting; with no connection nothing is sent. */
    public void sendAsync(String command, byte[] data, boolean needResponse) {
    }

    public void registerSignalListener(KwaiSignalListener listener, String... topics) {
        if (listener != null) {
            signalListeners.put(listener, topics == null ? new String[0] : topics);
        }
    }

    public void unregisterSignalListener(KwaiSignalListener listener) {
        if (listener != null) {
            signalListeners.remove(listener);
        }
    }

    public void setPushPacketListener(PushPacketListener listener) {
        this.pushPacketListener = listener;
    }

    public void setKwaiLinkEventListener(KwaiLinkEventListener listener) {
        this.linkEventListener = listener;
    }

    public void setSendAvailableStateChangeListener(SendAvailableStateChangeListener listener) {
        if (listener != null) {
            sendStateListeners.add(listener);
            listener.onSendAvailableStateChanged(USER_INFO.isLogin());
        }
    }

    /** Logs the user off the link; there is no session here, so it is done at once. */
    public void logoff(LogoffCallback callback) {
        USER_INFO.logoff();
        notifySendAvailable();
        if (callback != null) {
            callback.onLogoff(true);
        }
    }

    /** Tells the send-state listeners of every business whether the link is up now. */
    static void notifySendAvailable() {
        for (KwaiSignalManager manager : MANAGERS) {
            for (SendAvailableStateChangeListener listener : manager.sendStateListeners) {
                listener.onSendAvailableStateChanged(USER_INFO.isLogin());
            }
        }
    }

    private PacketData notConnected(String command, byte[] data) {
        PacketData packet = new PacketData();
        packet.setCommand(command);
        packet.setSubBiz(subBiz);
        packet.setErrorCode(ERROR_NOT_CONNECTED);
        packet.setErrorMsg("long connection not available");
        return packet;
    }

    /** Told the packets the server pushes. */
    public interface PushPacketListener {
        void onPushPackets(List<PacketData> dataList);
    }

    /** Told whether logging off worked. */
    public interface LogoffCallback {
        void onLogoff(boolean isSuccess);
    }

    /** The signed-in user on the link. */
    public static class ClientUserInfo {
        private volatile String userId = "";
        private volatile String serviceToken = "";
        private volatile String envPrefix = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }

        public String getServiceToken() {
            return serviceToken;
        }

        public String getEnvPrefix() {
            return envPrefix;
        }

        public boolean isLogin() {
            return !userId.isEmpty() && !serviceToken.isEmpty();
        }

        public void logoff() {
            serviceToken = "";
        }

        void setServiceToken(String serviceToken) {
            this.serviceToken = serviceToken == null ? "" : serviceToken;
        }
    }

    /** The long connection itself: connected while a user is logged in on it. */
    public static class LinkClient {
        private volatile String laneId = "";

        public int getKwaiLinkConnectState() {
            return USER_INFO.isLogin() ? LINK_STATE_CONNECTED : LINK_STATE_DISCONNECTED;
        }

        /** Server-synchronized time; with no server, the device clock. */
        public long getNtpSynchronizedTime() {
            return System.currentTimeMillis();
        }

        public void setLaneId(String laneId) {
            this.laneId = laneId == null ? "" : laneId;
        }

        /** Asks the link to drop and re-open its connection: it comes back in the state of its login. */
        public void forceReconnet() {
            notifySendAvailable();
        }

        /** The address of the server the link talks to; none, as there is no link. */
        public String getMasterSessionServerAddress() {
            return "";
        }
    }

    /**
     * Signs the user in on the link with its session key: the link is then connected, and the
     * listener is told so.
     */
    public void login(String appUserId, String sessionKey, String appSignature, boolean anonymous,
            com.kwai.chat.sdk.client.SendAvailableStateChangeListener listener) {
        USER_INFO.setUserId(appUserId);
        USER_INFO.setServiceToken(sessionKey);
        setSendAvailableStateChangeListener(listener);
    }

    /** Sends a prepared packet and waits for the answer; with no connection it fails at once. */
    public PacketData sendSync(PacketData packet, int timeoutMs) {
        PacketData answer = notConnected(packet == null ? null : packet.getCommand(), packet == null ? null : packet.getData());
        if (packet != null) {
            answer.setTraceContext(packet.getTraceContext());
        }
        return answer;
    }
}
