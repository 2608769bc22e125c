/*
 * Wraps one lazily created SharedPreferences file, named by spName, with accessors for strings,
 * JSON objects and Serializable values. Values other than strings are converted to JSON by
 * JsonUtils and stored as strings through putString. They are read back with getString followed by
 * JsonUtils.fromJson. The Serializable variants delegate to putObject and getObject and log any
 * exception through PrivaTor instead of throwing it. Every method first consults PatchProxy, whose
 * true flag or non-sentinel result replaces the normal body.
 */
package app.yoda;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.reflect.Type;

import yodautil.JsonUtils;
import yodautil.PrivaTor;

public class YodaSpUtils {

    /**
     * Cached instance shared by all methods; it is set on the first getPrefs call and never
     * cleared.
     */
    public static SharedPreferences prefs;
    /**
     * Changing spName after prefs is cached has no effect, because getPrefs reads it only while
     * prefs is null.
     */
    public static String spName = "yoda_hybrid_sp";

    /**
     * Synchronized so that concurrent first calls create the cache only once; the context passed
     * on later calls is ignored.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, YodaSpUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences) result;
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString(Context context, String key, String value) {
        if (PatchProxy.applyVoidThreeRefs(
                context, key, value, null, YodaSpUtils.class, "2")) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        // apply schedules the write to disk asynchronously and returns without reporting failure.
        editor.apply();
    }

    @WorkerThread
    public static String getString(Context context, String key) {
        Object result = PatchProxy.applyTwoRefs(context, key, null, YodaSpUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A missing key yields an empty string rather than null, and getObject passes that string
        // on to JsonUtils.fromJson.
        return getPrefs(context).getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        Object result = PatchProxy.applyThreeRefs(context, key, defValue, null, YodaSpUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getPrefs(context).getString(key, defValue);
    }

    public static <T extends Serializable> void putSerializable(Context context, String key, T t) {
        if (PatchProxy.applyVoidThreeRefs(
                context, key, t, null, YodaSpUtils.class, "5")) {
            return;
        }
        try {
            putObject(context, key, t);
        } catch (Exception e) {
            PrivaTor.error(spName, e);
        }
    }

    /**
     * The Class argument serves as the reflective Type that getObject parses against.
     */
    public static <T extends Serializable> T getSerializable(Context context, String key, Class<T> clazz) {
        Object result = PatchProxy.applyThreeRefs(context, key, clazz, null, YodaSpUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        try {
            return getObject(context, key, clazz);
        } catch (Exception e) {
            PrivaTor.error(spName, e);
            return null;
        }
    }

    public static <T> void putObject(Context context, String key, T t) {
        if (PatchProxy.applyVoidThreeRefs(
                context, key, t, null, YodaSpUtils.class, "7")) {
            return;
        }
        // A null value is ignored rather than removing the key, so any previously stored value
        // stays.
        if (t == null) {
            return;
        }
        String result = "";
        // Strings are stored verbatim without JSON quoting; every other value is converted through
        // JsonUtils.toJson.
        if (t instanceof String) {
            result = (String) t;
        } else {
            result = JsonUtils.toJson(t);
        }
        // Logs the full stored text at info level on every write.
        PrivaTor.info(JsonUtils.class.getSimpleName(), "[YodaDebug]GsonUtil.putJson str=" + result);
        putString(context, key, result);
    }

    @Nullable
    public static <T> T getObject(Context context, String key, Type type) {
        Object result = PatchProxy.applyThreeRefs(context, key, type, null, YodaSpUtils.class, "8");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        String json = getString(context, key);

        try {
            T t = JsonUtils.fromJson(json, type);
            // A null parse result and any parse exception both end as null, so callers cannot tell
            // a missing key from unreadable data.
            if (t == null) {
                return null;
            }
            return t;
        } catch (Exception e) {
            PrivaTor.error(spName, e);
            return null;
        }
    }
}
