/*
 * Keeps the per-platform share handlers and routes share requests to them. Handlers are registered
 * by platform id in a concurrent map. share wraps the caller's callback so each event is also
 * logged to Analytics. It then sends ids listed in PLATFORM_IDS through PlatformShareHandler and
 * all others to the registered handler, but only after canShareRequest validates the request with
 * isValidRequest and asks the handler through checkShareEnable. Capability checks report their
 * answer to Analytics on a background thread via ThreadUtils. setHost stores the image processor
 * that ShareHelper uses for image shares and runs module setup. The single instance is reached
 * through getInstance.
 */
package com.kwai.middleware.sharekit;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.sharekit.common.ShareException;
import com.kwai.middleware.sharekit.model.ShareRequestBase;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.GsonHolder;
import common.Preconditions;
import platform.Analytics;
import platform.PlatformShareHandler;
import platform.ShareInitializer;
import app.share8.ShareCallback;
import app.share8.ShareHandler;
import app.share8.ShareImageProcessor;
import threading.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareKitManager {
    /**
     * Platform ids handled by the system share path; share checks them through isSystemPlatform
     * and bypasses registered handlers for them.
     */
    public static final int[] PLATFORM_IDS = {202, 203};
    public static final String MODULE_NAME = "sharekit";
    public static final String TAG = "ShareKitManager";
    /**
     * Image processor that ShareHelper.getShareImageFile saves images through; null until setHost
     * runs.
     */
    public ShareImageProcessor host;
    /**
     * Keyed by platform id; ConcurrentHashMap allows registration and lookup from different
     * threads and rejects null handlers.
     */
    public Map<Integer, ShareHandler> platformApis = new ConcurrentHashMap<>();

    /**
     * The nested holder class is initialised on first use, so the instance is created lazily and
     * once, under the JVM's class-initialisation locking.
     */
    public static final class SingletonHolder {
        public static final ShareKitManager INSTANCE = new ShareKitManager();

        public static ShareKitManager getInstance() {
            return INSTANCE;
        }
    }

    public static ShareKitManager getInstance() {
        Object apply = PatchProxy.apply(null, null, ShareKitManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ShareKitManager) apply;
        }
        return SingletonHolder.getInstance();
    }

    public ShareKitManager() {
    }

    /**
     * Example payload for platform 202 with the app installed: {"installed":true,"platform":202},
     * logged as share_app_installed.
     */
    public static void reportAppInstalled(boolean z, int i) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("installed", z);
        jsonObject.addProperty("platform", i);
        Analytics.getInstance().logEvent("share_app_installed", jsonObject.toString());
    }

    /**
     * Logs the outcome of checkShareEnable together with the inputs that produced it, under
     * share_enable.
     */
    public static void reportShareEnable(boolean z, int i, int i2, boolean z2, boolean z3) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("enable", z);
        jsonObject.addProperty("platform", i);
        jsonObject.addProperty("shareType", i2);
        jsonObject.addProperty("throughSystemShare", z2);
        jsonObject.addProperty("onlyClientShare", z3);
        Analytics.getInstance().logEvent("share_enable", jsonObject.toString());
    }

    public ShareImageProcessor getHost() {
        return this.host;
    }

    @Nullable
    public ShareHandler getApi(int i) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, ShareKitManager.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ShareHandler) applyOneRefs;
            }
        }
        return this.platformApis.get(Integer.valueOf(i));
    }

    /**
     * Client-only requests and platforms whose app is not installed fail at once with false;
     * otherwise the share is handed off and true is returned even if PlatformShareHandler.share
     * throws, the throwable going to onFailed.
     */
    public final boolean shareThroughSystem(int i, FragmentActivity fragmentActivity, ShareRequestBase shareRequestBase, ShareCallback shareCallback) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(Integer.valueOf(i), fragmentActivity, shareRequestBase, shareCallback, this, ShareKitManager.class, "13");
            if (applyFourRefs != PatchProxyResult.class) {
                return ((Boolean) applyFourRefs).booleanValue();
            }
        }
        PlatformShareHandler platformShareHandler = new PlatformShareHandler(i);
        if (shareRequestBase.isOnlyClientShare() || !platformShareHandler.isAppInstalled()) {
            shareCallback.onFailed(new Throwable("system share, app is not installed"));
            return false;
        }
        try {
            platformShareHandler.share(fragmentActivity, shareRequestBase, shareCallback);
        } catch (Throwable th) {
            shareCallback.onFailed(th);
        }
        return true;
    }

    public void setHost(ShareImageProcessor shareImageProcessor) {
        // applyVoidOneRefs returns true when a patch handled the call; otherwise the host is
        // stored, ShareInitializer setup runs and the module version is registered with Azeroth.
        if (!PatchProxy.applyVoidOneRefs(shareImageProcessor, this, ShareKitManager.class, "2")) {
            this.host = shareImageProcessor;
            ShareInitializer.init();
            Azeroth.get().getVersionRegistry().register(MODULE_NAME, "1.2.1-rc");
        }
    }

    /**
     * True only when a handler is registered for the id and reports itself supported; the
     * Analytics report runs later on another thread and is not awaited.
     */
    public boolean checkAppInstalled(final int i) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, ShareKitManager.class, "7");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
        }
        ShareHandler api = getApi(i);
        final boolean z = api != null && api.isSupported();
        ThreadUtils.execute(() -> reportAppInstalled(z, i));
        return z;
    }

    /**
     * Linear scan of PLATFORM_IDS: 202 gives true, 201 gives false.
     */
    public boolean isSystemPlatform(int i) {
        int[] iArr = PLATFORM_IDS;
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * A request is valid only if it is non-null, its share type is within 1 to 7 inclusive and it
     * carries a message; type 0 or 8 fails.
     */
    public final boolean isValidRequest(ShareRequestBase shareRequestBase) {
        Object applyOneRefs = PatchProxy.applyOneRefs(shareRequestBase, this, ShareKitManager.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (shareRequestBase == null) {
            return false;
        }
        if (shareRequestBase.getShareType() < 1 || shareRequestBase.getShareType() > 7) {
            return false;
        }
        if (shareRequestBase.getMessage() != null) {
            return true;
        }
        return false;
    }

    @Nullable
    public ShareHandler registerApi(int i, @NonNull ShareHandler shareHandler) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), shareHandler, this, ShareKitManager.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (ShareHandler) applyTwoRefs;
            }
        }
        // The explicit null check runs in debug mode only; in other builds a null handler still
        // fails inside ConcurrentHashMap.put with NullPointerException.
        if (Azeroth.get().isDebugMode()) {
            Preconditions.checkNotNull(shareHandler);
        }
        return this.platformApis.put(Integer.valueOf(i), shareHandler);
    }

    /**
     * Unless the activity is null, onStart fires first. After it comes a system-platform share, a registered handler, or
     * onFailed. The return value is true once a share was handed off, even if it then failed.
     */
    public boolean share(FragmentActivity fragmentActivity, final int i, @NonNull final ShareRequestBase shareRequestBase, @Nullable final ShareCallback shareCallback) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(fragmentActivity, Integer.valueOf(i), shareRequestBase, shareCallback, this, ShareKitManager.class, "12");
            if (applyFourRefs != PatchProxyResult.class) {
                return ((Boolean) applyFourRefs).booleanValue();
            }
        }
        // A null activity is reported to the caller's own callback, outside the Analytics wrapper,
        // so neither share_start nor share_failed is logged.
        if (fragmentActivity == null) {
            if (shareCallback != null) {
                shareCallback.onFailed(new Throwable("activity must not be null"));
            }
            return false;
        }
        if (Azeroth.get().isDebugMode()) {
            Preconditions.checkNotNull(shareRequestBase);
        }
        // Forwards every event to the caller's callback and reports it
        ShareCallback wrappedCallback = new ShareCallback() {

            // Each event is forwarded to the caller if one was given, then logged with the request
            // serialized through Gson on a background thread.
            @Override
            public void onStart() {
                if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onStart();
                    }
                    // toJson runs inside the background task, so the request is serialized as it
                    // stands when that task runs, not when onStart fired.
                    ThreadUtils.execute(() -> Analytics.getInstance().logEventWithParams("share_start", "request", GsonHolder.GSON.toJson(shareRequestBase)));
                }
            }

            @Override
            public void onSuccess() {
                if (!PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    ThreadUtils.execute(() -> Analytics.getInstance().logEventWithParams("share_success", "request", GsonHolder.GSON.toJson(shareRequestBase)));
                }
            }

            @Override
            public void onFailed(Throwable th) {
                if (!PatchProxy.applyVoidOneRefs(th, this, getClass(), "4")) {
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onFailed(th);
                    }
                    // Failures also log the throwable's full stack trace as text.
                    ThreadUtils.execute(() -> Analytics.getInstance().logEventWithParams("share_failed", "request", GsonHolder.GSON.toJson(shareRequestBase), "throwable", Log.getStackTraceString(th)));
                }
            }

            @Override
            public void onCanceled() {
                if (!PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onCanceled();
                    }
                    ThreadUtils.execute(() -> Analytics.getInstance().logEventWithParams("share_canceled", "request", GsonHolder.GSON.toJson(shareRequestBase)));
                }
            }
        };
        // Fired before the request checks, so a rejected request still reports start followed by failed.
        wrappedCallback.onStart();
        // System platforms skip handler lookup and canShareRequest; their result comes from
        // shareThroughSystem.
        if (isSystemPlatform(i)) {
            return shareThroughSystem(i, fragmentActivity, shareRequestBase, wrappedCallback);
        }
        ShareHandler api = getApi(i);
        // A missing handler or a rejected request fails with ShareException and returns false; for
        // a valid request, canShareRequest also logs a share_enable event through
        // checkShareEnable.
        if (api == null || !canShareRequest(i, shareRequestBase)) {
            wrappedCallback.onFailed(new ShareException("IShareApi not found or cannot share. platform: " + i));
            return false;
        }
        try {
            // Exceptions thrown synchronously by the handler become onFailed and the call still
            // returns true; later outcomes depend on the handler calling the wrapper.
            api.share(fragmentActivity, shareRequestBase, wrappedCallback);
        } catch (Throwable th) {
            wrappedCallback.onFailed(th);
        }
        return true;
    }

    /**
     * Asks about a share type alone, with neither the system-share nor the client-only flag set.
     */
    public boolean canShare(int i, int i2) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), Integer.valueOf(i2), this, ShareKitManager.class, "9");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        return checkShareEnable(i, i2, false, false);
    }

    /**
     * True only when a handler exists and its shouldHandle accepts the type and flags; the answer
     * is reported asynchronously under share_enable.
     */
    public boolean checkShareEnable(final int i, final int i2, final boolean z, final boolean z2) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Boolean.valueOf(z2), this, ShareKitManager.class, "8");
            if (applyFourRefs != PatchProxyResult.class) {
                return ((Boolean) applyFourRefs).booleanValue();
            }
        }
        ShareHandler api = getApi(i);
        final boolean z3 = api != null && api.shouldHandle(i2, z, z2);
        ThreadUtils.execute(() -> reportShareEnable(z3, i, i2, z, z2));
        return z3;
    }

    /**
     * Invalid requests return false before checkShareEnable, so they produce no share_enable
     * report; valid ones are checked with the request's own flags, e.g. a type 3 request with
     * throughSystemShare set asks shouldHandle(3, true, onlyClientShare).
     */
    public boolean canShareRequest(int i, @NonNull ShareRequestBase shareRequestBase) {
        if (PatchProxy.isSupport(ShareKitManager.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), shareRequestBase, this, ShareKitManager.class, "10");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        if (Azeroth.get().isDebugMode()) {
            Preconditions.checkNotNull(shareRequestBase);
        }
        if (!isValidRequest(shareRequestBase)) {
            return false;
        }
        return checkShareEnable(i, shareRequestBase.getShareType(), shareRequestBase.isThroughSystemShare(), shareRequestBase.isOnlyClientShare());
    }
}
