/*
 * Static access point for an experiment config, a logger and a shared NonBlockHandler. The config
 * and logger start as default implementations, and each of their methods hands itself to the
 * matching static helper in ExperimentConfigDefaults or GothamLoggerDefaults. Both fields are
 * public and volatile, so other code can swap in its own implementation, and threads reading
 * through the getters see the latest one. The handler is built only when HandlerHolder is first
 * initialized, which getNonBlockHandler triggers unless a patch answers first.
 */
package gotham.logging;

import com.kwai.library.kwaiplayerkit.common.NonBlockHandler;
import com.kwai.library.kwaiplayerkit.log.GothamExperimentUtil;
import com.kwai.library.kwaiplayerkit.log.GothamLoggerDefaults;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import gotham.api.ExperimentConfig;
import gotham.api.ExperimentConfigDefaults;
import gotham.api.GothamLogger;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class GothamLogging {

    /**
     * Each method passes this instance to ExperimentConfigDefaults, so any default lookup that
     * calls back through the interface reaches a replacement only if the field itself is replaced.
     */
    public static volatile ExperimentConfig experimentConfig = new ExperimentConfig() {
        @Override
        public Object getObjectValue(String key, Type type, Object defValue) {
            return ExperimentConfigDefaults.getObjectValue(this, key, type, defValue);
        }

        @Override
        public long getLongValue(String key, long defValue) {
            return ExperimentConfigDefaults.getLongValue(this, key, defValue);
        }

        @Override
        public boolean getBooleanValue(String key, boolean defValue) {
            return ExperimentConfigDefaults.getBooleanValue(this, key, defValue);
        }

        @Override
        public int getIntValue(String key, int defValue) {
            return ExperimentConfigDefaults.getIntValue(this, key, defValue);
        }

        @Override
        public String getStringValue(String key, String defValue) {
            return ExperimentConfigDefaults.getStringValue(this, key, defValue);
        }
    };

    /**
     * Each logging, flag and post method passes this instance to its GothamLoggerDefaults helper
     * with unchanged arguments.
     */
    public static volatile GothamLogger logger = new GothamLogger() {
        @Override
        public void v(String s, String s1) {
            GothamLoggerDefaults.v(this, s, s1);
        }

        @Override
        public boolean isLogEnabled() {
            return GothamLoggerDefaults.isLogEnabled(this);
        }

        @Override
        public boolean isDebugMode() {
            return GothamLoggerDefaults.isDebugMode(this);
        }

        @Override
        public void d(String s, String s1) {
            GothamLoggerDefaults.d(this, s, s1);
        }

        @Override
        public void d(String s, Throwable th2, JSONObject jSONObject) {
            GothamLoggerDefaults.d(this, s, th2, jSONObject);
        }

        @Override
        public void post(Runnable runnable) {
            GothamLoggerDefaults.post(this, runnable);
        }

        @Override
        public void e(String s, String s1) {
            GothamLoggerDefaults.e(this, s, s1);
        }

        @Override
        public void e(String s, String s1, Throwable th2) {
            GothamLoggerDefaults.e(this, s, s1, th2);
        }

        @Override
        public void i(String s, String s1) {
            GothamLoggerDefaults.i(this, s, s1);
        }

        @Override
        public void logCustomEvent(String s, String s1) {
            GothamLoggerDefaults.logCustomEvent(this, s, s1);
        }

        @Override
        public void w(String s, String s1) {
            GothamLoggerDefaults.w(this, s, s1);
        }

        @Override
        public void w(String s, String s1, Throwable th2) {
            GothamLoggerDefaults.w(this, s, s1, th2);
        }
    };

    /**
     * Lazily created holder of the shared handler.
     */
    public static class HandlerHolder {
        /**
         * Built during HandlerHolder's class initialization, which the JVM runs once, under its
         * own lock, on first use of the class. The option from GothamExperimentUtil is read at
         * that moment and kept from then on.
         */
        public static final NonBlockHandler handler =
                new NonBlockHandler("Gotham-playerkit", GothamExperimentUtil.Experiments.nonBlockHandlerOption());

        public HandlerHolder() {
        }

        public static NonBlockHandler getHandler() {
            return handler;
        }
    }

    /**
     * When PatchProxy returns anything other than the PatchProxyResult.class marker, that value is
     * used. Only otherwise is HandlerHolder touched, which builds the handler on the first such
     * call.
     */
    public static NonBlockHandler getNonBlockHandler() {
        Object patchProxyResult = PatchProxy.apply((Object[]) null, (Object) null, GothamLogging.class, "1");
        return patchProxyResult != PatchProxyResult.class ? (NonBlockHandler) patchProxyResult : HandlerHolder.getHandler();
    }

    /**
     * Reads the volatile field, so it returns whichever config was assigned last, or the default
     * one.
     */
    public static ExperimentConfig getExperimentConfig() {
        return experimentConfig;
    }

    /**
     * Reads the volatile field, so it returns whichever logger was assigned last, or the default
     * one.
     */
    public static GothamLogger getLogger() {
        return logger;
    }
}
