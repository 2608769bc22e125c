/*
 * Holds a single process-wide on/off flag, read through the shared instance and set directly.
 */
package app.resources3;

import org.jetbrains.annotations.NotNull;

public final class FeatureFlags {
   public static boolean enabled;
   @NotNull
   public static final FeatureFlags instance = new FeatureFlags();

   public final boolean isEnabled() {
      return enabled;
   }
}
