package app.recycle;

/**
 * Indicates an object that can be explicitly recycled.
 *
 */
public interface Recyclable {

  /**
   * Frees up any resources held by this object.
   */
  void recycle();
}
