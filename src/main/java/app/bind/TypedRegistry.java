package app.bind;

import java.util.Set;

/**
 * 注册器，用于注册一个数据的类型和标记信息
 */
public interface TypedRegistry<T> {

  /**
   * 注册数据关键Key
   */
  void put(T key, Object value);

  /**
   * 移除数据关键Key
   */
  void remove(T t);

  /**
   * 获取当前数据Key订阅的所有类型
   */
  Set<Class> getTypes();

  /**
   * 获取当前数据Key订阅的所有标签
   */
  Set<String> getTags();
}
