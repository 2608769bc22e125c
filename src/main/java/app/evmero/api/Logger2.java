package app.evmero.api;

/** Logger interface for Evmero lib. */
public interface Logger2 {

  /**
   * 打印日志
   *
   * @param tag 标签
   * @param message 内容
   */
  void log(String tag, String message);

  /**
   * 打印异常
   */
  void logThrowable(Throwable throwable);
}
