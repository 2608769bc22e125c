/*
 * Abstract per-object store that files values under either a Class type or a string tag. It
 * answers lookups by type, by tag, or as a typed ValueHolder. Subclasses supply all storage. The
 * two final has-checks rely only on getTypes and getTags, so those sets must list exactly the keys
 * that were put.
 */
package app.bind;

import java.util.Set;

/**
 * 对象管理器，负责将一个对象注册到指定的类型下，并支持获取关联该对象的其它对象
 */
public abstract class ObjectStore {
  /**
   * 根据类型存入一个对象
   */
  public abstract <T> void putObject(Object provider, Class type, T value);

  /**
   * 返回指定对象关联的所有对象
   */
  public abstract Set<Object> getObjects(Object object);

  /**
   * 获取指定类型的对象
   */
  public abstract <T> T getObject(Object objectProvider, Class<T> type);

  /**
   * 根据标记存入一个对象
   */
  public abstract <T> void putObjectByTag(Object objectProvider, String tag, T object);

  /**
   * 根据标记返回指定对象关联的对象
   */
  public abstract <T> T getObjectByTag(Object object, String tag);

  /**
   * 是否存在指定类型的对象
   */
  public final boolean hasObjectOfType(Object object, Class type) {
    // A null type set means the provider has nothing stored, so the check returns false instead of
    // throwing.
    Set<Class> set = getTypes(object);
    return set != null && set.contains(type);
  }

  /**
   * 是否存在指定标记的对象
   */
  public final boolean hasObjectWithTag(Object object, String tag) {
    // Same null rule as hasObjectOfType, applied to the tag set.
    Set<String> set = getTags(object);
    return set != null && set.contains(tag);
  }

  /**
   * 根据标记返回指定类型的持有者
   */
  public abstract <R extends ValueHolder> R getProperty(Object object, String tag, Class type);

  /**
   * 获取指定对象的标记列表
   */
  public abstract Set<String> getTags(Object provider);

  /**
   * 获取指定对象的对象类型列表
   */
  public abstract Set<Class> getTypes(Object provider);
}
