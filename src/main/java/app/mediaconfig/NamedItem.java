/*
 * Base class holding a nullable name, read and written through final accessors by every subclass.
 */
package app.mediaconfig;

import org.jetbrains.annotations.Nullable;

public abstract class NamedItem {
  @Nullable
  public String name;

  @Nullable
  public final String getName() {
    return name;
  }

  public final void setName(@Nullable String value) {
    name = value;
  }
}
