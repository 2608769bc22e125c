/*
 * Returns the fixed name "pay" for any argument, including null.
 */
package bridge2;

import androidx.annotation.NonNull;

public final class PayModuleName {
  @NonNull
  public static String getModuleName(PayBridge pay) {
    return "pay";
  }
}
