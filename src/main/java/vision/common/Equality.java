/*
 * Null-tolerant equality: the same reference, including two nulls, gives true; a null first
 * argument gives false; otherwise obj.equals(obj2) decides.
 */
package vision.common;

import javax.annotation.CheckForNull;

public final class Equality extends UtilityBase {
  public static boolean equal(@CheckForNull Object obj, @CheckForNull Object obj2) {
    if (obj == obj2) {
      return true;
    }
    if (obj == null) {
      return false;
    } else {
      return obj.equals(obj2);
    }
  }
}
