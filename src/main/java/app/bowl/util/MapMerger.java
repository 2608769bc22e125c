/*
 * Merges src into target in place, with one named key handled specially: when both maps hold it
 * and both values are maps, target's entry becomes a new map combining the two. A null map, or a
 * key for which TextUtils.k is true, leaves target unchanged.
 */
package app.bowl.util;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MapMerger {
    public static void mergeKeyed(Map<String, Object> target, Map<String, Object> src, String key) {
        if (PatchProxy.applyVoidThreeRefs(target, src, key, null, MapMerger.class, "1")) {
            return;
        }
        if (TextUtils.k(key)) {
            return;
        }
        if (target == null || src == null) {
            return;
        }
        // In this branch target wins on top-level keys: other src keys are copied only when target
        // lacks them.
        if (target.containsKey(key) && src.containsKey(key)) {
            for (String keyInSrc : src.keySet()) {
                if (key.equals(keyInSrc)) {
                    try {
                        Object targetObj = target.get(key);
                        Object srcObj = src.get(key);
                        Map<String, Object> merged = new HashMap<>();
                        if (targetObj instanceof Map && srcObj instanceof Map) {
                            // src goes in first and target second, so target wins on shared inner
                            // keys; src {a:1,b:2} and target {a:9} give {a:9,b:2}.
                            merged.putAll((Map<String, Object>) srcObj);
                            merged.putAll((Map<String, Object>) targetObj);
                            target.put(key, merged);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (!target.containsKey(keyInSrc)) {
                    target.put(keyInSrc, src.get(keyInSrc));
                }
            }
            return;
        }
        // Without the key in both maps, src values overwrite target's.
        target.putAll(src);
    }
}
