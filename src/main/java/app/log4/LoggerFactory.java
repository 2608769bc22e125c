/*
 * Builds and caches one LogStore per module name. getLogger returns a cached store when present;
 * otherwise it needs a matching ModuleConfig from KwaiLog.config and a writer from LogFileHelper,
 * then wraps both in a new f_2 whose settings mix per-module and global values. Building a store
 * also resets the global LogSwitch state.
 */
package app.log4;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.io.b_2;
import com.kwai.logger.io.f_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import app.logio.LogFileHelper;
import app.logio.LogWriterConfig;
import app.logio.LogSwitch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerFactory {

    // Loggers cached by module name.
    public static Map<String, LogStore> loggers = new ConcurrentHashMap<>();

    /**
     * Synchronized, so two threads asking for the same uncached module cannot both build a store
     * here; a null moduleName throws NullPointerException at loggers.get because ConcurrentHashMap
     * rejects null keys.
     */
    @API(level = APIAccessLevel.PUBLIC)
    public synchronized static LogStore getLogger(String moduleName) {
        Object result = PatchProxy.applyOneRefs(moduleName, null, LoggerFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (LogStore)result;
        }

        new StringBuilder()
                .append("ObiwanLoggerFactory:getObiwanLogger moduleName:")
                .append(moduleName);
        LogStore cache = loggers.get(moduleName);
        if (cache != null) {
            return cache;
        }
        // The first config whose moduleName equals the request wins; a null list or no match
        // returns null and caches nothing, so a later call repeats the lookup.
        List<ModuleConfig> list = KwaiLog.config.getModuleConfigs();
        ModuleConfig moduleConfig = null;
        if (list != null) {
            for (ModuleConfig config : list) {
                if (config.moduleName.equals(moduleName)) {
                    moduleConfig = config;
                    break;
                }
            }
        }
        if (moduleConfig == null) {
            return null;
        }
        b_2 writer = LogFileHelper.getWriter(moduleName);
        if (writer == null) {
            return null;
        }

        LogWriterConfig.Builder builder = new LogWriterConfig.Builder();
        // Only the console and compression settings come from moduleConfig; size limits,
        // directory, buffering, switch and identity values all come from the global
        // KwaiLog.config.
        builder.consoleEnabled(moduleConfig.consoleEnabled).maxFileSize(KwaiLog.config.getMaxFileSize()).maxFileCount(KwaiLog.config.getMaxFileCount()).logDirectory(KwaiLog.config.getLogDirectory()).compressEnabled(moduleConfig.compressEnabled).bufferSize(KwaiLog.config.getBufferSize()).flushInterval(KwaiLog.config.getFlushInterval()).logSwitchEnabled(KwaiLog.config.isLogSwitchEnabled()).encryptKey(KwaiLog.config.getEncryptKey()).appName(KwaiLog.config.getAppName()).processName(KwaiLog.config.getProcessName()).deviceId(KwaiLog.config.getDeviceId());
        f_2 loggerEngine = new f_2(builder.build(), writer);
        loggers.put(moduleName, loggerEngine);

        // Runs for every newly built store. The switch is off unless KwaiLog.config.isLogSwitchEnabled() is true, in
        // which case it takes the value of KwaiLog.config.isLogSwitchOn().
        if (!KwaiLog.config.isLogSwitchEnabled()) {
            LogSwitch.setEnabled(false);
        } else {
            LogSwitch.setEnabled(KwaiLog.config.isLogSwitchOn());
        }
        return loggerEngine;
    }
}
