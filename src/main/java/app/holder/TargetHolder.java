/*
 * Holds one mutable, nullable Target, exposed as a public field and through a getter.
 */
package app.holder;

import org.jetbrains.annotations.Nullable;

public final class TargetHolder {

  @Nullable
  public Target target;

  @Nullable
  public final Target getTarget() {
    return this.target;
  }
}
