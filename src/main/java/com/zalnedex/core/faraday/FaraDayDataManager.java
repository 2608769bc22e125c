/*
 * Collects metrics about UI containers and their views and hands them, as Gson-serialized JSON, to
 * a pluggable FaradayReporter. A caller first calls recordBegin to register a typed record and get
 * its id, then the matching record* method with that id. That method posts work to a background
 * HandlerThread, which fills the record, serializes it and reports it under one of the FARADAY_*
 * event names. Container lifetime is tracked through mContainerReport: recordContainerCreate opens
 * an entry, events for a file with no entry are dropped, and recordContainerDestroy flushes the
 * per-view configs gathered in mConfigMap together with the event counts from mContainerReport and
 * mViewReport. A separate pair of lists captures createView and setData timings for the one bundle
 * chosen by startPerformanceRecord.
 */
package com.zalnedex.core.faraday;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import container.BundleInfo;
import container.FaradayReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import records.BaseRecord;
import records.BridgeCenterRecord;
import records.ContainerDestroyRecord;
import records.CreateViewRecord;
import records.DataProvider;
import records.InvokeJsRecord;
import records.InvokeNativeRecord;
import records.NetworkRecord;
import records.SetDataRecord;
import records.TkBaseBridgeRecord;
import records.UiActionRecord;
import records.ViewSizeRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.DebugLog2;

import app.bridge7.ZalnedexApi;

import debug.DebugSwitch;

import params.ChatParams;

@Keep
public class FaraDayDataManager {
    public static final String TAG = "FaraDayDataManager";
    /**
     * Holds the shared instance that getInstance creates on first use.
     */
    public static FaraDayDataManager sInstance;
    /**
     * Maps a container filename to its views, and each viewKey to a JSONObject of collected facts
     * such as onScreen, setData and onLayoutChange entries; getConfig creates both levels on
     * demand and recordContainerDestroy removes a file's whole entry when it reports it.
     */
    public final Map<String, Map<String, JSONObject>> mConfigMap = new HashMap<>();
    /**
     * A filename being present here is what marks its container as live: recordContainerCreate
     * puts 0, each container-level event adds one, and recordContainerDestroy removes the key,
     * after which isContainerDestroyed returns true and further events for that file are dropped.
     */
    public final Map<String, Integer> mContainerReport = new HashMap<>(); // 容器级别埋点
    /**
     * Counts events per viewKey across containers; recordContainerDestroy removes a key's count
     * when that key appears in the destroyed file's config map and adds it to the reported total.
     */
    public final Map<String, Integer> mViewReport = new HashMap<>(); // view 级别埋点
    //属性性能测试
    public String mStartPerformanceBundleId = "";
    /**
     * Begin and end timestamps, as Pair(first = begin, second = end), for the bundle set by
     * startPerformanceRecord; the setData list below holds the same shape.
     */
    public final List<Pair<Long, Long>> mCreateViewList = new ArrayList<>();
    public final List<Pair<Long, Long>> mSetDataList = new ArrayList<>();

    /**
     * Event names passed as the first argument of FaradayReporter.report, one per kind of record.
     */
    public static final String FARADAY_CREATE_VIEW = "faraday_create_view";
    public static final String FARADAY_SET_DATA = "faraday_set_data";
    public static final String FARADAY_CONTAINER_DESTROY = "faraday_container_destroy";
    public static final String FARADAY_VIEW_SIZE = "faraday_view_size";
    public static final String FARADAY_INVOKE_JS_FUNCTION = "faraday_invoke_js_function";
    public static final String FARADAY_INVOKE_NATIVE_FUNCTION = "faraday_invoke_native_function";
    public static final String FARADAY_BASE_BRIDGE = "faraday_base_bridge";
    public static final String FARADAY_BRIDGE_CENTER = "faraday_bridge_center";
    public static final String FARADAY_NETWORK = "faraday_network";
    public static final String FARADAY_UI_ACTION = "faraday_ui_action";

    /**
     * Background thread that runs each posted record task, so serialization and reporting happen
     * off the caller's thread and in posting order.
     */
    public HandlerThread mHandlerThread;
    /**
     * Null whenever recording is off; each record* method checks it together with mIsRecordEnable
     * before posting, so nothing is queued without a live thread.
     */
    public Handler mHandler;
    /**
     * Left null when metrics were disabled at construction; the record tasks use it to serialize
     * records.
     */
    public Gson mGson;
    /**
     * Records waiting between recordBegin and the matching record* call, keyed by record id; it is
     * a ConcurrentHashMap because recordBegin inserts on the caller's thread while the posted
     * tasks read and remove on the handler thread.
     */
    public Map<Long, BaseRecord> map = new ConcurrentHashMap<>();
    /**
     * Set from DebugSwitch at construction, forced off by setProvider when a provider is present,
     * and changed directly by setRecord.
     */
    public boolean mIsRecordEnable;
    /**
     * A non-null provider turns recording off through setProvider and is what lets isHookEnable
     * return true.
     */
    public DataProvider provider;
    public FaradayReporter faradayReporter;

    /**
     * Creates the instance on first call, checking again inside the class lock so two threads
     * entering together do not both construct it.
     */
    public static FaraDayDataManager getInstance() {
        if (sInstance == null) {
            synchronized (FaraDayDataManager.class) {
                if (sInstance == null) {
                    sInstance = new FaraDayDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * When metrics are disabled the constructor leaves mGson, the thread and the handler null and
     * mIsRecordEnable false. The thread is only started when the debug switch is on, so with the
     * switch off nothing is recorded until setRecord(true) creates it.
     */
    public FaraDayDataManager() {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        mGson = new Gson();
        mIsRecordEnable = DebugSwitch.getInstance().isEnabled();
        DebugLog2.info("Container", TAG, "FaraDayDataManager: " + mIsRecordEnable + ", 0.9.148.0");

        if (mIsRecordEnable) {
            mHandlerThread = new HandlerThread("tk-faraday-report-thread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /**
     * Stores one key/value in the config for filename and viewKey, creating that config if needed;
     * a JSONObject value is stored by reference, so callers can keep adding to it afterwards, as
     * recordSetData and recordViewSize do.
     */
    public void addConfigInfo(@NonNull String filename, @NonNull String viewKey, String key, Object value) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        try {
            JSONObject json = getConfig(filename, viewKey);
            json.put(key, value);
        } catch (Throwable e) {
            DebugLog2.error("Container", TAG, "addConfigInfo exception", e);
        }
    }

    /**
     * Appends a timing only for the bundle chosen by startPerformanceRecord; for example, after
     * startPerformanceRecord("b1"), addCreateViewCost("b1", 100, 180) adds (100, 180) while a call
     * for "b2" is ignored.
     */
    public void addCreateViewCost(String bundleId, long beginRenderTime, long endRenderTime) {
        if (mStartPerformanceBundleId.equals(bundleId)) {
            mCreateViewList.add(new Pair<>(beginRenderTime, endRenderTime));
        }
    }

    /**
     * Adds one event to the per-view count when viewKey is non-empty, otherwise to the container
     * count for fileName; a view key seen for the first time starts at 1, so two calls with "v"
     * leave mViewReport at 2. The container branch expects fileName to already be in
     * mContainerReport, which the record tasks ensure by checking isContainerDestroyed first. The
     * return value is always 0.
     */
    public final int addReportCnt(@NonNull String fileName, @Nullable String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return 0;
        }
        if (!TextUtils.isEmpty(viewKey)) {
            if (!mViewReport.containsKey(viewKey)) {
                mViewReport.put(viewKey, 1);
            } else {
                int result = mViewReport.get(viewKey);
                result++;
                mViewReport.put(viewKey, result);
            }
        } else {
            int result = mContainerReport.get(fileName);
            result++;
            mContainerReport.put(fileName, result);
        }
        return 0;
    }

    /**
     * Same bundle filter as addCreateViewCost, feeding mSetDataList instead.
     */
    public void addSetDataCost(String bundleId, long beginRenderTime, long endRenderTime) {
        if (mStartPerformanceBundleId.equals(bundleId)) {
            mSetDataList.add(new Pair<>(beginRenderTime, endRenderTime));
        }
    }

    /**
     * Writes the view's own sizes and its parent's into param. layout_width and layout_height are
     * the requested LayoutParams values, which can be MATCH_PARENT (-1) or WRAP_CONTENT (-2),
     * while width and height are the measured pixel sizes. Each group is written only when the
     * matching LayoutParams is non-null, and any exception is logged rather than thrown.
     */
    public final void collectViewInfo(@NonNull ViewGroup viewGroup,
                                 @NonNull JSONObject param) {
        try {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            if (layoutParams != null) {
                param.put("layout_width", layoutParams.width);
                param.put("layout_height", layoutParams.height);
                param.put("width", viewGroup.getWidth());
                param.put("height", viewGroup.getHeight());

            }
            ViewGroup parentView;
            if (viewGroup.getParent() != null) {
                // The parent is cast to ViewGroup; if that cast fails, the catch below logs it and
                // param keeps only the view's own sizes.
                parentView = (ViewGroup) viewGroup.getParent();
                ViewGroup.LayoutParams parentLp = parentView.getLayoutParams();
                if (parentLp != null) {
                    param.put("parent_layout_width", parentLp.width);
                    param.put("parent_layout_height", parentLp.height);
                    param.put("parent_width", parentView.getWidth());
                    param.put("parent_height", parentView.getHeight());
                }
            }
        } catch (Throwable e) {
            DebugLog2.error("Container", TAG, "collectViewInfo exception", e);
        }
    }


    /**
     * Returns false when the view has no config yet, because getConfig then creates an empty one
     * and optBoolean defaults to false.
     */
    public final boolean configIsOnScreen(@NonNull String fileName, @NonNull String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return false;
        }
        JSONObject json = getConfig(fileName, viewKey);
        return json.optBoolean("onScreen");
    }

    /**
     * Returns the mutable config for the pair, creating the file map and the view entry on first
     * use, so callers get null only when metrics are disabled; the returned object is the one
     * stored in mConfigMap and later flushed by recordContainerDestroy.
     */
    public final JSONObject getConfig(@NonNull String fileName, @NonNull String viewKey) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return null;
        }
        Map<String, JSONObject> result = mConfigMap.get(fileName);
        if (result == null) {
            result = new HashMap<>();
            mConfigMap.put(fileName, result);
        }
        JSONObject json = result.get(viewKey);
        if (json == null) {
            json = new JSONObject();
            result.put(viewKey, json);
        }
        return json;
    }

    /**
     * Builds a fresh JSONArray on each call without changing mCreateViewList; for example, one
     * pair (100, 180) becomes [{"beginRenderTime":100,"endRenderTime":180}].
     */
    public JSONArray getCreateViewCost() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mCreateViewList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("beginRenderTime", mCreateViewList.get(i).first);
                jsonObject.put("endRenderTime", mCreateViewList.get(i).second);
                jsonArray.put(jsonObject);
            }
        } catch (Throwable e) {
            //ignore
        }
        return jsonArray;
    }

    public DataProvider getProvider() {
        return provider;
    }

    /**
     * Same conversion as getCreateViewCost, but with beginSetDataTime and endSetDataTime keys.
     */
    public JSONArray getSetDataCost() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mSetDataList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("beginSetDataTime", mSetDataList.get(i).first);
                jsonObject.put("endSetDataTime", mSetDataList.get(i).second);
                jsonArray.put(jsonObject);
            }
        } catch (Throwable e) {
            //ignore
        }

        return jsonArray;
    }

    /**
     * True whenever filename has no entry in mContainerReport, which covers both a container that
     * was never created and one already destroyed; with metrics disabled it answers false.
     */
    public final boolean isContainerDestroyed(String filename) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return false;
        }
        return !mContainerReport.containsKey(filename);
    }

    /**
     * Returns true only when a provider is set and bizCode is not "TKEcho"; bizCode is
     * dereferenced only in that case.
     */
    public boolean isHookEnable(String bizCode) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return false;
        }
        if (null != provider) {
            return !bizCode.equals("TKEcho");
        }
        return false;
    }

    /**
     * Walks up getParent to the top of the hierarchy and treats the view as on screen when that
     * top object's toString names ViewRootImpl, the Android class at the root of an attached
     * window; a detached view ends at a parent without that name and yields false.
     */
    public final boolean isOnScreen(ViewGroup viewGroup) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return false;
        }
        ViewParent parent = viewGroup;
        try {
            while (parent.getParent() != null) {
                parent = parent.getParent();
            }
            if (parent.toString().contains("ViewRootImpl")) {
                return true;
            }
        } catch (Throwable e) {
            DebugLog2.error("Container", TAG, "isOnScreen exception", e);
            return false;
        }
        return false;
    }

    public boolean isRecordEnable() {
        return mIsRecordEnable;
    }

    /**
     * Creates an empty record of the given type, stores it in map under its id and returns that id
     * for the matching record* call. It returns -1 when metrics are disabled or the type matches
     * no case. The entry stays in map until a record* method removes it.
     */
    public long recordBegin(DataType type) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return -1L;
        }
        switch (type) {
            case CreateView:
                CreateViewRecord createViewRecord = new CreateViewRecord();
                map.put(createViewRecord.id, createViewRecord);
                return createViewRecord.id;
            case SetData:
                SetDataRecord setDataRecord = new SetDataRecord();
                map.put(setDataRecord.id, setDataRecord);
                return setDataRecord.id;
            case ViewSize:
                ViewSizeRecord viewSizeRecord = new ViewSizeRecord();
                map.put(viewSizeRecord.id, viewSizeRecord);
                return viewSizeRecord.id;
            case InvokeJSFunction:
                InvokeJsRecord invokeJsRecord = new InvokeJsRecord();
                map.put(invokeJsRecord.id, invokeJsRecord);
                return invokeJsRecord.id;
            case InvokeNativeFunction:
                InvokeNativeRecord invokeNativeRecord = new InvokeNativeRecord();
                map.put(invokeNativeRecord.id, invokeNativeRecord);
                return invokeNativeRecord.id;
            case TKBaseBridge:
                TkBaseBridgeRecord tkBaseBridgeRecord = new TkBaseBridgeRecord();
                map.put(tkBaseBridgeRecord.id, tkBaseBridgeRecord);
                return tkBaseBridgeRecord.id;
            case BridgeCenter:
                BridgeCenterRecord bridgeCenterRecord = new BridgeCenterRecord();
                map.put(bridgeCenterRecord.id, bridgeCenterRecord);
                return bridgeCenterRecord.id;
            case TKNetWork:
                NetworkRecord networkRecord = new NetworkRecord();
                map.put(networkRecord.id, networkRecord);
                return networkRecord.id;
            case UserAction:
                UiActionRecord uiActionRecord = new UiActionRecord();
                map.put(uiActionRecord.id, uiActionRecord);
                return uiActionRecord.id;
        }
        return -1;
    }

    /**
     * Posts a task that fills the BridgeCenterRecord registered by recordBegin, reports it as
     * FARADAY_BRIDGE_CENTER and removes it from map; bizCode is stored as the record's bundleId
     * and action as its method. Nothing is posted when the handler is missing or recording is off.
     */
    public void recordBridgeCenterData(final long prepareRecordId, final BundleInfo bundleInfo, final String filename,
                                       final String bizCode,
                                       final String action,
                                       final String params,
                                       final boolean success) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    // A container that was never created or is already destroyed gets no more
                    // events; this check also guarantees that addReportCnt finds filename in
                    // mContainerReport.
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    // A null viewKey makes this event count toward the container total rather than
                    // any view.
                    addReportCnt(filename, null);
                    // The cast expects prepareRecordId to come from recordBegin(BridgeCenter); any
                    // failure is caught and logged below before the remove step runs.
                    BridgeCenterRecord record = (BridgeCenterRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bundleId = bizCode;
                    record.method = action;
                    record.jsParams = params;
                    record.success = success;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordBridgeCenter: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_BRIDGE_CENTER, json);
                    }
                    map.remove(prepareRecordId);
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordBridgeCenter exception", e);
                }
            });
        }
    }

    /**
     * Registers the container with a zero event count, and until this runs every record* task for
     * filename is dropped. Calling it again resets the count to 0.
     */
    public void recordContainerCreate(BundleInfo bundleInfo, String filename) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        mContainerReport.put(filename, 0);
    }

    /**
     * Posts the final report for a container. The task takes the container's event count, removes
     * the container and its configs so later events for it are dropped, and reports each view's
     * config, enriched with app and screen data, under FARADAY_CONTAINER_DESTROY. A second call
     * for the same file finds no entry and does nothing.
     */
    public void recordContainerDestroy(final BundleInfo bundleInfo, int minBundleVersion, String filename) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    ContainerDestroyRecord record = new ContainerDestroyRecord();
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    JSONObject param = new JSONObject();
                    // The destroy event itself counts, so a container with 3 recorded events
                    // reports 4.
                    int reportCnt = mContainerReport.get(filename);
                    reportCnt++;
                    mContainerReport.remove(filename);
                    // Removing rather than reading means each config is reported once and then
                    // released.
                    Map<String, JSONObject> configMap = mConfigMap.remove(filename);
                    if (configMap != null && !configMap.isEmpty()) {
                        for (String key : configMap.keySet()) {
                            JSONObject jsonObject = configMap.get(key);
                            jsonObject.put("appVersion", ChatParams.getInstance().getAppVersion());
                            jsonObject.put("screenWidth", ChatParams.getInstance().getScreenWidth());
                            jsonObject.put("screenHeight", ChatParams.getInstance().getScreenHeight());
                            jsonObject.put("density", ChatParams.getInstance().getDensity());
                            if (minBundleVersion > 0) {
                                jsonObject.put("minBundleVersionCode", minBundleVersion);
                            }
                            jsonObject.put("bundleVersionCode", record.bundleVersion);
                            // A config key without a count in mViewReport counts as zero views.
                            Integer viewCnt = mViewReport.remove(key);
                            if (viewCnt == null) {
                                viewCnt = 0;
                            }
                            // Each view's total adds its own count to the container's; with
                            // reportCnt 4 and a view count of 2, the view reports 6.
                            jsonObject.put("reportCnt", viewCnt + reportCnt);
                            param.put(key, jsonObject);
                        }
                    }
                    // Round-tripping through a string turns the org.json object into a Gson
                    // JsonObject, so Gson writes jsParams as nested JSON instead of reflecting
                    // over org.json's internal fields.
                    record.jsParams = mGson.fromJson(param.toString(), JsonObject.class);
                    String json = mGson.toJson(record);
                    DebugLog2.info("Container", TAG, "recordContainerDestroy: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_CONTAINER_DESTROY, json);
                    }
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordContainerDestroy exception", e);
                }
            });
        } else {
            // Reached when the handler is gone or recording is off; the container's entries in
            // mContainerReport and mConfigMap are then kept.
            DebugLog2.error("Container", TAG, "recordContainerDestroy: mIsRecordEnable false, "
                    + (null != bundleInfo ? bundleInfo.bundleName : filename), null);
        }
    }

    /**
     * Posts a task that counts the event for viewKey, stores bizCode in the view's config under
     * "viewKey", then fills the CreateViewRecord with the container, view and params and reports
     * it as FARADAY_CREATE_VIEW.
     */
    public void recordCreateView(final long prepareRecordId, BundleInfo bundleInfo,
                                 final String bizCode,
                                 final String filename,
                                 final String viewKey,
                                 final Object[] params) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, viewKey);
                    addConfigInfo(filename, viewKey, "viewKey", bizCode);
                    CreateViewRecord record = (CreateViewRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = bizCode;
                    record.viewKey = viewKey;
                    record.params = params;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordCreateView: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_CREATE_VIEW, json);
                    }
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordCreateView exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that counts the event for viewKey, fills the InvokeJsRecord with the method,
     * callback id, callback payload, params and success flag, reports it as
     * FARADAY_INVOKE_JS_FUNCTION and removes it from map.
     */
    public void recordInvokeJSFunctionData(final long prepareRecordId, BundleInfo bundleInfo,
                                           final String bizCode,
                                           final String filename,
                                           final String viewKey,
                                           final String method,
                                           final String callback,
                                           Object callbackParam,
                                           final Object[] params,
                                           boolean success,
                                           final ViewGroup viewGroup) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, viewKey);
                    InvokeJsRecord record = (InvokeJsRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = bizCode;
                    record.viewKey = viewKey;
                    record.method = method;
                    record.callbackParam = callbackParam;
                    record.callbackId = callback;
                    record.params = params;
                    record.success = success;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordInvokeJSFunction: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_INVOKE_JS_FUNCTION, json);
                    }
                    map.remove(prepareRecordId);
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordInvokeJSFunction exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that fills the InvokeNativeRecord and reports it as
     * FARADAY_INVOKE_NATIVE_FUNCTION; the per-view count is keyed by the bizCode argument, which
     * is also the value stored in record.viewKey, while record.bizCode receives the viewKey
     * argument.
     */
    public void recordInvokeNativeFunction(final long prepareRecordId, BundleInfo bundleInfo,
                                           final String filename,
                                           final String method,
                                           final String callback,
                                           final Object[] params,
                                           Object callbackParam,
                                           boolean success,
                                           final String viewKey,
                                           final String bizCode) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, bizCode);
                    InvokeNativeRecord record = (InvokeNativeRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = viewKey;
                    record.viewKey = bizCode;
                    record.method = method;
                    record.callbackId = callback;
                    record.params = params;
                    record.callbackParam = callbackParam;
                    record.success = success;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordInvokeNativeFunction: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_INVOKE_NATIVE_FUNCTION, json);
                    }
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordInvokeNativeFunction exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that fills the NetworkRecord with the request, flattened headers, response and
     * error, reports it as FARADAY_NETWORK and removes it from map; network events count toward
     * the container, not a view.
     */
    public void recordNetworkData(final long prepareRecordId, BundleInfo bundleInfo,
                                  final String filename,
                                  final String requestUrl,
                                  final String requestType,
                                  final String requestBody,
                                  final Map<String, String> headers,
                                  final String response,
                                  final String error) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, null);
                    NetworkRecord record = (NetworkRecord) map.get(prepareRecordId);

                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.requestUrl = requestUrl;
                    record.requestType = requestType;
                    record.requestBody = requestBody;

                    // Headers become "key=value," pairs in the map's iteration order, so entries
                    // a=1 and b=2 yield "a=1,b=2," or the reverse, always with a trailing comma;
                    // null or empty headers leave the builder empty.
                    StringBuilder builder = new StringBuilder();
                    if (null != headers && !headers.isEmpty()) {
                        for (String key : headers.keySet()) {
                            builder.append(key).append("=").append(headers.get(key));
                            builder.append(",");
                        }
                    }
                    record.headers = builder.toString();
                    record.responseBody = response;
                    record.errorMsg = error;

                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordNetwork: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_NETWORK, json);
                    }
                    map.remove(prepareRecordId);
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordNetwork exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that counts the event for viewKey and captures on-screen state and view sizes
     * into the view's config until the view is first seen on screen. It then fills the
     * SetDataRecord and reports it as FARADAY_SET_DATA.
     */
    public void recordSetData(final long prepareRecordId, BundleInfo bundleInfo,
                              final String bizCode,
                              final String filename,
                              final String viewKey,
                              final Object[] params,
                              final ViewGroup viewGroup) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, viewKey);
                    SetDataRecord record = (SetDataRecord) map.get(prepareRecordId);
                    // Once a config has onScreen true, this block is skipped for that view; while
                    // it is false, each call rechecks visibility and replaces the "setData" entry
                    // with a new object.
                    if (!configIsOnScreen(filename, viewKey)) {
                        boolean isOnScreen = isOnScreen(viewGroup);
                        addConfigInfo(filename, viewKey, "onScreen", isOnScreen);
                        JSONObject param = new JSONObject();
                        param.put("onScreen", isOnScreen);
                        // param is stored before collectViewInfo fills it; because the config
                        // holds the same object, the sizes added next still end up in the config.
                        addConfigInfo(filename, viewKey, "setData", param);
                        collectViewInfo(viewGroup, param);
                    }
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = bizCode;
                    record.viewKey = viewKey;
                    record.params = params;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordSetData: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_SET_DATA, json);
                    }
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordSetData exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that fills the TkBaseBridgeRecord, reports it as FARADAY_BASE_BRIDGE and
     * removes it from map; the string params goes into record.jsParams and the jsParams argument
     * into record.nativeResponse.
     */
    public void recordTKBaseBridge(final long prepareRecordId, BundleInfo bundleInfo,
                                   final String filename,
                                   final String bizCode,
                                   final String method,
                                   final String params,
                                   final Object[] nativeParams,
                                   Object jsParams,
                                   boolean success) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, null);
                    TkBaseBridgeRecord record = (TkBaseBridgeRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = bizCode;
                    record.method = method;
                    record.jsParams = params;
                    record.nativeParams = nativeParams;
                    record.nativeResponse = jsParams;
                    record.success = success;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordTKBaseBridge: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_BASE_BRIDGE, json);
                    }
                    map.remove(prepareRecordId);
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordTKBaseBridge exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that fills the UiActionRecord, with key as actionName and value as actionData,
     * reports it as FARADAY_UI_ACTION and removes it from map; the event counts toward the
     * container rather than viewKey.
     */
    public void recordTKUIAction(long prepareRecordId, BundleInfo bundleInfo, String filename, String viewKey, List data, String key, String value) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, null);
                    UiActionRecord record = (UiActionRecord) map.get(prepareRecordId);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.params = data;
                    record.containerName = filename;
                    record.actionName = key;
                    record.viewKey = viewKey;
                    record.actionData = value;

                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordTK UI Action: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_UI_ACTION, json);
                    }
                    map.remove(prepareRecordId);
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordTKUIAction exception", e);
                }
            });
        }
    }

    /**
     * Posts a task that counts the event for viewKey and stores a fresh layout snapshot in the
     * view's config under "onLayoutChange" plus the record id. Record 42 therefore writes
     * "onLayoutChange42", so successive layouts never overwrite each other. The task then reports
     * the bounds as FARADAY_VIEW_SIZE.
     */
    public void recordViewSize(final long prepareRecordId, BundleInfo bundleInfo,
                               final String bizCode,
                               final String filename,
                               final String viewKey,
                               final int left,
                               final int top,
                               final int right,
                               final int bottom,
                               final ViewGroup viewGroup) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        if (null != mHandler && mIsRecordEnable) {
            mHandler.post(() -> {
                try {
                    if (isContainerDestroyed(filename)) {
                        return;
                    }
                    addReportCnt(filename, viewKey);
                    ViewSizeRecord record = (ViewSizeRecord) map.get(prepareRecordId);
                    JSONObject param = new JSONObject();
                    addConfigInfo(filename, viewKey, "onLayoutChange" + record.id, param);
                    collectViewInfo(viewGroup, param);
                    if (null != bundleInfo) {
                        record.bundleName = bundleInfo.bundleName;
                        record.bundleVersion = bundleInfo.bundleVersion;
                    }
                    record.containerName = filename;
                    record.bizCode = bizCode;
                    record.viewKey = viewKey;
                    record.left = left;
                    record.top = top;
                    record.right = right;
                    record.bottom = bottom;
                    String json = mGson.toJson(record);
                    DebugLog2.debug("Container", TAG, "recordViewSize: " + json);
                    if (faradayReporter != null) {
                        faradayReporter.report(FARADAY_VIEW_SIZE, json);
                    }
                } catch (Throwable e) {
                    DebugLog2.error("Container", TAG, "recordViewSize exception", e);
                }
            });
        }
    }

    /**
     * Installing a provider switches recording off, and clearing it restores the debug switch
     * value. This method does not create the handler thread, so if none exists recording stays
     * inactive until setRecord(true).
     */
    public void setProvider(DataProvider dataProvider) {
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return;
        }
        provider = dataProvider;
        if (null != provider) {
            mIsRecordEnable = false;
        } else {
            mIsRecordEnable = DebugSwitch.getInstance().isEnabled();
        }
        DebugLog2.info("Container", TAG, "setProvider: " + mContainerReport.size() +
                ", " + mContainerReport.keySet());
    }

    /**
     * 设置全局埋点开关
     *
     * @param record true 打开；false 关闭
     */
    public void setRecord(boolean record) {
        // This method does not check isMetricsEnabled, so it can start the thread even when
        // metrics are off; the record* methods still return early in that case.
        DebugLog2.info("Container", TAG, "setRecord: " + mIsRecordEnable + " -> " + record);
        mIsRecordEnable = record;
        // Turning recording on reuses an existing thread and handler and creates only what is
        // missing.
        if (record) {
            if (null == mHandlerThread) {
                mHandlerThread = new HandlerThread("tk-faraday-report-thread");
                mHandlerThread.start();
            }
            if (null == mHandler) {
                mHandler = new Handler(mHandlerThread.getLooper());
            }
        } else {
            // quitSafely lets tasks that are already due run before the looper stops; clearing
            // mHandler makes later record* calls skip posting.
            if (null != mHandlerThread) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            mHandler = null;
        }
    }

    /**
     * A null reporter is allowed; each record task checks for it and then skips only the report
     * step.
     */
    public void setReporter(FaradayReporter reporter) {
        faradayReporter = reporter;
    }

    /**
     * Chooses the one bundle whose timings addCreateViewCost and addSetDataCost keep, discarding
     * the timings gathered so far.
     */
    public void startPerformanceRecord(String bundleId) {
        mStartPerformanceBundleId = bundleId;
        mCreateViewList.clear();
        mSetDataList.clear();
    }
}
