/*
 * Accepts an int only when it lies in 0 to 4 inclusive. For example, 3 passes, while 5 and -1 are
 * rejected.
 */
package ocr.proto;

public final class ValidLevelFilterA implements IntChecker {
   public static final IntChecker INSTANCE = new ValidLevelFilterA();

   @Override
   public final boolean isValid(int value) {
      switch (value) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
            return true;
         default:
            return false;
      }
   }
}
