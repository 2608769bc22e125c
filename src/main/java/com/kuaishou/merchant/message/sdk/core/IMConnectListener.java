/*
 * Receives IM connection events and routes them. State changes and token invalidation go to the
 * MessageManager obtained from ProviderRegistry. Conversation sync completion is relayed to every
 * registered IMSessionListener, and the start of push sync notifies ConnectListenerHelper.
 * Conversation sync start and user group sync completion are only logged. The listener list is
 * created on first registration and holds each listener once.
 */
package com.kuaishou.merchant.message.sdk.core;

import androidx.annotation.NonNull;

import com.kwai.imsdk.ConnectStateRefreshCallback;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.message.conversation.IMSessionListener;

import collection.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import im.bridge.ConnectListenerHelper;

import app.registry.ProviderRegistry;

import app.cache5.MerchantLog;

import logger.ErrorLogger;

public class IMConnectListener implements OnKwaiConnectListener {

    public static final String TAG = "IMConnectListener";

    /**
     * Null until the first registerSessionListener call, so every reader checks it for null or
     * empty first.
     */
    public List<IMSessionListener> mSessionListeners;

    @Override
    public void onStateChange(int code) {
        if (PatchProxy.isSupport(IMConnectListener.class) && PatchProxy.applyVoidOneRefs(code, this, IMConnectListener.class, "1")) {
            return;
        }
        // Code 0 is logged as a successful login; every code, including 0, is still forwarded to
        // MessageManager.
        if (code == 0) {
            MerchantLog.info("IMLogin onStateChange: suc");
        }
        MessageManager messageManager = (MessageManager) ProviderRegistry.getProvider(102370248);
        messageManager.onStateChange(code);
    }

    @Override
    public void onTokenInvalidated(@NonNull ConnectStateRefreshCallback callback) {

        if (PatchProxy.applyVoidOneRefs(callback, this, IMConnectListener.class, "2")) {
            return;
        }
        ErrorLogger.log(TAG, "IMLogin onTokenInvalidated");
        MessageManager messageManager = (MessageManager) ProviderRegistry.getProvider(102370248);
        // Responds to an invalidated token by asking MessageManager to fetch the owner info.
        messageManager.fetchOwnerInfo();
    }

    @Override
    public void onSyncConversationStart() {
        if (PatchProxy.applyVoid(null, this, IMConnectListener.class, "3")) {
            return;
        }
        MerchantLog.info("IMLogin onSyncConversationStart");
    }

    @Override
    public void onSyncConversationComplete(int reason) {
        if (PatchProxy.isSupport(IMConnectListener.class) && PatchProxy.applyVoidOneRefs(reason, this, IMConnectListener.class, "4")) {
            return;
        }
        ErrorLogger.log(TAG, "IMLogin onSyncConversationComplete:" + reason);
        // Skipped when no listener has registered; each listener receives the same reason code.
        if (!CollectionUtils2.isEmpty(mSessionListeners)) {
            for (IMSessionListener listener : mSessionListeners) {
                listener.onSyncConversationComplete(reason);
            }
        }
    }

    @Override
    public void onSyncUserGroupComplete() {
        if (PatchProxy.applyVoid(null, this, IMConnectListener.class, "5")) {
            return;
        }
        ErrorLogger.log(TAG, "IMLogin onSyncUserGroupComplete");
    }

    public void registerSessionListener(IMSessionListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, IMConnectListener.class, "6")) {
            return;
        }
        if (mSessionListeners == null) {
            mSessionListeners = new ArrayList<>();
        }
        // Registering the same listener twice keeps a single entry, so it is notified only once.
        if (!mSessionListeners.contains(listener)) {
            mSessionListeners.add(listener);
        }
    }

    public void unregisterSessionListener(IMSessionListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, IMConnectListener.class, "7")) {
            return;
        }
        // Unknown listeners, and calls made before any registration, are ignored.
        if (mSessionListeners != null && mSessionListeners.contains(listener)) {
            mSessionListeners.remove(listener);
        }
    }

    @Override
    public void onPushSyncConversationStart() {
        // Unlike the other callbacks, this one has no PatchProxy check and writes no log.
        ConnectListenerHelper.notifyConnected(this);
    }

}
