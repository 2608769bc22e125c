package app.bind;

import java.util.Map;

/**
 * 按标记提供对象的Provider
 */
public interface TaggedObjectProvider {
  /**
   * 根据标记获取一个对象
   */
  Object getObjectByTag(String tag);

  /**
   * 获取指定标记的对象，按类型区分
   */
  Map<Class, Object> getObjectsByTag(String tag);
}
