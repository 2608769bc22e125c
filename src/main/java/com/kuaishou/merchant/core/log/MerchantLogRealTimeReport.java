/*
 * Sends merchant log records as analytics events after filtering them. reportLog and reportError
 * check the enable switch and MerchantLogConfig's biz-to-tag map, then run runReport
 * asynchronously. runReport calls sendLogRecord, which builds a JSON object and passes it to
 * AnalyticsTracker. There is also a batch path: FlushTask, once posted on MAIN_HANDLER, reposts
 * itself every DELAY_MILLIS and runs flushMergedLogs on EXECUTOR, which sends PENDING_LOGS as one
 * merged record and clears the list. Several methods first consult PatchProxy and return early
 * when it intercepts the call.
 */
package com.kuaishou.merchant.core.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.StringDef;

import app.merchant.util.AnalyticsTracker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfigManager;

import collection.CollectionUtil;

import json.GsonHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import threading.ThreadPools;

public class MerchantLogRealTimeReport {
    public static final String TAG = "MerchantLogRealTimeReporter";
    public static final String REAL_TIME_LOG_TYPE = "merchant_real_time_log";
    public static final String SWITCH_ENABLE_KEY = "enableMerchantLogRealTimeReport";
    public static final String LOG_COUNT_KEY = "merchantLogCount";

    public static final String TIME_KEY = "merchant_time";
    public static final String BIZ_KEY = "merchant_biz";
    public static final String TAG_KEY = "merchant_tag";
    public static final String MESSAGE_KEY = "merchant_message";
    public static final String LEVEL_KEY = "merchant_level";
    public static final String PARAMS_KEY = "merchant_params";
    public static final String ERROR_KEY = "merchant_error";

    public static int BATCH_SIZE_LIMIT = 200;
    /**
     * Period of FlushTask in milliseconds: after each run it reposts itself this long later, so
     * 3000 gives one flush every three seconds.
     */
    public static int DELAY_MILLIS = 3000;

    public final static  ArrayList<JsonObject> PENDING_LOGS = new ArrayList<>();
    /**
     * Bound to the main looper, so FlushTask reschedules itself on the main thread while the flush
     * work itself runs on EXECUTOR.
     */
    public final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final static ExecutorService EXECUTOR = ThreadPools.newExecutor("merchantLog");

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {LogLevel.DEBUG, LogLevel.ERROR, LogLevel.INFO,
            LogLevel.KEY, LogLevel.VERBOSE, LogLevel.WARN})
    public @interface LogLevel {
        // 分别对应 verbose debug info warn error，为了和Android标准的Log规范相一致
        String VERBOSE = "V";
        String DEBUG = "D";
        String INFO = "I";
        String WARN = "W";
        String ERROR = "E";

        // 重要日志，重点关注
        String KEY = "K";
    }

    private static class FlushTask implements Runnable {

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, FlushTask.class, "1")) {
                return;
            }
            new StringBuilder().append("delayTime arrive：").append(getPendingLogs().size());
            // Flushing is handed to EXECUTOR, then the task reposts itself; without the
            // postDelayed it would run only once.
            getExecutor().execute(FlushTask::flushLogs);
            getMainHandler().postDelayed(this, getDelayMillis());
        }

        private static void flushLogs() {
            flushAllLogs();
        }
    }

    public final static Runnable FLUSH_TASK = new FlushTask();

    public static ArrayList getPendingLogs() {
        return PENDING_LOGS;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static int getDelayMillis() {
        return DELAY_MILLIS;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void flushAllLogs() {
        flushMergedLogs();
    }

    /**
     * Log.getStackTraceString returns an empty string for a null throwable, so records without an
     * error carry "" under ERROR_KEY.
     */
    public static String stackTraceOf(Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, null, MerchantLogRealTimeReport.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return Log.getStackTraceString(throwable);
    }

    /**
     * Null params give an empty string, and so does any exception while copying or serializing;
     * for example {count=2} serializes to {"count":2}.
     */
    public static String serializeParams(Map<String, Object> params) {
        Object result = PatchProxy.applyOneRefs(params, null, MerchantLogRealTimeReport.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (params == null) return "";
        try {
            HashMap<String, Object> paramsCopy = new HashMap<>(params);
            return GsonHolder.GSON.toJson(paramsCopy);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static void runReport(String level, String biz, String tag, String message, Map params, Throwable throwable) {
        sendLogRecord(level, biz, tag, message, params, throwable);
    }

    public static void sendLogRecord(String level, String biz, String tag, String message, Map<String, Object> params, Throwable throwable) {
        if (PatchProxy.isSupport(MerchantLogRealTimeReport.class)
                && PatchProxy.applyVoid(new Object[]{level, biz, tag, message, params, throwable}, null, MerchantLogRealTimeReport.class, "7")) {
            return;
        }
        // Builds one flat JSON object. A null level, biz, tag or message is stored as JSON null,
        // while error and params are strings, "" when absent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(LEVEL_KEY, level);
        jsonObject.addProperty(BIZ_KEY, biz);
        jsonObject.addProperty(TAG_KEY, tag);
        jsonObject.addProperty(MESSAGE_KEY, message);
        jsonObject.addProperty(ERROR_KEY, stackTraceOf(throwable));
        jsonObject.addProperty(PARAMS_KEY, serializeParams(params));
        // Single and merged records alike are sent as a REAL_TIME_LOG_TYPE event with category
        // "ESHOP" and the object as JSON text.
        AnalyticsTracker.trackEventWithCategory(REAL_TIME_LOG_TYPE, jsonObject.toString(), "ESHOP");
    }

    /**
     * Sends all pending records as one INFO record with biz and tag "LogMerge"; two pending
     * objects give the message "[{...},{...}]". This path skips the switch and the biz filter that
     * reportLog applies.
     */
    public static void flushMergedLogs() {
        if (PatchProxy.applyVoid(null, null, MerchantLogRealTimeReport.class, "6")) {
            return;
        }
        if (CollectionUtil.isEmpty(getPendingLogs())) {
            return;
        }
        try {
            JsonArray array = new JsonArray();
            ArrayList<JsonObject> pendingLogs = getPendingLogs();
            for (JsonObject pendingLog : pendingLogs) {
                array.add(pendingLog);
            }
            sendLogRecord(LogLevel.INFO, "LogMerge", "LogMerge",
                    array.toString(), null, null);
            // The list is cleared only after sending returns, so an exception thrown earlier keeps
            // the records for the next flush.
            getPendingLogs().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(@LogLevel String level, String biz, String tag, String message, Throwable throwable) {
        if (PatchProxy.isSupport(MerchantLogRealTimeReport.class)
                && PatchProxy.applyVoid(new Object[]{level, biz, tag, message, throwable}, null, MerchantLogRealTimeReport.class, "3")) {
            return;
        }
        reportLog(level, biz, tag, message, null, throwable);
    }

    public static void reportLog(@LogLevel String level, String biz, String tag, String message, Map<String, Object> params, Throwable throwable) {
        if (PatchProxy.isSupport(MerchantLogRealTimeReport.class)
                && PatchProxy.applyVoid(new Object[]{level, biz, tag, message, params, throwable}, null, MerchantLogRealTimeReport.class, "4")) {
            return;
        }
        // Any exception from the switch lookup, the filter or scheduling is swallowed, so logging
        // never throws into the caller. Failures inside the async task are outside this catch.
        try {
            // The switch defaults to false, so nothing is reported unless the config turns it on.
            boolean enable = SwitchConfigManager.getInstance().getBooleanValue(SWITCH_ENABLE_KEY, false);
            if (!enable) return;
            HashMap<String, List<String>> config = MerchantLogConfig.getInstance().getConfig();
            // For example, with {"order": []} every "order" record is dropped. With {"order":
            // ["pay"]}, tag "pay" is dropped but "ship" is sent. A biz absent from the map is
            // always sent.
            if (config.containsKey(biz)) {
                // 命中配置的 biz：列表为空时全部不上报，否则不上报列表中的 tag
                List<String> tagList = config.get(biz);
                if (tagList == null || tagList.isEmpty() || tagList.contains(tag)) {
                    return;
                }
            }
            // Building and sending the record happen off the caller's thread, so reportLog returns
            // at once.
            ThreadPools.runAsync(() -> runReport(level, biz, tag, message, params, throwable), "merchant-log-report", 2);
        } catch (Exception exception) {
            // 忽略
        }
    }


}
