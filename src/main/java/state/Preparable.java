/*
 * Setup contract that BaseState implements and that StateLiveData holds as its provider.
 */
package state;

public interface Preparable {

  /**
   * 状态初始化
   */
  void prepare();
}
