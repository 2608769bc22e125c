package app.bind;

/**
 * 一个用于持有值的对象
 */
public interface ValueHolder<T> {
  /**
   * 获取持有的值
   */
  T get();

  /**
   * 设置持有的值
   */
  void set(T value);
}
