/*
 * Key-based store that hands objects between callers through one static HashMap. put stores an
 * object under a freshly generated key and returns that key. peek reads it back only if it is an
 * instance of the requested class, consume does the same and then deletes the entry, and remove
 * deletes it unconditionally.
 */
package util2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

public class ObjectCache {

  /**
   * Static, so every ObjectCache instance reads and writes the same map.
   */
  public static HashMap<String, Object> CACHE = new HashMap<String, Object>();

  /**
   * Keeps generating keys until it finds one not already in CACHE; on the first pass key is null,
   * so a key is always generated before anything is returned.
   */
  public static String generateKey() {
    Object result = PatchProxy.apply(null, null, ObjectCache.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    } else {
      String key = null;

      do {
        if (key != null && !CACHE.containsKey(key)) {
          return key;
        }

        // The key is the current millisecond count, an underscore, and a random double below 100,
        // for example 1234_56.78.
        key = System.currentTimeMillis() + "_" + Math.random() * 100;
      } while (CACHE.containsKey(key));

      return key;
    }
  }

  public static ObjectCache getInstance() {
    Object result = PatchProxy.apply(null, null, ObjectCache.class, "1");
    if (result != PatchProxyResult.class) {
      return (ObjectCache) result;
    }
    return ObjectCache.InstanceHolder.getInstance();
  }

  public <T> T peek(String key, Class<T> clazz) {
    Object result = PatchProxy.applyTwoRefs(key, clazz, this, ObjectCache.class, "2");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    // Gives null when the key is missing, when the stored value is null, or when the value is not
    // an instance of clazz.
    return (T) (clazz.isInstance(CACHE.get(key)) ? CACHE.get(key) : null);
  }

  public <T> T consume(String key, Class<T> clazz) {
    Object result = PatchProxy.applyTwoRefs(key, clazz, this, ObjectCache.class, "3");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    // The entry is removed only when peek found a value of the requested type, so a value of
    // another type stays in the cache.
    T object = this.peek(key, clazz);
    if (object != null) {
      this.remove(key);
    }

    return object;
  }

  public <T> String put(Object object) {
    Object result = PatchProxy.applyOneRefs(object, this, ObjectCache.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    } else {
      // Each put gets its own new key, so putting the same object twice leaves two entries.
      String key = generateKey();
      CACHE.put(key, object);
      return key;
    }
  }

  public <T> T remove(String key) {
    Object result = PatchProxy.applyOneRefs(key, this, ObjectCache.class, "4");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    // Returns the removed value cast to T without a check, so a wrong T shows up as
    // ClassCastException at the caller's assignment.
    return (T) CACHE.remove(key);
  }

  public static class InstanceHolder {

    public static final ObjectCache INSTANCE = new ObjectCache();

    public static ObjectCache getInstance() {
      return INSTANCE;
    }
  }
}
