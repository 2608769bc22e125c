/*
 * Keeps a per-process registry of event flows keyed by a UUID and a flow type, and sends timing
 * notifications to registered listeners. getFlow creates one KsEventFlow per (uuid, type) pair on
 * first use, with the sample rate loaded by setFlowSampleRules. It returns the shared dummy flow
 * instead when the manager is disabled, the uuid is null, or a webview-scoped type is requested
 * under the process UUID. flush and clear take a flow out of the registry. notifyTiming buffers
 * events in a static queue while no listener exists, and the first listener added replays and
 * drains it; setEnabled(true) must come first for flows, listeners or notifications to take
 * effect.
 */
package com.kuaishou.webkit.extension;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KsEventFlowManager {

    /**
     * Guards both sListeners and sEventHistoryQueue, so registering a listener and delivering or
     * buffering a notification never interleave.
     */
    public static final Object sLock;
    public static final ArrayList<KsEventTimingListener> sListeners;
    /**
     * Unbounded: every notifyTiming made while no listener is registered adds one entry here until
     * the first addListener drains it.
     */
    public static final Queue<EventData> sEventHistoryQueue;

    public static final String PROCESS_SCOPE_FLOW_UUID;
    public static final String FLOW_NAME_WEBVIEW_INSTANCE = "webview_instance";
    public static final String FLOW_NAME_CORE_LOAD = "core_load";
    public static final String FLOW_NAME_WEBVIEW_LOAD_URL = "webview_loadurl";
    public static final String FLOW_NAME_CHILD_PROCESS_EVENTS = "child_process_events";
    public static final String FLOW_NAME_CORE_INSTALL = "core_install";
    public static final String FLOW_NAME_WEB_SAFETY = "web_safety";

    static {
        // Sixteen random bytes hashed into a name-based UUID give a value that differs on each
        // class load, identifying this process's flows.
        final SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        PROCESS_SCOPE_FLOW_UUID = UUID.nameUUIDFromBytes(bytes).toString();

        sLock = new Object();
        sListeners = new ArrayList<>();
        sEventHistoryQueue = new ArrayDeque<>();
    }

    public final ConcurrentHashMap<String, KsEventFlow.SampleRate> mSampleRules = new ConcurrentHashMap<>();
    /**
     * Outer key is the flow UUID, inner key the flow type; entries appear in getFlow and leave
     * only per type through flush or clear, so an emptied inner map stays behind.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<FlowType, KsEventFlow>> mEventFlows = new ConcurrentHashMap<>();
    /**
     * Shared fallback flow returned in place of null, so callers can always invoke methods on the
     * result.
     */
    public KsEventFlow mDummyKsEventFlow = new KsEventFlow("dummy", new KsEventFlow.SampleRate(0.0f, 0.0f, 0.0f));
    // 是否启用 KsEventFlow 机制
    // true 表示启用
    // false 表示禁用
    public volatile boolean mEnabled = false;

    public static volatile KsEventFlowManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static KsEventFlowManager getInstance() {
        if (instance == null) {
            synchronized (KsEventFlowManager.class) {
                if (instance == null) {
                    instance = new KsEventFlowManager();
                }
            }
        }
        return instance;
    }

    /**
     * The replay runs only when the list is empty, so just the first listener receives the
     * buffered events, in arrival order, and later listeners get no history. Replayed callbacks
     * run while sLock is held.
     */
    public static void addListener(KsEventTimingListener listener) {
        if (!getInstance().isEnabled()) return;
        if (listener == null) return;
        synchronized (sLock) {
            if (sListeners.contains(listener)) return;
            if (sListeners.isEmpty()) {
                for (EventData data : sEventHistoryQueue) {
                    listener.onTiming(data.flowType, data.uuid);
                }
                sEventHistoryQueue.clear();
            }
            sListeners.add(listener);
        }
    }

    public static void removeListener(KsEventTimingListener listener) {
        if (listener == null) return;
        synchronized (sLock) {
            sListeners.remove(listener);
        }
    }

    public static void notifyTiming(FlowType flowType) {
        notifyTiming(flowType, PROCESS_SCOPE_FLOW_UUID);
    }

    /**
     * With listeners present, each one is called synchronously under sLock; otherwise the event is
     * queued. Example: two calls before any listener leave two queued entries, both delivered to
     * the next addListener.
     */
    public static void notifyTiming(FlowType flowType, String uuid) {
        if (!getInstance().isEnabled()) return;
        synchronized (sLock) {
            if (!sListeners.isEmpty()) {
                for (KsEventTimingListener listener : sListeners) {
                    listener.onTiming(flowType, uuid);
                }
            } else {
                sEventHistoryQueue.add(new EventData(flowType, uuid));
            }
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Names are matched case-insensitively through FlowType.fromKey, so "CORE_LOAD" resolves to
     * CORE_LOAD; a null or unknown name yields the dummy flow.
     */
    public final KsEventFlow getFlowByKey(String name, String uuid) {
        FlowType type = FlowType.fromKey(name);
        if (type == null) {
            new StringBuilder().append("get flow by key failed, key: ").append(name);
            return mDummyKsEventFlow;
        }
        return getFlow(type, uuid);
    }

    /**
     * The rate is read only inside getFlow's creation step, so rules set after a flow exists do
     * not change that flow.
     */
    public final KsEventFlow.SampleRate getFlowSampleRate(FlowType flowType) {
        if (mSampleRules.containsKey(flowType.key())) {
            return mSampleRules.get(flowType.key());
        }
        return KsEventFlow.DEFAULT_SAMPLE_RATE;
    }

    /**
     * Expects an object mapping each flow name to numeric "important", "normal" and "irrelevant"
     * fields, stored as the P0, P1 and P2 rates. A JSONException stops the loop, but entries
     * stored before it are kept.
     */
    public void setFlowSampleRules(JSONObject sampleRuleJsonObj) {
        try {
            Iterator iterator = sampleRuleJsonObj.keys();
            while (iterator.hasNext()) {
                String sampleFlowName = (String) iterator.next();
                JSONObject sampleRateJsonObj = sampleRuleJsonObj.getJSONObject(sampleFlowName);
                float p0SampleRate = (float) sampleRateJsonObj.getDouble("important");
                float p1SampleRate = (float) sampleRateJsonObj.getDouble("normal");
                float p2SampleRate = (float) sampleRateJsonObj.getDouble("irrelevant");
                mSampleRules.put(sampleFlowName, new KsEventFlow.SampleRate(p0SampleRate, p1SampleRate, p2SampleRate));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public KsEventFlow getFlow(FlowType type) {
        return getFlow(type, PROCESS_SCOPE_FLOW_UUID);
    }

    public KsEventFlow getFlow(FlowType type, String uuid) {
        if (uuid == null) {
            return mDummyKsEventFlow;
        }
        if (!mEnabled) {
            return mDummyKsEventFlow;
        }
        // Only this direction is checked: getFlow(WEBVIEW_LOAD_URL) without a uuid gets the dummy,
        // while getFlow(CORE_LOAD) creates a real flow.
        if (uuid.equals(PROCESS_SCOPE_FLOW_UUID) && type.scope() != ScopeType.SCOPE_PROCESS) {
            new StringBuilder().append("get flow error, type: ").append(type.toString()).append(", uuid: ").append(uuid)
                    .append(", process event flow uuid: ").append(PROCESS_SCOPE_FLOW_UUID);
            return mDummyKsEventFlow;
        }

        // computeIfAbsent on both levels makes creation atomic, so concurrent callers for the same
        // pair share one flow.
        return mEventFlows
                .computeIfAbsent(uuid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(type, k -> new KsEventFlow(k.key(), getFlowSampleRate(k)));
    }

    /**
     * Removes the flow and returns {key: flow.toJson()}; a null uuid or a missing map or flow
     * gives an empty object. The next getFlow for that pair starts a fresh flow.
     */
    public JSONObject flush(FlowType type, String uuid) {
        JSONObject ret = new JSONObject();

        if (uuid == null) {
            return ret;
        }

        ConcurrentHashMap<FlowType, KsEventFlow> map = mEventFlows.get(uuid);
        if (map == null) {
            return ret;
        }

        KsEventFlow flow = map.remove(type);
        if (flow == null) {
            return ret;
        }

        try {
            // If serialization fails the flow has already been removed, and the empty object is
            // returned.
            ret.put(type.key(), flow.toJson());
        } catch (JSONException e) {
            new StringBuilder().append("KsEventFlowManager flush exception: ").append(e);
        }

        return ret;
    }

    /**
     * Drops the flow without serializing it, unlike flush.
     */
    public void clear(FlowType type, String uuid) {
        if (uuid == null) {
            return;
        }

        ConcurrentHashMap<FlowType, KsEventFlow> map = mEventFlows.get(uuid);
        if (map == null || map.remove(type) == null) {
            new StringBuilder().append("KsEventFlowManager clear an invalid or non-existent flow, type: ")
                    .append(type.toString()).append(", uuid: ").append(uuid);
        }
    }

    /**
     * Goes through getFlowByKey and therefore getFlow, so asking creates the flow if it does not
     * yet exist.
     */
    public boolean shouldRecordP0(String flowName, String flowUuid) {
        if (!mEnabled) {
            return false;
        }
        KsEventFlow flow = getFlowByKey(flowName, flowUuid);
        return flow != null && flow.shouldRecordP0();
    }

    public boolean shouldRecordP1(String flowName, String flowUuid) {
        if (!mEnabled) {
            return false;
        }
        KsEventFlow flow = getFlowByKey(flowName, flowUuid);
        return flow != null && flow.shouldRecordP1();
    }

    public boolean shouldRecordP2(String flowName, String flowUuid) {
        if (!mEnabled) {
            return false;
        }
        KsEventFlow flow = getFlowByKey(flowName, flowUuid);
        return flow != null && flow.shouldRecordP2();
    }

    public interface KsEventTimingListener {
        void onTiming(FlowType type, String uuid);
    }

    public enum ScopeType {
        SCOPE_PROCESS,
        SCOPE_WEBVIEW
    }

    /**
     * Immutable pair held in the history queue until a listener arrives.
     */
    public static final class EventData {
        public final FlowType flowType;
        public final String uuid;

        public EventData(FlowType flowType, String uuid) {
            this.flowType = flowType;
            this.uuid = uuid;
        }
    }

    /**
     * The scope decides whether a flow type may live under PROCESS_SCOPE_FLOW_UUID in getFlow.
     */
    public enum FlowType {
        WEBVIEW_INSTANCE(FLOW_NAME_WEBVIEW_INSTANCE, ScopeType.SCOPE_WEBVIEW),
        CORE_LOAD(FLOW_NAME_CORE_LOAD, ScopeType.SCOPE_PROCESS),
        WEBVIEW_LOAD_URL(FLOW_NAME_WEBVIEW_LOAD_URL, ScopeType.SCOPE_WEBVIEW),
        CHILD_PROCESS_EVENTS(FLOW_NAME_CHILD_PROCESS_EVENTS, ScopeType.SCOPE_PROCESS),
        CORE_INSTALL(FLOW_NAME_CORE_INSTALL, ScopeType.SCOPE_PROCESS),
        WEB_SAFETY(FLOW_NAME_WEB_SAFETY, ScopeType.SCOPE_WEBVIEW);

        /**
         * Filled in the static block after all constants exist; keys are lowercased so that
         * fromKey can match any casing.
         */
        public static final Map<String, FlowType> NAME_TO_ENUM_MAP = new HashMap<>();

        static {
            for (FlowType type : values()) {
                NAME_TO_ENUM_MAP.put(type.key.toLowerCase(), type);
            }
        }

        public final String key;
        public final ScopeType scope;

        FlowType(String key, ScopeType scope) {
            this.key = key;
            this.scope = scope;
        }

        public static FlowType fromKey(String key) {
            if (key == null) return null;
            return NAME_TO_ENUM_MAP.get(key.toLowerCase());
        }

        public String key() {
            return key;
        }

        public ScopeType scope() {
            return scope;
        }

        @Override
        public String toString() {
            return key + "(" + scope + ")";
        }
    }
}
