/*
 * Keeps a static name-to-ComponentEntry map that register fills and getIndex queries for an
 * entry's order.
 */
package app.evroza;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

public class ComponentRegistry {
  public static HashMap<String, ComponentEntry> registry = new HashMap<>();

  /**
   * Returns -1 for a null or empty name or one never registered; otherwise it returns the matching
   * entry's order, found by walking the keys.
   */
  public static int getIndex(String name) {
    Object result = PatchProxy.applyOneRefs(name, null, ComponentRegistry.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (TextUtils.isEmpty(name)) {
      return -1;
    }
    ComponentEntry entry;
    for (String key : registry.keySet()) {
      if (key.equals(name)) {
        entry = registry.get(key);
        return entry.order;
      }
    }
    return -1;
  }

  /**
   * A repeated id replaces the earlier entry.
   */
  public static void register(String buttonId, ComponentEntry clazz) {
    if (PatchProxy.applyVoidTwoRefs(buttonId, clazz, null, ComponentRegistry.class, "3")) {
      return;
    }
    registry.put(buttonId, clazz);
  }
}
