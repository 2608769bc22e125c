/*
 * Links the hotfix PatchManager to app logging, stats and push signals. init wires in the event
 * reporter and logger, records the hotfix id, and only then starts the manager.
 * listenForHotfixSignal registers for HOTFIX_SIGNAL; each matching signal asks the manager to
 * trigger a patch and reports receive, success or failure through StatLogger2. PatchLogger
 * prefixes tags and drops every message until KwaiLogInitModule.logReady is set.
 * PatchEventReporter turns each patch event into a JSON value for the same stat channel.
 */
package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.log3.ShopCodebaseLog;
import app.util.StatLogger2;

import com.google.gson.Gson;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.Robust;
import com.kwai.robust2.patchmanager.event.Event;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import patchmanager.PatchEventListener;
import patchmanager.PatchLog;
import patchmanager.PatchManager;

public class RobustHotfixModule {
    /**
     * Read from PatchManager during init, after the manager has been initialised.
     */
    public static String hotfixId;
    public static final String HOTFIX_SIGNAL = "Push.Webserver.client.hotfix";
    public static final String TAG = "q";

    public void listenForHotfixSignal(Application application) {
        KwaiSignalManager.getInstance().registerSignalListener((accountId, signalNo, sigData) -> {
            onSignalReceive(application, signalNo, sigData);
        }, HOTFIX_SIGNAL);
    }

    /**
     * The payload is decoded with the platform default charset. A receive event is always reported
     * first, then either an illegal-signal event, which returns, or a trigger-success event. Any
     * exception reports a trigger failure instead; robustId stays null if reading it was what
     * threw.
     */
    public void onSignalReceive(Application application, String signalNo, byte[] sigData) {
        String robustId = null;
        try {
            robustId = Robust.get().getRobustId(application);
            String payload = new String(sigData);
            ShopCodebaseLog.info(TAG, "signal: " + signalNo + ", info: " + payload);
            reportEvent("Robust2PatchPushReceive", "robustId " + robustId + " signal " + signalNo + " info " + payload);
            // The listener is registered only for HOTFIX_SIGNAL, so this check guards against any
            // other signal number reaching it.
            if (!TextUtils.equals(signalNo, HOTFIX_SIGNAL)) {
                // illegal signal
                reportEvent("Robust2PatchPushIllegalSignal", "robustId " + robustId + " signal " + signalNo + " info " + payload + " as signalErr");
                return;
            }

            PatchManager.getInstance().triggerPatch(null);
            reportEvent("Robust2PatchPushTriggerSuccess", "robustId " + robustId + " signal " + signalNo + " info " + payload);
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "onSignalReceive: ", e);
            reportEvent("Robust2PatchPushTriggerFail", "robustId " + robustId + " scene onSignalReceive error " + e);
        }
    }

    public static void reportEvent(String eventName, String value) {
        StatLogger2.logPair(eventName, value);
    }

    public static class PatchLogger implements PatchLog {
        /**
         * Example: "Patch" becomes "Robust2.Patch".
         */
        public static String buildTag(String tag) {
            return prefixTag(tag);
        }

        public static String prefixTag(String tag) {
            return "Robust2." + tag;
        }

        @Override
        public void info(String tag, String format, Object... args) {
            // Messages sent before logging is ready are discarded, not buffered. Formatting
            // happens only after this check.
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.info(buildTag(tag), String.format(format, args));
        }

        @Override
        public void warnWithThrowable(String tag, Throwable throwable, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.warnWithThrowable(buildTag(tag), String.format(format, args), throwable);
        }

        @Override
        public void debug(String tag, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.debug(buildTag(tag), String.format(format, args));
        }

        @Override
        public void error(String tag, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.errorFormatted(buildTag(tag), String.format(format, args));
        }

        @Override
        public void warn(String tag, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.warn(buildTag(tag), String.format(format, args));
        }

        @Override
        public void infoWithThrowable(String tag, Throwable throwable, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.infoWithThrowable(buildTag(tag), String.format(format, args), throwable);
        }

        @Override
        public void debugWithThrowable(String tag, Throwable throwable, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.debugWithThrowable(buildTag(tag), String.format(format, args), throwable);
        }

        @Override
        public void errorWithThrowable(String tag, Throwable throwable, String format, Object... args) {
            if (!KwaiLogInitModule.logReady) {
                return;
            }
            ShopCodebaseLog.error(buildTag(tag), String.format(format, args), throwable);
        }
    }

    public static class PatchEventReporter implements PatchEventListener {
        /**
         * These names match the literals that onSignalReceive reports.
         */
        public static final String EVENT_TRIGGER_FAIL = "Robust2PatchPushTriggerFail";
        public static final String EVENT_RECEIVE = "Robust2PatchPushReceive";
        public static final String EVENT_TRIGGER_SUCCESS = "Robust2PatchPushTriggerSuccess";
        public static final String EVENT_ILLEGAL_SIGNAL = "Robust2PatchPushIllegalSignal";

        @Override
        public void onEvent(Event event, @NonNull String patchId, Object... args) {
            final Map<String, Object> map = new HashMap<>();
            map.put("robustId", patchId);
            map.put("ReportValue", event.toReportValue());
            String realValue;
            try {
                realValue = new Gson().toJson(map);
            } catch (Exception e) {
                Map<String, Object> errorMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() instanceof Throwable) {
                        // Throwable 直接 toString() 处理
                        errorMap.put(entry.getKey(), entry.getValue().toString());
                    } else {
                        errorMap.put(entry.getKey(), entry.getValue());
                    }
                }
                realValue = new JSONObject(errorMap).toString();
                ShopCodebaseLog.error(PatchLogger.buildTag("PatchEventReporter"),
                        String.format("onEvent exception:%s,realValue=%s", event.getName(), realValue), e);
            }
            reportEvent(event.getName(), realValue);
        }
    }

    public void applyPendingPatch() {
        PatchManager.getInstance().triggerPatch(null);
    }

    public static void init(Context context) {
        // The reporter and logger must be in place before start so that events raised during start
        // are captured.
        PatchManager.getInstance().init(context, new PatchEventReporter(), new PatchLogger());
        hotfixId = PatchManager.getInstance().getHotfixId();
        PatchManager.getInstance().start();
    }

    /**
     * Replaces the logger set in init with a new PatchLogger instance.
     */
    public static void registerLogger() {
        PatchManager.getInstance().setLogger(new PatchLogger());
    }

    public static void registerReporter() {
        PatchManager.getInstance().setEventListener(new PatchEventReporter());
    }
}
