/*
 * Null-tolerant equality test: the same reference, including two nulls, gives true, a null first
 * argument otherwise gives false, and anything else defers to first.equals(second).
 */
package ocr.proto;

import javax.annotation.CheckForNull;

public final class ObjectsEquality extends EmptyHolderB {
    public static boolean equal(@CheckForNull Object first, @CheckForNull Object second) {
        boolean result = true;
        if(first == second) {
            return true;
        }

        if(first == null) {
            return false;
        }

        if(!first.equals(second)) {
            result = false;
        }
        return result;
    }
}
