package app.kxb3;

/**
 * Settings of the kxb bundle service: readiness, support, the experiment switch, caching, debug
 * mode and the retry limit.
 */
public interface KxbSettings {
  boolean isReady();

  void setCacheEnabled(boolean cacheable);

  boolean isExpEnabled();

  boolean isSupported();

  void setDebugMode(boolean debug);

  void setRetryLimit(int limit);

  int getRetryCount();
}
