/*
 * Resolves per-device configuration values from a map of PdyConfigItem entries. Each lookup tries
 * the adapter key, then the device-level key, then the "default" key, and treats a zero or null
 * field as unset. Every method first offers its arguments to PatchProxy and returns that result
 * instead whenever it is anything other than the PatchProxyResult.class marker. The methods differ
 * in the field they read and in what they return when nothing is found.
 */
package app.pdy;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import wsdmodel.PdyConfigItem;
import app.util5.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdyConfigReader {

    // 兜底字段。
    public static final String DEFAULT_KEY = "default";

    public static long getLongValue(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter, long def) {
        // Only the methods that take a default value check isSupport before applying the hook.
        if (PatchProxy.isSupport(PdyConfigReader.class)) {
            Object result = PatchProxy.applyFourRefs(cm, deviceLevel, adapter, def, null, PdyConfigReader.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // For example, an adapter entry with longValue 0 and a device-level entry with 500 give
        // 500. A default entry's value is returned even when it is 0; def is used only when no
        // default entry exists.
        PdyConfigItem item = cm.get(adapter);
        if (item == null || item.longValue == 0) {
            item = cm.get(deviceLevel);
        }
        if (item == null || item.longValue == 0) {
            item = cm.get(DEFAULT_KEY);
            if (item == null) {
                return def;
            }
        }
        return item.longValue;
    }

    // 获取 Long 类型兜底值。
    public static long getLongFallback(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter) {
        Object result = PatchProxy.applyThreeRefs(cm, deviceLevel, adapter, null, PdyConfigReader.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        PdyConfigItem item = cm.get(adapter);
        // Same chain as getLongValue, but it reads longFallback and returns 0 when no default
        // entry exists.
        if (item == null || item.longFallback == 0) {
            item = cm.get(deviceLevel);
        }
        if (item == null || item.longFallback == 0) {
            item = cm.get(DEFAULT_KEY);
            if (item == null) {
                return 0;
            }
        }
        return item.longFallback;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static List<String> getStringList(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter) {
        Object result = PatchProxy.applyThreeRefs(cm, deviceLevel, adapter, null, PdyConfigReader.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }
        PdyConfigItem item = cm.get(adapter);
        // A non-null empty list counts as set and stops the fallback. When nothing is found the
        // method returns a new empty list rather than null.
        if (item == null || item.stringList == null) {
            item = cm.get(deviceLevel);
        }
        if (item == null || item.stringList == null) {
            item = cm.get(DEFAULT_KEY);
            if (item == null || item.stringList == null) {
                return new ArrayList<>();
            }
        }
        return item.stringList;
    }

    public static boolean getEnabled(Map<String, PdyConfigItem> cm, String deviceLevel) {
        Object result = PatchProxy.applyTwoRefs(cm, deviceLevel, null, PdyConfigReader.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Reads only the device-level entry, with no adapter or default fallback; a missing entry
        // means disabled.
        PdyConfigItem item = cm.get(deviceLevel);
        if (null == item) {
            return false;
        }
        return item.enabled;
    }

    public static int getIntValue(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter, int def) {
        if (PatchProxy.isSupport(PdyConfigReader.class)) {
            Object result = PatchProxy.applyFourRefs(cm, deviceLevel, adapter, def, null, PdyConfigReader.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        PdyConfigItem item = cm.get(adapter);
        if (item == null || item.intValue == 0) {
            item = cm.get(deviceLevel);
        }
        if (item == null || item.intValue == 0) {
            item = cm.get(DEFAULT_KEY);
            // Unlike getLongValue, a default entry whose intValue is 0 also yields def.
            if (item == null || item.intValue == 0) {
                return def;
            }
        }
        return item.intValue;
    }

    public static boolean getEnabledByRatio(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter) {
        Object result = PatchProxy.applyThreeRefs(cm, deviceLevel, adapter,  null, PdyConfigReader.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        PdyConfigItem item = cm.get(adapter);
        if (null == item || 0 == item.ratio) {
            item = cm.get(deviceLevel);
        }
        // The default entry's ratio is used as it stands, even when 0; a missing default entry
        // means disabled.
        if (null == item || 0 == item.ratio) {
            item = cm.get(DEFAULT_KEY);
            if (item == null) {
                return false;
            }
        }
        return MapUtils.isHitByChance((float) item.ratio);
    }

    public static double getDoubleValue(Map<String, PdyConfigItem> cm, String deviceLevel, String adapter, double def) {
        if (PatchProxy.isSupport(PdyConfigReader.class)) {
            Object result = PatchProxy.applyFourRefs(cm, deviceLevel, adapter, def, null, PdyConfigReader.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        PdyConfigItem item = cm.get(adapter);
        // Same fallback as getLongValue: a default entry is returned even with value 0, and def is
        // used only when no default entry exists.
        if (null == item ||  0 == item.doubleValue) {
            item = cm.get(deviceLevel);
        }
        if (null == item || 0 == item.doubleValue) {
            item = cm.get(DEFAULT_KEY);
            if (item == null) {
                return def;
            }
        }
        return item.doubleValue;
    }

}
