/*
 * Plain holder of a visibility flag, optional text and a pressed flag, with no logic.
 */
package app.mediaconfig;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class ViewState {
  @JvmField
  public boolean visible;

  @JvmField
  @Nullable
  public String text;

  @JvmField
  public boolean pressed;
}
