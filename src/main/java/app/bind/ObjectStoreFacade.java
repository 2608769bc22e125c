/*
 * Static read-only entry point that forwards each lookup to one shared ObjectStore. setStore must
 * run before any other method, because every method calls store directly.
 */
package app.bind;

import java.util.Set;

/**
 * 对象存储器
 */
public final class ObjectStoreFacade{
  /**
   * Null until setStore runs or the field is assigned directly; shared by all callers.
   */
  public static ObjectStore store;

  public static Set<Object> getObjects(Object object) {
    return store.getObjects(object);
  }

  public static <T> T getObject(Object object, Class<T> type) {
    return store.getObject(object, type);
  }

  public static <T> T getObjectByTag(Object object, String tag) {
    return store.getObjectByTag(object, tag);
  }

  public static boolean hasObjectOfType(Object object, Class type) {
    return store.hasObjectOfType(object, type);
  }

  public static boolean hasObjectWithTag(Object object, String tag) {
    return store.hasObjectWithTag(object, tag);
  }

  /**
   * Unlike ObjectStore.getProperty, this narrows type to Class<R>.
   */
  public static <R extends ValueHolder> R getProperty(Object object, String tag, Class<R> type) {
    return store.getProperty(object, tag, type);
  }

  public static void setStore(ObjectStore store) {
    // A later call replaces the store for every caller at once.
    ObjectStoreFacade.store = store;
  }
}
