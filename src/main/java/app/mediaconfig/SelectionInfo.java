/*
 * Selection holder in which an index of -1, the default, means nothing is selected.
 */
package app.mediaconfig;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class SelectionInfo {
  @JvmField
  public int index = -1;

  @JvmField
  @Nullable
  public String label;

  public final boolean hasIndex() {
    return index != -1;
  }
}
