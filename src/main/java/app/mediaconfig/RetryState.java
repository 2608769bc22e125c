/*
 * Retry flags, where shouldRetry is true when the retry is forced or enabled with attempts left.
 */
package app.mediaconfig;

import kotlin.jvm.JvmField;

public final class RetryState {
  @JvmField
  public boolean forced;

  @JvmField
  public boolean enabled;

  @JvmField
  public int attempts = -1;

  /**
   * forced wins on its own; otherwise attempts must be above 0, so the default of -1 gives false
   * even when enabled.
   */
  public final boolean shouldRetry() {
    return forced || (enabled && attempts > 0);
  }
}
