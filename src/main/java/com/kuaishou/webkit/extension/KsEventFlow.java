/*
 * Records named, timestamped events for one flow into three priority queues and serializes them to
 * JSON. Each queue decides once, when the flow is built, whether it keeps events at all. An
 * EventType constant supplies the tag and picks the queue, and dot routes the event to that queue.
 * dotWithEventReport also hands the tag and extras to BundleConfig.reportEvent. toJson emits the
 * start time, the process name and a "dots" object keyed by tag, where repeated tags are grouped
 * into arrays. The process name and the debug flag are static and shared by every flow.
 */
package com.kuaishou.webkit.extension;

import android.os.Looper;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import oc0.BundleConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsEventFlow {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * With debug off, these rates keep P0 events whenever the manager is enabled, because
     * nextFloat is always below 1.0. P1 and P2 events are never kept, because no draw is below
     * 0.0.
     */
    public static SampleRate DEFAULT_SAMPLE_RATE = new SampleRate(1.0f, 0.0f, 0.0f);
    public static final int EVENT_PRIORITY_P0 = 0;
    public static final int EVENT_PRIORITY_P1 = 1;
    public static final int EVENT_PRIORITY_P2 = 2;
    /**
     * Shared by every flow and event, and read only when JSON is built. Setting it before toJson
     * is enough to tag events recorded earlier, and a null value simply omits the "pcs" key.
     */
    public static String sProcessName = null;
    public String name;
    /**
     * Wall-clock milliseconds taken at the end of the constructor, emitted as "sts".
     */
    public long startTime;
    public DotsMetrics p0Dots;
    public DotsMetrics p1Dots;
    public DotsMetrics p2Dots;
    /**
     * Global override: when true, every queue records whatever its rate, but only while the
     * manager reports enabled.
     */
    public static boolean sDebug = false;

    /**
     * One instance per priority per flow, holding that priority's events and its fixed sampling
     * draw.
     */
    public static class DotsMetrics {
        /**
         * Drawn once in [0, 1), so sampling is decided per flow and priority rather than per
         * event. With rate 0.3, a draw of 0.25 keeps every dot and a draw of 0.6 keeps none.
         */
        public final float random;
        /**
         * Lets dots be added from any thread without locking. Iteration in appendJson is weakly
         * consistent, so an event added during serialization may or may not appear.
         */
        public ConcurrentLinkedQueue<KsEvent> dots;
        public float sampleRate;

        public DotsMetrics(float sampleRate) {
            random = new Random().nextFloat();
            dots = new ConcurrentLinkedQueue<>();
            this.sampleRate = sampleRate;
        }

        /**
         * Returns the timestamp it was given when the event is stored, or -1 when the queue is
         * sampled out. The extra object is stored by reference, not copied.
         */
        public long dot(long ts, String name, JSONObject extra) {
            if (shouldRecord()) {
                KsEvent ksEvent = new KsEvent(ts, name, extra);
                dots.add(ksEvent);
                return ksEvent.ts();
            }
            return -1;
        }

        public Collection<KsEvent> getDots() {
            return dots;
        }

        /**
         * The manager's disabled state outranks debug, and debug outranks the sampling draw. This
         * check runs at every dot and again in appendJson, so toggling either flag between
         * recording and serializing can hide or reveal queued events.
         */
        public boolean shouldRecord() {
            if (!KsEventFlowManager.getInstance().isEnabled()) {
                return false;
            }
            if (sDebug) {
                return true;
            }
            return random < sampleRate;
        }
    }

    /**
     * Three probabilities, expected in 0..1. The flow constructor reads them once, so changing the
     * fields later leaves existing flows untouched.
     */
    public static class SampleRate {
        public SampleRate(float p0, float p1, float p2) {
            p0SampleRate = p0;
            p1SampleRate = p1;
            p2SampleRate = p2;
        }

        public float p0SampleRate;
        public float p1SampleRate;
        public float p2SampleRate;
    }

    /**
     * One recorded occurrence. Its name is not written into its own JSON; appendJson uses it as
     * the key instead.
     */
    public static class KsEvent {
        public long ts;
        public String name;
        public JSONObject extra;
        public boolean isMainThread = false;

        public KsEvent(long ts, String name, JSONObject extra) {
            this.ts = ts;
            this.name = name;
            this.extra = extra;
            // Captured at construction, so it reflects the thread that called dot, not the thread
            // that later serializes.
            this.isMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        public String name() {
            return name;
        }

        public long ts() {
            return ts;
        }

        /**
         * Produces keys ts, pcs, mt and ex. An event with a null or empty extra yields, for
         * example, {"ts":1000,"mt":true} with no "ex".
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("ts", ts);
                if (sProcessName != null) {
                    json.put("pcs", sProcessName);
                }
                json.put("mt", isMainThread);
                if (extra != null && extra.length() > 0) {
                    json.put("ex", extra);
                }
            } catch (JSONException e) {
                // the partially filled object is returned
            }
            return json;
        }
    }

    /**
     * Plain holder with no behaviour here. Its constructor takes flowType, javaPart, uuid, which
     * differs from the field order, so check argument order at call sites.
     */
    public static class JavaPartMetrics {
        public String flowType;
        public String uuid;
        public String javaPart;

        public JavaPartMetrics(String flowType, String javaPart, String uuid) {
            this.flowType = flowType;
            this.javaPart = javaPart;
            this.uuid = uuid;
        }
    }

    /**
     * Each priority's rate goes to its own DotsMetrics with an independent random draw. One flow
     * can therefore keep P0 events while dropping P1. sampleRate must be non-null.
     */
    public KsEventFlow(String name, SampleRate sampleRate) {
        this.name = name;
        p0Dots = new DotsMetrics(sampleRate.p0SampleRate);
        p1Dots = new DotsMetrics(sampleRate.p1SampleRate);
        p2Dots = new DotsMetrics(sampleRate.p2SampleRate);
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Stamps the event with the current wall-clock time and no extras.
     */
    public long dot(EventType eventType) {
        return dot(System.currentTimeMillis(), eventType, null);
    }

    /**
     * Same as the form above, but the extras are attached to the stored event.
     */
    public long dot(EventType eventType, JSONObject extra) {
        return dot(System.currentTimeMillis(), eventType, extra);
    }

    /**
     * Every EventType constant uses priority 0, 1 or 2. The default branch is reached only for a
     * priority without a queue, and it returns -1 just like a sampled-out event.
     */
    public long dot(long ts, EventType eventType, JSONObject extra) {
        switch (eventType.priority()) {
            case EVENT_PRIORITY_P0:
                return p0Dots.dot(ts, eventType.tag(), extra);
            case EVENT_PRIORITY_P1:
                return p1Dots.dot(ts, eventType.tag(), extra);
            case EVENT_PRIORITY_P2:
                return p2Dots.dot(ts, eventType.tag(), extra);
            default:
                break;
        }
        return -1;
    }

    /**
     * The report is sent before, and regardless of, the sampling check. This can return -1 even
     * though the event was reported. The same JSONObject goes to both the report and the stored
     * dot.
     */
    public long dotWithEventReport(EventType eventType, JSONObject eventReportExtra) {
        BundleConfig.reportEvent(eventType.tag(), eventReportExtra);
        return dot(System.currentTimeMillis(), eventType, eventReportExtra);
    }

    public long dotWithEventReport(EventType eventType, String[] eventReportExtra) {
        // An odd-length array returns -1 before anything is reported or recorded. A null array is
        // still reported, with null extras.
        if (eventReportExtra != null && eventReportExtra.length % 2 != 0) {
            return -1;
        }
        JSONObject extra = null;
        try {
            if (eventReportExtra != null) {
                extra = new JSONObject();
                // the array holds key/value pairs; pairs with an empty key or value are skipped
                for (int i = 0; i < eventReportExtra.length; i += 2) {
                    // Example: {"from","feed","id",""} yields {"from":"feed"}. A repeated key
                    // overwrites the earlier value, because put replaces it.
                    if (!TextUtils.isEmpty(eventReportExtra[i]) && !TextUtils.isEmpty(eventReportExtra[i + 1])) {
                        extra.put(eventReportExtra[i], eventReportExtra[i + 1]);
                    }
                }
            }
        } catch (Exception e) {
            // the pairs added so far are still reported
        }
        // Delegates to the JSONObject overload, so sampling and reporting follow its rules.
        return dotWithEventReport(eventType, extra);
    }

    public void dotMultipleEvents(EventType... eventTypes) {
        if (eventTypes == null) {
            return;
        }
        // One timestamp for the whole batch, so events marked together share an identical ts. Each
        // event still goes to its own priority queue and that queue's sampling.
        long tm = System.currentTimeMillis();
        for (EventType eventType : eventTypes) {
            dot(tm, eventType, null);
        }
    }

    /**
     * Lets callers skip building costly extras when the P0 queue would drop the event anyway.
     */
    public boolean shouldRecordP0() {
        return p0Dots.shouldRecord();
    }

    /**
     * Same check as above for the P1 queue.
     */
    public boolean shouldRecordP1() {
        return p1Dots.shouldRecord();
    }

    /**
     * Same check as above for the P2 queue.
     */
    public boolean shouldRecordP2() {
        return p2Dots.shouldRecord();
    }

    /**
     * Merges a queue into extra, keyed by tag. The first event of a tag is stored as an object, a
     * second turns it into [first, second], and later ones are appended. If shouldRecord is now
     * false, the whole queue is skipped even though events were stored. Throws JSONException if a
     * put fails.
     */
    public final void appendJson(DotsMetrics metrics, JSONObject extra) throws JSONException {
        if (!metrics.shouldRecord()) {
            return;
        }
        for (KsEvent event : metrics.getDots()) {
            JSONObject json = event.toJson();
            if (extra.has(event.name())) {
                Object obj = extra.get(event.name());
                JSONArray jsonArray;
                // A value already stored as a single object is wrapped in a new array, which then
                // replaces it under the same key.
                if (obj instanceof JSONArray) {
                    jsonArray = (JSONArray) obj;
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(obj);
                    extra.put(event.name(), jsonArray);
                }
                jsonArray.put(json);
            } else {
                extra.put(event.name(), json);
            }
        }
    }

    /**
     * Builds {"sts":..., "pcs":..., "dots":{...}}. A JSONException stops filling part-way, and
     * whatever was built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONObject dotsJson = new JSONObject();
        try {
            json.put("sts", startTime);
            if (sProcessName != null) {
                json.put("pcs", sProcessName);
            }
            // All three queues write into one dots object, in P0, P1, P2 order. Within a queue,
            // events keep insertion order.
            appendJson(p0Dots, dotsJson);
            appendJson(p1Dots, dotsJson);
            appendJson(p2Dots, dotsJson);
            json.put("dots", dotsJson);
        } catch (JSONException e) {
            // the partially filled object is returned
        }
        return json;
    }

    public String name() {
        return name;
    }

    /**
     * Static, so it renames the process for every flow's next serialization.
     */
    public static void setProcessName(String name) {
        sProcessName = name;
    }

    /**
     * Each constant's tag is both its key under "dots" and the name passed to reportEvent. Its
     * priority picks the queue. Most constants come in begin/end pairs with tags ending in "_b"
     * and "_e".
     */
    public enum EventType {
        CREATE_NON_FIRST_WEBVIEW_BEGIN("c_wv_b", EVENT_PRIORITY_P0),
        CREATE_NON_FIRST_WEBVIEW_END("c_wv_e", EVENT_PRIORITY_P0),
        CREATE_FIRST_WEBVIEW_BEGIN("c_1st_wv_b", EVENT_PRIORITY_P0),
        CREATE_FIRST_WEBVIEW_END("c_1st_wv_e", EVENT_PRIORITY_P0),
        CREATE_WEBVIEW_DELEGATE_BEGIN("c_wv_dlgt_b", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_DELEGATE_END("c_wv_dlgt_e", EVENT_PRIORITY_P1),
        ENSURE_WEBVIEW_PROVIDER_BEGIN("ensure_provider_b", EVENT_PRIORITY_P1),
        ENSURE_WEBVIEW_PROVIDER_END("ensure_provider_e", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_FACTORY_PROVIDER_BEGIN("c_wv_fac_prvdr_b", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_FACTORY_PROVIDER_END("c_wv_fac_prvdr_e", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_PROVIDER_BEGIN("c_wv_prvdr_b", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_PROVIDER_END("c_wv_prvdr_e", EVENT_PRIORITY_P1),
        WEBVIEW_PROVIDER_INIT_BEGIN("wv_prvdr_init_b", EVENT_PRIORITY_P1),
        WEBVIEW_PROVIDER_INIT_END("wv_prvdr_init_e", EVENT_PRIORITY_P1),
        CREATE_CONTENT_SETTINGS_ADAPTER_BEGIN("c_con_set_adapter_b", EVENT_PRIORITY_P1),
        CREATE_CONTENT_SETTINGS_ADAPTER_END("c_con_set_adapter_e", EVENT_PRIORITY_P1),

        INIT_FOR_REAL_BEGIN("init_real_b", EVENT_PRIORITY_P1),
        INIT_FOR_REAL_END("init_real_e", EVENT_PRIORITY_P1),

        START_PROCESS_SYNC_BEGIN("real_start_process_b", EVENT_PRIORITY_P1),
        START_PROCESS_SYNC_END("real_start_process_e", EVENT_PRIORITY_P1),
        CONTENT_START_BEGIN("cn_start_b", EVENT_PRIORITY_P1),
        CONTENT_START_END("cn_start_e", EVENT_PRIORITY_P1),
        FLUSH_STARTUP_TASKS_BEGIN("flush_startup_tsks_b", EVENT_PRIORITY_P1),
        FLUSH_STARTUP_TASKS_END("flush_startup_tsks_e", EVENT_PRIORITY_P1),

        CREATE_AWCONTENTS_BEGIN("c_awcontents_b", EVENT_PRIORITY_P1),
        CREATE_AWCONTENTS_END("c_awcontents_e", EVENT_PRIORITY_P1),

        INIT_AWCONTENTS_BEGIN("awcontents_init_b", EVENT_PRIORITY_P1),
        INIT_AWCONTENTS_END("awcontents_init_e", EVENT_PRIORITY_P1),
        START_AWPROCESS_BEGIN("start_process_b", EVENT_PRIORITY_P1),
        START_AWPROCESS_END("start_process_e", EVENT_PRIORITY_P1),
        START_AWPROCESS_OTHER_BEGIN("start_aw_process_other_b", EVENT_PRIORITY_P1),
        START_AWPROCESS_OTHER_END("start_aw_process_other_e", EVENT_PRIORITY_P1),
        CREATE_BROWSER_CONTEXT_BEGIN("c_bro_cxt_b", EVENT_PRIORITY_P1),
        CREATE_BROWSER_CONTEXT_END("c_bro_cxt_e", EVENT_PRIORITY_P1),

        START_CHROMIUM_BEGIN("start_chr_b", EVENT_PRIORITY_P1),
        START_CHROMIUM_END("start_chr_e", EVENT_PRIORITY_P1),
        LIBRARY_LOADER_ENSURE_INIT_BEGIN("lib_ldr_esr_init_b", EVENT_PRIORITY_P1),
        LIBRARY_LOADER_ENSURE_INIT_END("lib_ldr_esr_init_e", EVENT_PRIORITY_P1),
        INIT_PLAT_SUPPORT_BEGIN("init_sup_b", EVENT_PRIORITY_P1),
        INIT_PLAT_SUPPORT_END("init_sup_e", EVENT_PRIORITY_P1),
        ENSURE_CHROMIUM_STARTED_BEGIN("ensure_chr_start_b", EVENT_PRIORITY_P1),
        ENSURE_CHROMIUM_STARTED_END("ensure_chr_start_e", EVENT_PRIORITY_P1),

        INIT_DEX_PATH_BEGIN("init_dex_path_b", EVENT_PRIORITY_P1),
        INIT_DEX_PATH_END("init_dex_path_e", EVENT_PRIORITY_P1),
        GET_CONTEXT_AND_SET_PROVIDER_BEGIN("g_cxt_and_set_prvdr_b", EVENT_PRIORITY_P1),
        GET_CONTEXT_AND_SET_PROVIDER_END("g_cxt_and_set_prvdr_e", EVENT_PRIORITY_P1),
        GET_PACKAGE_INFO_BEGIN("g_pkg_info_b", EVENT_PRIORITY_P1),
        GET_PACKAGE_INFO_END("g_pkg_info_e", EVENT_PRIORITY_P1),
        LOAD_DEX_BEGIN("l_dex_b", EVENT_PRIORITY_P1),
        LOAD_DEX_END("l_dex_e", EVENT_PRIORITY_P1),
        LOAD_RESOURCES_BEGIN("l_res_b", EVENT_PRIORITY_P1),
        LOAD_RESOURCES_END("l_res_e", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_CONTEXT_WRAPPER_BEGIN("c_wv_cxt_wp_b", EVENT_PRIORITY_P1),
        CREATE_WEBVIEW_CONTEXT_WRAPPER_END("c_wv_cxt_wp_e", EVENT_PRIORITY_P1),
        GET_PROVIDER_CHECK_BEGIN("g_prvdr_chk_b", EVENT_PRIORITY_P1),
        GET_PROVIDER_CHECK_END("g_prvdr_chk_e", EVENT_PRIORITY_P1),
        GET_PROVIDER_CLASS_BEGIN("g_prvdr_cls_b", EVENT_PRIORITY_P1),
        GET_PROVIDER_CLASS_END("g_prvdr_cls_e", EVENT_PRIORITY_P1),
        GET_FACTORY_PROVIDER_METHOD_BEGIN("g_fac_prvdr_mthd_b", EVENT_PRIORITY_P1),
        GET_FACTORY_PROVIDER_METHOD_END("g_fac_prvdr_mthd_e", EVENT_PRIORITY_P1),
        INVOKE_CREATE_FACTORY_PROVIDER_BEGIN("i_c_fac_prvdr_b", EVENT_PRIORITY_P1),
        INVOKE_CREATE_FACTORY_PROVIDER_END("i_c_fac_prvdr_e", EVENT_PRIORITY_P1),

        UNSEAL_BEGIN("unseal_b", EVENT_PRIORITY_P1),
        UNSEAL_END("unseal_e", EVENT_PRIORITY_P1),
        CREATE_SHARED_STATICS_BEGIN("c_shrd_statics_b", EVENT_PRIORITY_P1),
        CREATE_SHARED_STATICS_END("c_shrd_statics_e", EVENT_PRIORITY_P1),

        FACTORY_PROVIDER_KS_SETUP_BEGIN("fac_prvdr_ks_setup_b", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_KS_SETUP_END("fac_prvdr_ks_setup_e", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_AW_INIT_BEGIN("fac_prvdr_aw_init_b", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_AW_INIT_END("fac_prvdr_aw_init_e", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_SET_COMMAND_LINE_BEGIN("fac_prvdr_set_cmd_line_b", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_SET_COMMAND_LINE_END("fac_prvdr_set_cmd_line_e", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_DELETE_DATA_BEGIN("fac_prvdr_dlt_data_b", EVENT_PRIORITY_P1),
        FACTORY_PROVIDER_DELETE_DATA_END("fac_prvdr_dlt_data_e", EVENT_PRIORITY_P1),
        OTHER_INIT_BEGIN("fac_prvdr_oth_init_b", EVENT_PRIORITY_P1),
        OTHER_INIT_END("fac_prvdr_oth_init_e", EVENT_PRIORITY_P1),

        AW_BROWSER_PROCESS_LOAD_LIBRARY_BEGIN("aw_bro_prcs_l_lib_b", EVENT_PRIORITY_P1),
        AW_BROWSER_PROCESS_LOAD_LIBRARY_END("aw_bro_prcs_l_lib_e", EVENT_PRIORITY_P1),

        CORE_INIT_BEGIN("core_init_begin", EVENT_PRIORITY_P0),
        CORE_LOAD_BEGIN("core_load_begin", EVENT_PRIORITY_P0),
        CORE_LOAD_SUCCEED("core_load_succeed", EVENT_PRIORITY_P0),
        CORE_LOAD_FAILED("core_load_failed", EVENT_PRIORITY_P0),
        CORE_LOAD_FAILED_NOT_INSTALLED("core_load_failed_not_installed", EVENT_PRIORITY_P0),
        CORE_LOAD_CHECK_ERROR("core_load_check_error", EVENT_PRIORITY_P0),
        CORE_LOAD_ON_UI_THREAD("core_load_on_ui_thread", EVENT_PRIORITY_P0),
        CORE_LOAD_BEFORE_INIT_KWSDK("core_load_before_init_kwsdk", EVENT_PRIORITY_P0),
        CORE_LOAD_FAILED_MULTI_TIMES("core_load_failed_multi_times", EVENT_PRIORITY_P0),
        CORE_LOAD_BEFORE_INIT_FINISHED("core_load_before_init_finished", EVENT_PRIORITY_P0),
        CORE_INSTALL_WILL_BEGIN("core_install_will_begin", EVENT_PRIORITY_P0),
        CORE_INSTALL_BEGIN("core_install_begin", EVENT_PRIORITY_P0),
        CORE_INSTALL_COPY_OVERRIDED("core_install_copy_overrided", EVENT_PRIORITY_P0),
        CORE_INSTALL_COPY_SUCCEED("core_install_copy_succeed", EVENT_PRIORITY_P0),
        CORE_INSTALL_COPY_FAILED("core_install_copy_failed", EVENT_PRIORITY_P0),
        CORE_START_OPTIMIZE_SERVICE("core_start_optimize_service", EVENT_PRIORITY_P0),
        CORE_START_OPTIMIZE_FAILED("core_start_optimize_failed", EVENT_PRIORITY_P0),
        CORE_OPTIMIZE_BEGIN("core_optimize_begin", EVENT_PRIORITY_P0),
        CORE_OPTIMIZE_SUCCEED("core_optimize_succeed", EVENT_PRIORITY_P0),
        CORE_OPTIMIZE_FAILED("core_optimize_failed", EVENT_PRIORITY_P0),
        CORE_INSTALL_MD5_ERROR("core_install_md5_error", EVENT_PRIORITY_P0),
        CORE_INSTALL_CHECK_SUCCEED("core_install_check_succeed", EVENT_PRIORITY_P0),
        CORE_INSTALL_CHECK_FAILED("core_install_check_failed", EVENT_PRIORITY_P0),
        CORE_OAT_START("core_oat_start", EVENT_PRIORITY_P0),
        CORE_OAT_SKIP("core_oat_skip", EVENT_PRIORITY_P0),
        CORE_OAT_FAILED("core_oat_failed", EVENT_PRIORITY_P0),
        CORE_OAT_ODEX_GEN("core_oat_odex_gen", EVENT_PRIORITY_P0),
        CORE_OAT_VDEX_GEN("core_oat_vdex_gen", EVENT_PRIORITY_P0),
        CORE_OAT_SUCCEED("core_oat_succeed", EVENT_PRIORITY_P0),
        CORE_DELETE_BEGIN("core_delete_begin", EVENT_PRIORITY_P0),
        CORE_DELETE_SUCCEED("core_delete_succeed", EVENT_PRIORITY_P0),
        CORE_DELETE_FAILED("core_delete_failed", EVENT_PRIORITY_P0),
        CORE_VERSION_RESIDUE("core_version_residue", EVENT_PRIORITY_P0),
        CORE_START_RENDERER_SERVICE("core_start_renderer_service", EVENT_PRIORITY_P0),
        CORE_RESTART_RENDERER_SERVICE("core_restart_renderer_service", EVENT_PRIORITY_P0),
        CORE_RENDERER_CONNECT_BEGIN("core_renderer_connect_begin", EVENT_PRIORITY_P0),
        CORE_RENDERER_CONNECTED("core_renderer_connected", EVENT_PRIORITY_P0),
        CORE_RENDERER_CONNECT_TIMEOUT("core_renderer_connect_timeout", EVENT_PRIORITY_P0),
        CORE_RENDERER_PROCESS_FAILED("core_renderer_provider_failed", EVENT_PRIORITY_P0),
        CORE_RENDERER_CRASHED("core_renderer_crash", EVENT_PRIORITY_P0),
        CORE_RENDERER_KILLED("core_renderer_killed", EVENT_PRIORITY_P0),
        CORE_RENDERER_PROCESS_UNRESPONSIVE("core_renderer_process_unresponsive", EVENT_PRIORITY_P0),

        LOAD_URL_ADDITIONAL_HEADERS_BEGIN("l_url_adh_b", EVENT_PRIORITY_P0),
        LOAD_URL_ADDITIONAL_HEADERS_END("l_url_adh_e", EVENT_PRIORITY_P0),
        LOAD_URL_BEGIN("l_url_b", EVENT_PRIORITY_P0),
        LOAD_URL_END("l_url_e", EVENT_PRIORITY_P0),
        NAVIGATION_CONTROLLER_LOADURL_BEGIN("nav_ctrl_l_url_b", EVENT_PRIORITY_P0),
        NAVIGATION_CONTROLLER_LOADURL_END("nav_ctrl_l_url_e", EVENT_PRIORITY_P0),

        AWCONTENTS_LOADURL_BEGIN("awcontents_l_url_b", EVENT_PRIORITY_P0),
        AWCONTENTS_LOADURL_END("awcontents_l_url_e", EVENT_PRIORITY_P0),

        ;

        /**
         * Sent verbatim as a JSON key and report name, so changing one changes what downstream
         * consumers receive.
         */
        public final String tag;
        /**
         * Must be 0, 1 or 2, or dot returns -1 without recording.
         */
        public final int priority;

        EventType(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public int priority() {
            return priority;
        }

        public String tag() {
            return tag;
        }
    }

    /**
     * Global switch applied immediately to every flow, both when recording and when serializing.
     */
    public static void setDebuggingMode(boolean enable) {
        sDebug = enable;
    }
}
