/*
 * Sends configured requests ahead of time when a React Native bundle launches, and hands their
 * results to JS promises that may attach before or after the response arrives. prefetch looks up
 * the bundle's request templates, copies them, fills them from the launch options, registers each
 * one as a pending entry and subscribes to its request. deliverResponse and attachPromise meet on
 * that entry, and whichever runs second resolves the promise. A Timer sweep drops entries older
 * than timeoutMs and rejects their promises. The timeout and the templates come from switch config
 * and are reloaded, with the sweep restarted, when the global config changes.
 */
package com.kuaishou.base_rn.init.preload;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.google.gson.reflect.TypeToken;
import com.kuaishou.base_rn.init.network.RequestObservableFactory;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import app.config9.MerchantAppConfig;
import app.config2.SwitchConfigManagerImpl;
import io.reactivex.Observable;
import json.GsonProvider;
import log.KrnLogger;
import app.merchant.StringIds;
import app.resource2.ResourceUtils;
import app.chunk.ResultWrapper;
import util.CollectionUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class PrerequestManager {
    public static final String BUSINESS_KEY = "biz";
    public static final String UNKNOWN_BUSINESS = "unknown";
    public static final String CLIENT_VERSION_KEY = "clientVersion";
    public static final String CLIENT_ID_KEY = "clientId";
    public static final String SHOP_ID_KEY = "shopId";
    public static final String ID_KEY = "id";
    public static final Object SELLER_ID_KEY = "sellerId";
    /**
     * Written as a Long in place of any "?" clientId placeholder.
     */
    public static final long CLIENT_ID_VALUE = 2L;
    public static final String CONFIG_MAP_KEY = "KrnPrerequestConfigMapKey";
    public static final int DEFAULT_TIMEOUT = 3000;
    public static final String TIMEOUT_KEY = "timeout";
    public static final String BUSINESS_MAP_KEY = "KrnPrerequestBusinessMapKey";

    /**
     * Meeting point for one request in flight. callback holds the response once it arrives and
     * promise holds the JS side once it attaches. Both are read and written under this object's
     * own lock.
     */
    public class PendingRequest {
        public long createdAt;
        public ResultWrapper<String> callback;
        public Promise promise;
    }

    /**
     * Replaced rather than reused on each config change.
     */
    public Timer timer = new Timer();

    /**
     * Keyed by the filled-in RequestConfig, so attachPromise finds an entry only for a config that
     * is equal under RequestConfig's equals and hashCode.
     */
    public ConcurrentHashMap<RequestConfig, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> globalParams = new ConcurrentHashMap<>();
    /**
     * Maps bundle id to request templates that still hold "?" placeholders. prefetch only ever
     * works on copies of them.
     */
    public ConcurrentHashMap<String, ArrayList<RequestConfig>> businessConfigs = new ConcurrentHashMap<>();

    /**
     * Both the sweep period and the maximum age of a pending entry, in milliseconds. A value of
     * zero or less turns off the sweep and the pending tracking.
     */
    public int timeoutMs = DEFAULT_TIMEOUT;

    public static PrerequestManager getInstance() {
        Object result = PatchProxy.apply(null, null, PrerequestManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (PrerequestManager) result;
        }
        return PrerequestManager.InstanceHolder.getInstance();
    }

    public PrerequestManager() {
        // Must run before the scheduling below, because it may replace timeoutMs.
        loadConfig();

        SwitchConfigManagerImpl.getInstance().addObserver(CONFIG_MAP_KEY, (key, config) -> restartTimer(key, config));

        if (timeoutMs > 0) {
            // The delay is 0, so the first sweep runs at once and then repeats every timeoutMs. An
            // entry can therefore live up to about twice timeoutMs before it is rejected.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    PrerequestManager.this.removeExpired();
                }
            }, 0, timeoutMs);
        }
    }

    /** The config observer's entry: reloads the config of {@code manager} and restarts its sweep. */
    public static void onConfigChanged(PrerequestManager manager, String key, SwitchConfig config) {
        manager.restartTimer(key, config);
    }

    private void restartTimer(String key, SwitchConfig config) {
        // The observer fires only for CONFIG_MAP_KEY, but loadConfig also rereads
        // BUSINESS_MAP_KEY.
        loadConfig();

        timer.cancel();
        // a cancelled Timer cannot be rescheduled
        timer = new Timer();

        // If the new timeout is zero or less, no sweep is scheduled and addPendingRequest stops
        // tracking.
        if (timeoutMs > 0) {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    PrerequestManager.this.removeExpired();
                }
            }, 0, timeoutMs);
        }
    }

    private void onResponse(RequestConfig config, ResultWrapper response) throws Exception {
        deliverResponse(config, response);
    }

    private void onError(RequestConfig config, Throwable e) throws Exception {
        KrnLogger.e(e.getMessage());

        rejectRequest(config);
    }

    public final void prepareConfig(RequestConfig config, LaunchModel launchModel) {
        if (PatchProxy.applyVoidTwoRefs(config, launchModel, this, PrerequestManager.class, "6")) {
            return;
        }
        // A "?" business name is taken from the launch option biz, or becomes "unknown" when that
        // option is missing or empty.
        if ("?".equals(config.getBusinessName())) {
            String businessName = launchModel.getLaunchOptions().getString(BUSINESS_KEY);
            config.setBusinessName(TextUtils.isEmpty(businessName) ? UNKNOWN_BUSINESS : businessName);
        }

        Map<String, Object> params = config.getParams();
        // Fills params in place, so config has to be a copy and not a stored template.
        resolvePlaceholders(params, launchModel);
    }

    public void addPendingRequest(RequestConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, PrerequestManager.class, "8")) {
            return;
        }
        // Without a positive timeout nothing is tracked, so a later response or promise finds no
        // entry.
        if (config == null || timeoutMs <= 0) {
            return;
        }

        PendingRequest request = new PendingRequest();
        request.callback = null;
        request.createdAt = System.currentTimeMillis();
        request.promise = null;
        // callback and promise both start as null. The first of deliverResponse or attachPromise
        // fills its own field, and the second one settles the promise.
        pendingRequests.put(config, request);
    }

    /**
     * Copies through a Java serialization round trip, so the elements and their nested params must
     * be Serializable. On any failure it returns an empty list, and prefetch then sends nothing.
     */
    public final <T> ArrayList<T> deepCopy(ArrayList<T> src) {
        Object result = PatchProxy.applyOneRefs(src, this, PrerequestManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (ArrayList<T>) result;
        }
        ArrayList<T> dst = new ArrayList<>();
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objIn = new ObjectInputStream(byteIn);
            dst = (ArrayList<T>) objIn.readObject();
            return dst;
        } catch (Exception e) {
            return dst;
        }
    }

    public final void loadConfig() {
        if (PatchProxy.applyVoid(null, this, PrerequestManager.class, "1")) {
            return;
        }
        // load global parameters.
        Type mapType = TypeToken.getParameterized(Map.class, String.class, String.class).getType();
        try {
            globalParams.clear();
            globalParams.putAll(SwitchConfigManagerImpl.getInstance().getValue(CONFIG_MAP_KEY, mapType, Collections.emptyMap()));
            // A timeout that is present but not an integer throws here. That leaves timeoutMs
            // unchanged and also skips the business map load below. A missing timeout keeps the
            // previous value rather than DEFAULT_TIMEOUT.
            String timeout = globalParams.get(TIMEOUT_KEY);
            if (!TextUtils.isEmpty(timeout)) {
                timeoutMs = Integer.parseInt(timeout);
            }

            Type listType = TypeToken.getParameterized(ArrayList.class, RequestConfig.class).getType();
            Type businessMapType = TypeToken.getParameterized(Map.class, String.class, listType).getType();
            // Merged without clearing, so a bundle dropped from the config keeps its earlier
            // templates.
            businessConfigs.putAll(SwitchConfigManagerImpl.getInstance().getValue(BUSINESS_MAP_KEY, businessMapType, Collections.emptyMap()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prefetch(LaunchModel launchModel) {
        if (PatchProxy.applyVoidOneRefs(launchModel, this, PrerequestManager.class, "5")) {
            return;
        }
        if (CollectionUtils2.isEmpty(businessConfigs.get(launchModel.getBundleId()))) {
            return;
        }

        // Working on copies keeps the stored templates' placeholders intact for the next launch.
        for (RequestConfig config : deepCopy(businessConfigs.get(launchModel.getBundleId()))) {
            prepareConfig(config, launchModel);
            Observable persistent = RequestObservableFactory.create(config);
            if (persistent == null) {
                KrnLogger.e("request config is not support, check your request config");
                // Ends the whole loop, so later templates of this bundle are not requested.
                // Templates already subscribed carry on.
                return;
            }
            // Registered before subscribing so that a response arriving at once already finds its
            // entry.
            addPendingRequest(config);
            persistent.subscribe(result -> onResponse(config, (ResultWrapper)result),
                    error -> onError(config, (Throwable)error));
        }
    }

    /**
     * Walks the map recursively. Each String value "?" is replaced by the launch option with the
     * same key. When that option is empty, clientVersion falls back to the app version, sellerId
     * and shopId fall back to the id option, and anything else becomes "unknown". For example,
     * {"shopId":"?"} with launch options {id:"42"} becomes {"shopId":"42"}. Other strings are left
     * as they are.
     */
    public final void resolvePlaceholders(Map<String, Object> map, LaunchModel launchModel) {
        if (PatchProxy.applyVoidTwoRefs(map, launchModel, this, PrerequestManager.class, "7")) {
            return;
        }
        for (Map.Entry<String, Object> ent : map.entrySet()) {
            String key = ent.getKey();
            Object val = ent.getValue();
            if (val instanceof String) {
                if ("?".equals(val)) {
                    String value = launchModel.getLaunchOptions().getString(key);
                    if (TextUtils.isEmpty(value)) {
                        if (key.equals(CLIENT_VERSION_KEY)) {
                            value = MerchantAppConfig.getAppVersion();
                        } else if (key.equals(SELLER_ID_KEY)) {
                            //调用方没传sellerId时取id字段
                            value = launchModel.getLaunchOptions().getString(ID_KEY);
                        }else if(key.equals(SHOP_ID_KEY)){
                            value = launchModel.getLaunchOptions().getString(ID_KEY);
                        } else {
                            value = UNKNOWN_BUSINESS;
                        }
                    }
                    if(key.equals(CLIENT_ID_KEY)){
                        //强制clientId=2
                        map.put(CLIENT_ID_KEY,CLIENT_ID_VALUE);
                    }else{
                        map.put(key, value);
                    }
                }
            } else if (val instanceof List) {
                // Each list element is treated as a map and filled in place.
                for (Map<String, Object> item : (List<Map<String, Object>>)val) {
                    resolvePlaceholders(item, launchModel);
                }
            } else if (val instanceof Map) {
                resolvePlaceholders((Map<String, Object>)val, launchModel);
            } else if (val instanceof Double) {
                Double d = (Double) val;
                // Whole values become Long, e.g. 5.0 becomes 5L. 5.3 differs from long 5, so it is
                // kept as Double.
                if (d.doubleValue() == d.longValue()) {
                    map.put(key,d.longValue());
                } else {
                    map.put(key, val);
                }
            }
        }
    }

    /**
     * Returns false when there is no entry for config, whether it was never tracked, already
     * settled or expired, so the caller knows no prefetched result is coming. If the response came
     * first, the promise resolves at once and the entry is removed. Otherwise the promise waits
     * for deliverResponse.
     */
    public boolean attachPromise(RequestConfig config, Promise promise) {
        Object result = PatchProxy.applyTwoRefs(config, promise, this, PrerequestManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        PendingRequest item = pendingRequests.get(config);
        if (item == null) {
            return false;
        }
        synchronized (item) {
            // Rechecks under the lock, because a sweep or a reject may have removed this entry
            // between the get and taking the lock.
            if (pendingRequests.get(config) != item) {
                return false;
            }
            item.promise = promise;
            if (item.callback != null) {
                resolveResponse(item.callback, item.promise);
                pendingRequests.remove(config);
            }
        }
        return true;
    }

    public final void resolveResponse(ResultWrapper<String> response, Promise promise) {
        if (PatchProxy.applyVoidTwoRefs(response, promise, this, PrerequestManager.class, "12")) {
            return;
        }
        // A null body rejects with code "3". Otherwise the body is parsed as a JSON object and
        // passed to the promise as a native map.
        String body = response.getData();
        if (body != null) {
            promise.resolve(Arguments.makeNativeMap(GsonProvider.gson.fromJson(body, Map.class)));
        } else {
            promise.reject("3", "response body is null");
        }
    }

    public void rejectRequest(RequestConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, PrerequestManager.class, "10")) {
            return;
        }
        if (config == null) {
            return;
        }
        PendingRequest item = pendingRequests.get(config);
        if (item != null) {
            synchronized (item) {
                // remove(config, item) succeeds only while this exact entry is still mapped, so
                // the promise is rejected at most once. With no promise attached, the entry is
                // simply dropped and a later attachPromise returns false.
                if (pendingRequests.remove(config, item) && item.promise != null) {
                    item.promise.reject("3", ResourceUtils.getString(StringIds.requestFailed));
                }
            }
        }
    }

    public void deliverResponse(RequestConfig config, ResultWrapper<String> response) {
        if (PatchProxy.applyVoidTwoRefs(config, response, this, PrerequestManager.class, "9")) {
            return;
        }
        if (config == null) {
            return;
        }
        PendingRequest item = pendingRequests.get(config);
        if (item != null) {
            synchronized (item) {
                // Stored even when no promise is attached yet, so attachPromise can resolve from
                // it later.
                item.callback = response;

                // Removing by identity keeps a concurrent sweep from also settling this promise.
                if (item.promise != null && pendingRequests.remove(config, item)) {
                    resolveResponse(response, item.promise);
                }
            }
        }
    }

    public final void removeExpired() {
        if (PatchProxy.applyVoid(null, this, PrerequestManager.class, "2")) {
            return;
        }
        // Keys are collected first and removed afterwards. Expired entries reject any attached
        // promise.
        ArrayList<RequestConfig> expired = new ArrayList<>();

        long current = System.currentTimeMillis();
        for (Map.Entry<RequestConfig, PendingRequest> ent : pendingRequests.entrySet()) {
            // An age at or past timeoutMs counts as expired. With a timeout of 3000, an entry
            // created at 10000 is expired at a sweep time of 13000.
            if (timeoutMs <= (current - ent.getValue().createdAt)) {
                expired.add(ent.getKey());
            }
        }

        for (RequestConfig config : expired) {
            PendingRequest item = pendingRequests.get(config);
            if (item == null) {
                continue;
            }
            // Fetching again and removing by identity skips entries that were settled or replaced
            // since the scan.
            synchronized (item) {
                if (pendingRequests.remove(config, item) && item.promise != null) {
                    item.promise.reject("3", ResourceUtils.getString(StringIds.requestFailed));
                }
            }
        }
    }

    /**
     * The instance is built on first access to this holder class, which runs the constructor's
     * config load and starts the sweep.
     */
    public static class InstanceHolder {
        public static final PrerequestManager INSTANCE = new PrerequestManager();

        public static PrerequestManager getInstance() {
            return INSTANCE;
        }
    }
}
