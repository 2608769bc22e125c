// Stand-in for the IM long-connection client: keeps the listeners the SDK registers; there is no connection here, so sending is never available and the link reports "not connected" (state 0).
package com.kwai.imsdk.internal.signal;

import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.internal.client.KwaiMessageChangeListener;
import com.kwai.imsdk.internal.client.SessionInfoUpdateListener;
import com.kwai.imsdk.internal.dataobj.KwaiChannelChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiPassThroughListener;
import com.kwai.imsdk.internal.dataobj.KwaiTypingStateListener;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/** One client per sub-business; the default one has the key "". */
public class KwaiSignalClient {
    /** {@link #getKwaiLinkCurrentConnectState()} while there is no connection. */
    public static final int LINK_STATE_NOT_CONNECTED = 0;

    private static final Map<String, KwaiSignalClient> sInstances = new ConcurrentHashMap<>();
    private static final Set<SendAvailableStateChangeListener> sSendStateListeners = new CopyOnWriteArraySet<>();
    private static volatile boolean sAppForeground;

    private final String mSubBiz;
    private final Map<String, KwaiSyncSessionListener> mSyncSessionListeners = new ConcurrentHashMap<>();
    private final Set<KwaiConversationChangeListener> mConversationListeners = new CopyOnWriteArraySet<>();
    private final Set<KwaiGroupChangeListener> mGroupListeners = new CopyOnWriteArraySet<>();
    private final Set<SessionInfoUpdateListener> mSessionInfoListeners = new CopyOnWriteArraySet<>();
    private final Set<OnKwaiGroupMessageReadInfoListener> mReadInfoListeners = new CopyOnWriteArraySet<>();
    private volatile KwaiChannelChangeListener mChannelChangeListener;
    private volatile KwaiMessageChangeListener mMessageChangeListener;
    private volatile KwaiPassThroughListener mPassThroughListener;
    private volatile KwaiTypingStateListener mTypingStateListener;
    private volatile boolean mEventBusRegistered;
    private volatile int mRunHorseServerIpLimitCount;

    private final OnKwaiGroupMessageReadInfoListener mReadInfoDispatcher = new OnKwaiGroupMessageReadInfoListener() {
        @Override
        public void didUpdateGroupMessageReadInfos(Map<String, KwaiIMGroupMessageReadInfo> readInfos) {
            for (OnKwaiGroupMessageReadInfoListener listener : mReadInfoListeners) {
                listener.didUpdateGroupMessageReadInfos(readInfos);
            }
        }
    };

    private static final SendAvailableStateChangeListener sSendStateDispatcher = new SendAvailableStateChangeListener() {
        @Override
        public void onSendAvailableStateChanged(boolean isAvailable) {
            for (SendAvailableStateChangeListener listener : sSendStateListeners) {
                listener.onSendAvailableStateChanged(isAvailable);
            }
        }
    };

    private KwaiSignalClient(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiSignalClient getInstance() {
        return getInstance(null);
    }

    public static KwaiSignalClient getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        KwaiSignalClient client = sInstances.get(key);
        if (client == null) {
            sInstances.putIfAbsent(key, new KwaiSignalClient(key));
            client = sInstances.get(key);
        }
        return client;
    }

    public String getSubBiz() {
        return mSubBiz;
    }

    // connection state: there is no link in this build

    public boolean isSendAvailableState() {
        return false;
    }

    public int getKwaiLinkCurrentConnectState() {
        return LINK_STATE_NOT_CONNECTED;
    }

    public void forceReconnect() {
        // nothing to reconnect; tell the listeners that sending is still unavailable
        sSendStateDispatcher.onSendAvailableStateChanged(false);
    }

    public void resetKwaiLink() {
        sSendStateDispatcher.onSendAvailableStateChanged(false);
    }

    public void setRunHorseServerIpLimitCount(int count) {
        mRunHorseServerIpLimitCount = count;
    }

    public void setAppForegroundStatus(boolean foreground) {
        sAppForeground = foreground;
    }

    public boolean isAppForeground() {
        return sAppForeground;
    }

    public void registerEventBus() {
        mEventBusRegistered = true;
    }

    public void unregisterEventBus() {
        mEventBusRegistered = false;
    }

    // send availability

    public void setSendAvailableStateChangeListener(SendAvailableStateChangeListener listener) {
        if (listener != null && listener != sSendStateDispatcher) {
            sSendStateListeners.add(listener);
        }
    }

    public void cancelSendAvailableStateChangeListener(SendAvailableStateChangeListener listener) {
        if (listener != null) {
            sSendStateListeners.remove(listener);
        }
    }

    /** The listener that hands send-availability changes on to every registered listener. */
    public SendAvailableStateChangeListener getClientSendAvailableStateChangeListener() {
        return sSendStateDispatcher;
    }

    // single listeners

    public void setChannelChangeListener(KwaiChannelChangeListener listener) {
        mChannelChangeListener = listener;
    }

    public void setKwaiMessageChangeListener(KwaiMessageChangeListener listener) {
        mMessageChangeListener = listener;
    }

    public void setPassThroughListener(KwaiPassThroughListener listener) {
        mPassThroughListener = listener;
    }

    public void setTypingStateListener(KwaiTypingStateListener listener) {
        mTypingStateListener = listener;
    }

    // listener sets

    public void addKwaiConversationChangeListener(KwaiConversationChangeListener listener) {
        if (listener != null) {
            mConversationListeners.add(listener);
        }
    }

    public void removeKwaiConversationChangeListener(KwaiConversationChangeListener listener) {
        if (listener != null) {
            mConversationListeners.remove(listener);
        }
    }

    public void removeAllKwaiConversationChangeListener() {
        mConversationListeners.clear();
    }

    public void addKwaiGroupChangeListener(KwaiGroupChangeListener listener) {
        if (listener != null) {
            mGroupListeners.add(listener);
        }
    }

    public void removeKwaiGroupChangeListener(KwaiGroupChangeListener listener) {
        if (listener != null) {
            mGroupListeners.remove(listener);
        }
    }

    public void addSessionInfoUpdateListener(SessionInfoUpdateListener listener) {
        if (listener != null) {
            mSessionInfoListeners.add(listener);
        }
    }

    public void removeSessionInfoUpdateListener(SessionInfoUpdateListener listener) {
        if (listener != null) {
            mSessionInfoListeners.remove(listener);
        }
    }

    public void addSyncSessionListener(String key, KwaiSyncSessionListener listener) {
        if (key != null && listener != null) {
            mSyncSessionListeners.put(key, listener);
        }
    }

    public void clearSyncSessionListener() {
        mSyncSessionListeners.clear();
    }

    public Map<String, KwaiSyncSessionListener> getSyncSessionListeners() {
        return mSyncSessionListeners;
    }

    /** The listener that hands read-info updates on to every registered listener. */
    public OnKwaiGroupMessageReadInfoListener getGroupMessageReadInfoListener() {
        return mReadInfoDispatcher;
    }
}
