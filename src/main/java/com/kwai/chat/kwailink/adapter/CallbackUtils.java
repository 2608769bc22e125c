/*
 * Delivers events to registered AIDL callbacks and falls back to an explicit broadcast intent when
 * no callback takes the event. Each public callbackX method passes a lambda to
 * callbackLinkEventByAidl or callbackSelfByAidl. Only when that returns false does it give
 * callbackByBroadcast a lambda that builds the intent. Two static RemoteCallbackList registries
 * are shared by all callers, and each is guarded by synchronizing on the list itself. Clients must
 * register through setLinkEventCallback or setSelfCallback before any event can reach them over
 * AIDL.
 */
package com.kwai.chat.kwailink.adapter;

import android.content.Intent;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.chat.kwailink.ILinkEventCallback;
import com.kwai.chat.kwailink.ISelfCallback;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CallbackUtils {
    public static final String TAG = "CallbackUtils";

    /**
     * Registry for ILinkEventCallback clients; the app id, connect state, service token, logoff,
     * invalid packet and relogin events are sent through it.
     */
    public static final RemoteCallbackList<ILinkEventCallback> linkEventCallbacks = new RemoteCallbackList<>();
    /**
     * Registry for ISelfCallback clients; the probe, push token and time offset events are sent
     * through it.
     */
    public static final RemoteCallbackList<ISelfCallback> selfCallbacks = new RemoteCallbackList<>();

    /**
     * When the PatchProxy call returns true, the method returns without registering anything.
     */
    public static void setLinkEventCallback(ILinkEventCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, null, CallbackUtils.class, "1")) {
            return;
        }
        // callbackLinkEventByAidl holds the same lock, so a registration cannot land in the middle
        // of a broadcast pass over this list.
        synchronized (linkEventCallbacks) {
            linkEventCallbacks.register(callback);
        }
    }

    public static void setSelfCallback(ISelfCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, null, CallbackUtils.class, "2")) {
            return;
        }
        // Same lock that callbackSelfByAidl holds for its whole pass.
        synchronized (selfCallbacks) {
            selfCallbacks.register(callback);
        }
    }

    public static void callbackAppIdUpdated(int appId) {
        // When PatchProxy handles the call, the method returns at once and neither the AIDL path
        // nor the broadcast path runs.
        if (PatchProxy.isSupport(CallbackUtils.class) && PatchProxy.applyVoidOneRefs(appId, null, CallbackUtils.class, "3")) {
            return;
        }
        // The AIDL path counts as delivered once at least one callback runs the lambda without
        // throwing. For example, with no callbacks registered it returns false, and the broadcast
        // below carries appId as an int under extra_data.
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventAppIdUpdated(appId);
            KLogKlink.v(TAG, "callbackAppIdUpdated by aidl, appid=" + appId + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_APPID_UPDATE");
                intent.putExtra("extra_data", appId);
                KLogKlink.v(TAG, "callbackAppIdUpdated by broadcast, appid=" + appId);
                return intent;
            });
        }
    }

    public static void callbackConnectStateChanged(int oldState, int newState) {
        if (PatchProxy.isSupport(CallbackUtils.class) && PatchProxy.applyVoidTwoRefs(oldState, newState, null, CallbackUtils.class, "4")) {
            return;
        }
        // Both states go to each callback in one call; the broadcast fallback sends them as two
        // separate int extras.
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventConnectStateChanged(oldState, newState);
            KLogKlink.v(TAG, "callbackConnectStateChanged by aidl, oldState=" + oldState
                    + ", newState=" + newState + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED");
                intent.putExtra("extra_old_state", oldState);
                intent.putExtra("extra_new_state", newState);
                KLogKlink.v(TAG, "callbackConnectStateChanged by broadcast, oldState=" + oldState + ", newState=" + newState);
                return intent;
            });
        }
    }

    public static void callbackGetServiceToken() {
        if (PatchProxy.applyVoid(null, null, CallbackUtils.class, "5")) {
            return;
        }
        // This event has no payload, so the fallback intent carries only its action plus the
        // fields added in callbackByBroadcast.
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventGetServiceToken();
            KLogKlink.v(TAG, "callbackGetServiceToken by aidl, callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN");
                KLogKlink.v(TAG, "callbackGetServiceToken by broadcast");
                return intent;
            });
        }
    }

    public static void callbackIgnoreActionDueToLogoff() {
        if (PatchProxy.applyVoid(null, null, CallbackUtils.class, "6")) {
            return;
        }
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventIgnoreActionDueToLogoff();
            KLogKlink.v(TAG, "callbackIgnoreActionDueToLogoff by aidl, callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF");
                KLogKlink.v(TAG, "callbackIgnoreActionDueToLogoff by broadcast");
                return intent;
            });
        }
    }

    public static void callbackInvalidPacket() {
        if (PatchProxy.applyVoid(null, null, CallbackUtils.class, "7")) {
            return;
        }
        // Same AIDL-then-broadcast pattern as the other payload-free events.
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventInvalidPacket();
            KLogKlink.v(TAG, "callbackInvalidPacket by aidl, callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_PACKET");
                KLogKlink.v(TAG, "callbackInvalidPacket by broadcast");
                return intent;
            });
        }
    }

    public static void callbackInvalidServiceToken() {
        if (PatchProxy.applyVoid(null, null, CallbackUtils.class, "8")) {
            return;
        }
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventInvalidServiceToken();
            KLogKlink.v(TAG, "callbackInvalidServiceToken by aidl, callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN");
                KLogKlink.v(TAG, "callbackInvalidServiceToken by broadcast");
                return intent;
            });
        }
    }

    public static void callbackRelogin(int code, String msg) {
        if (PatchProxy.isSupport(CallbackUtils.class) && PatchProxy.applyVoidTwoRefs(code, msg, null, CallbackUtils.class, "9")) {
            return;
        }
        // msg is passed as given, so a null msg reaches the callback and the extra_msg extra
        // unchanged.
        if (!callbackLinkEventByAidl((callback) -> {
            callback.onLinkEventRelogin(code, msg);
            KLogKlink.v(TAG, "callbackRelogin by aidl, code=" + code
                    + ", reason=" + msg + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_RELOGIN");
                intent.putExtra("extra_code", code);
                intent.putExtra("extra_msg", msg);
                KLogKlink.v(TAG, "callbackRelogin by broadcast, code=" + code + ", reason=" + msg);
                return intent;
            });
        }
    }

    /**
     * Probe data goes to ISelfCallback clients rather than link event clients; the fallback puts
     * the whole byte array in extra_data.
     */
    public static void callbackProbeRequest(byte[] data) {
        if (PatchProxy.applyVoidOneRefs(data, null, CallbackUtils.class, "10")) {
            return;
        }
        if (!callbackSelfByAidl((callback) -> {
            callback.onProbeRequest(data);
            KLogKlink.v(TAG, "callbackProbeRequest by aidl, data.length=" + data.length + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_PROBE_REQUEST");
                intent.putExtra("extra_data", data);
                KLogKlink.v(TAG, "callbackProbeRequest by broadcast, data.length=" + data.length);
                return intent;
            });
        }
    }

    public static void callbackPushTokenReady(String pushTokenInfo) {
        if (PatchProxy.applyVoidOneRefs(pushTokenInfo, null, CallbackUtils.class, "11")) {
            return;
        }
        // The push token string is also written to the verbose log on both paths.
        if (!callbackSelfByAidl((callback) -> {
            callback.onPushTokenReady(pushTokenInfo);
            KLogKlink.v(TAG, "callbackPushTokenReady by aidl, pushToken=" + pushTokenInfo + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_PUSH_TOKEN_READY");
                intent.putExtra("extra_data", pushTokenInfo);
                KLogKlink.v(TAG, "callbackPushTokenReady by broadcast, pushToken=" + pushTokenInfo);
                return intent;
            });
        }
    }

    public static void callbackUpdateTimeOffset(long offset) {
        if (PatchProxy.isSupport(CallbackUtils.class) && PatchProxy.applyVoidOneRefs(offset, null, CallbackUtils.class, "12")) {
            return;
        }
        // offset travels as a long extra under extra_data, so a receiver has to read it as a long.
        if (!callbackSelfByAidl((callback) -> {
            callback.onUpdateTimeOffset(offset);
            KLogKlink.v(TAG, "callbackUpdateTimeOffset by aidl, offset=" + offset + ", callback=" + callback);
        })) {
            callbackByBroadcast(() -> {
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_UPDATE_TIME_OFFSET");
                intent.putExtra("extra_data", offset);
                KLogKlink.v(TAG, "callbackUpdateTimeOffset by broadcast, offset=" + offset);
                return intent;
            });
        }
    }

    /**
     * Lambda target for one link event client. It may throw RemoteException so that
     * callbackLinkEventByAidl can tell a dead client apart from other failures.
     */
    public interface LinkEventCallbackListener {
        void run(ILinkEventCallback callback) throws RemoteException;
    }

    public interface SelfCallbackListener {
        void run(ISelfCallback callback) throws RemoteException;
    }

    /**
     * Builds the intent lazily, so it is only created when the AIDL path fails; returning null
     * makes callbackByBroadcast send nothing.
     */
    public interface BroadcastListener {
        Intent run();
    }

    public static boolean callbackLinkEventByAidl(@NonNull LinkEventCallbackListener listener) {
        // Any result other than the PatchProxyResult class is taken as the Boolean answer, and the
        // callback list is not touched.
        Object applyOneRefs = PatchProxy.applyOneRefs(listener, null, CallbackUtils.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        boolean callback = false;
        List<ILinkEventCallback> deadCallbacks = null;

        synchronized (linkEventCallbacks) {
            // beginBroadcast takes a snapshot of the registered callbacks and returns their count.
            // It has to be paired with finishBroadcast before the next beginBroadcast, and the
            // synchronized block ensures that.
            int N = linkEventCallbacks.beginBroadcast();
            KLogKlink.v(TAG, "callbackLinkEventByAidl, the number of callbacks is " + N);
            for (int i = 0; i < N; ++i) {
                final ILinkEventCallback cb = linkEventCallbacks.getBroadcastItem(i);
                try {
                    listener.run(cb);
                    // Set only after run returns normally, so one successful client is enough to
                    // make the method return true.
                    callback = true;
                } catch (RemoteException e) {
                    KLogKlink.v(TAG, "callbackLinkEventByAidl, dead callback.");
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    deadCallbacks.add(cb);
                } catch (Exception e) {
                    KLogKlink.v(TAG, "callbackLinkEventByAidl, exception");
                }
            }
            // Ends the snapshot pass; dead clients are unregistered only after this point, still
            // under the lock.
            linkEventCallbacks.finishBroadcast();
            if (deadCallbacks != null) {
                for (ILinkEventCallback callbackToRemove : deadCallbacks) {
                    KLogKlink.v(TAG, "callbackLinkEventByAidl, unregister dead callback.");
                    linkEventCallbacks.unregister(callbackToRemove);
                }
            }
        }
        // For example, with three callbacks where the first throws RemoteException, the second
        // succeeds and the third throws another exception, the method returns true and only the
        // first is unregistered.
        return callback;
    }

    /**
     * Mirrors callbackLinkEventByAidl over selfCallbacks. It locks a different list, so a self
     * pass and a link event pass can run at the same time.
     */
    public static boolean callbackSelfByAidl(@NonNull SelfCallbackListener listener) {
        Object applyOneRefs = PatchProxy.applyOneRefs(listener, null, CallbackUtils.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        boolean callback = false;
        List<ISelfCallback> deadCallbacks = null;

        synchronized (selfCallbacks) {
            // Same begin and finish pairing rule as the link event pass.
            int N = selfCallbacks.beginBroadcast();
            KLogKlink.v(TAG, "callbackSelfByAidl, the number of callbacks is " + N);
            for (int i = 0; i < N; ++i) {
                final ISelfCallback cb = selfCallbacks.getBroadcastItem(i);
                try {
                    listener.run(cb);
                    callback = true;
                } catch (RemoteException e) {
                    KLogKlink.v(TAG, "callbackSelfByAidl, dead callback.");
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    // Removed after finishBroadcast below, like the link event variant.
                    deadCallbacks.add(cb);
                } catch (Exception e) {
                    KLogKlink.v(TAG, "callbackSelfByAidl, exception");
                }
            }
            selfCallbacks.finishBroadcast();
            if (deadCallbacks != null) {
                for (ISelfCallback callbackToRemove : deadCallbacks) {
                    KLogKlink.v(TAG, "callbackSelfByAidl, unregister dead callback.");
                    selfCallbacks.unregister(callbackToRemove);
                }
            }
        }
        // False when no self callbacks are registered or every one of them threw, which sends the
        // caller to the broadcast fallback.
        return callback;
    }

    public static void callbackByBroadcast(@NonNull BroadcastListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, CallbackUtils.class, "15")) {
            return;
        }
        // When this ConfigManager flag is set, the broadcast fallback is dropped entirely, so an
        // event that no AIDL client took is lost.
        if (ConfigManager.shouldOptimizeForVivo()) {
            KLogKlink.w(TAG, "callbackByBroadcast, disabled broadcast for vivo");
            return;
        }
        KLogKlink.v(TAG, "callbackByBroadcast");
        try {
            // The listener runs inside the try block, so an exception while building the intent is
            // logged like a send failure.
            Intent intent = listener.run();
            if (intent == null) return;
            // Makes the intent explicit by targeting KwaiLinkNotifyClientBroadcastReceiver inside
            // the context's own package.
            intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(),
                    KwaiLinkNotifyClientBroadcastReceiver.class.getName());
            // Stamps the send time from the elapsed-since-boot clock, which keeps running during
            // deep sleep and is not affected by wall-clock changes.
            intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
            // Restricts delivery to the client app's package name taken from KwaiLinkGlobal.
            intent.setPackage(KwaiLinkGlobal.getClientAppInfo().getAppPackageName());

            KwaiLinkGlobal.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            KLogKlink.w(TAG, e.toString());
        }
    }
}
