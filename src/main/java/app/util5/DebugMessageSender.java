/*
 * Passes a debug log message to a LogReporter loaded by class name, but only in debug builds whose
 * app info reports a test channel. Both the gate and the reporter are computed on the first call
 * and cached in static fields for later calls. The return value tells whether the message reached
 * the reporter.
 */
package app.util5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.info.AppInfoHolder;
import app.info.LogReporter;

public class DebugMessageSender {

    public static Boolean debugEnabled;

    public static LogReporter sender;

    public static Boolean sendDebugMessage(String level, String eventName, String topic,
                                           @Nullable Throwable throwable,
                                           @Nullable Map<String, Object> params,
                                           String message) {
        if (PatchProxy.isSupport(DebugMessageSender.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{level, eventName, topic, throwable, params, message},
                    null,
                    DebugMessageSender.class,
                    "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        LogReporter logReporter;
        try {
            // Null means the gate has not been computed yet. Once it is stored as FALSE, every
            // later call returns false at the next check without loading anything.
            if (debugEnabled == null) {
                debugEnabled = Boolean.valueOf(SystemUtil.isDebugBuild() && AppInfoHolder.getAppInfo()
                        .isTestChannel());
            }
            if (!debugEnabled.booleanValue()) {
                return Boolean.FALSE;
            }
            if (sender == null) {
                // The implementation is located by name at run time. If the class is missing or
                // cannot be created, the exception is caught below, sender stays null, false is
                // returned, and the load is tried again on the next call.
                Class<?> clazz = Class.forName("com.kuaishou.bowl.debug" +
                        ".debugMessage.SendMessageUtilImpl");
                sender = (LogReporter) clazz.newInstance();
            }

            // A null topic, or one the reporter has not enabled, returns false without reporting.
            if (topic != null && sender.isEnabled(topic)) {
                logReporter = sender;
                logReporter.report(level, eventName, topic, throwable, params, message);
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }
}
