/*
 * Groups one int and two string keys as interface constants, so callers can read them without any
 * instance.
 */
package plus;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Constants for GMS Plus. */
@KeepForSdk
public interface PlusConstants {

  /** Filter type constant */
  @KeepForSdk
  public static final int FILTER_TYPE = 2;

  /**
   * This is a compile-time constant String, so code that reads it gets the text copied in at
   * compile time and must be rebuilt if it changes.
   */
  @KeepForSdk @NonNull public static final String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

  @KeepForSdk @NonNull public static final String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";

}
