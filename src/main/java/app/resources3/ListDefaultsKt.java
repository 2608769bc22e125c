/*
 * Supplies fallback results for a UiTransform receiver: a new empty mutable ArrayList and the
 * index -1, both ignoring the receiver and the int argument.
 */
package app.resources3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

public final class ListDefaultsKt {
   @JvmDefault
   @NotNull
   public static List emptyItems(UiTransform $this$emptyItems, int i) {
      return (List)(new ArrayList());
   }

   @JvmDefault
   public static int defaultIndex(UiTransform $this$defaultIndex, int i) {
      return -1;
   }
}
