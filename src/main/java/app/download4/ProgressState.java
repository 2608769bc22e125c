/*
 * Volatile progress and byte count, readable across threads without locking.
 */
package app.download4;

public class ProgressState {

  public volatile float progress;
  public volatile long byteCount;

}
