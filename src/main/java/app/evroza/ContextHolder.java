/*
 * Holds a Context, which may be null, in a final field; reset does nothing.
 */
package app.evroza;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public final class ContextHolder {
  @Nullable
  public final Context context;

  public ContextHolder(@Nullable Context context) {
    this.context = context;
  }

  public final void reset() {
  }
}
