/*
 * Static helpers for maps and chance. They read one key from a string map stored in the switch
 * configuration, pair key and value arrays into a HashMap, look up a key with a default, and test
 * a random hit. Each method first checks PatchProxy and returns its result when that result is not
 * PatchProxyResult.class.
 */
package app.util5;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.reflect.TypeReference;

public class MapUtils {

    public static final Random random = new Random();

    /**
     * The anonymous subclass carries the full Map<String, String> type, which getValueFromJson
     * passes to the configuration lookup.
     */
    public static final Type MAP_TYPE = new TypeReference<Map<String, String>>() {
    }.getType();

    /**
     * 从配置中读取 Map 并取出指定键的值
     */
    @Nullable
    public static String getValueFromJson(String configKey, String key) {
        Object result = PatchProxy.applyTwoRefs(configKey, key, null, MapUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // An empty LinkedTreeMap is the default handed to getValue; the result is the value stored
        // under key, or null when the map lacks it.
        return
                SwitchConfigManagerImpl.getInstance()
                        .getValue(configKey, MAP_TYPE, new LinkedTreeMap<String, String>())
                        .get(key);
    }


    public static HashMap<String, Object> toMap(String[] keys, Object[] values) {
        Object result = PatchProxy.applyTwoRefs(keys, values, null, MapUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (HashMap) result;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Pairs are matched by index, and extra items in the longer array are dropped. Pairs with
        // a null key or value are skipped, so keys {"a","b","c"} and values {1,null} give {a=1}. A
        // repeated key keeps its last value.
        int length = Math.min(keys.length, values.length);
        for (int i = 0; i < length; i++) {
            if (!(keys[i] == null || values[i] == null)) {
                map.put(keys[i], values[i]);
            }
        }
        return map;
    }

    public static <T> T getOrDefault(Map map, Object key, T defaultValue) {
        Object result = PatchProxy.applyThreeRefs(map, key, defaultValue, null, MapUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        // The cast is unchecked, so a value of another type is returned as is. The catch handles
        // exceptions from map.get, such as a null map, by returning defaultValue.
        try {
            T value = (T) map.get(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean isHitByChance(@FloatRange(from = 0.0d, to = 1.0d) float percentage) {
        if (PatchProxy.isSupport(MapUtils.class)) {
            Object result = PatchProxy.applyOneRefs(percentage,
                    (Object) null,
                    MapUtils.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // nextFloat is uniform in [0, 1), so 0 never hits, 1 always hits, and 0.25 hits on about a
        // quarter of calls.
        return random.nextFloat() < percentage;
    }
}
