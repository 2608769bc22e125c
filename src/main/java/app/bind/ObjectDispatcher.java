/*
 * Declares how data keys are dispatched to registered objects, with an availability check and a
 * reset.
 */
package app.bind;

import javax.annotation.Nonnull;

/**
 * 派发器，用于派发数据给含有某个数据Key的对象
 */
public interface ObjectDispatcher {
  /**
   * 给派发器派发当前的数据Key
   */
  void dispatch(Object ... dataKeys);

  /**
   * 注册关联对象
   */
  void register(@Nonnull Object object);

  /**
   * 判断当前派发器是否可用
   */
  boolean available();

  void reset();
}
