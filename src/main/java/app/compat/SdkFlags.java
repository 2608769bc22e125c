/*
 * Android version flags computed once at class load from Build.VERSION.SDK_INT; the getters just
 * return them.
 */
package app.compat;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class SdkFlags {

  @NotNull public static final SdkFlags INSTANCE = new SdkFlags();

  /**
   * On API 26, for example, pieOrOlder (up to 28) is true while beforeOreo (below 26) and
   * marshmallowOrOlder (up to 23) are false.
   */
  public static final boolean pieOrOlder =Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
  public static final boolean beforeOreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
  public static final boolean marshmallowOrOlder = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;

  public static final boolean isBeforeOreo() {
    return beforeOreo;
  }

  public static final boolean isMarshmallowOrOlder() {
    return marshmallowOrOlder;
  }

  public static final boolean isPieOrOlder() {
    return pieOrOlder;
  }

}
