/*
 * Accepts an int only when it is 0, 1 or 2. For example, 3 and every negative value are rejected.
 */
package ocr.proto;

public final class ValidLevelFilterB implements IntChecker {
   public static final IntChecker INSTANCE = new ValidLevelFilterB();

   @Override
   public final boolean isValid(int value) {
      switch (value) {
         case 0:
         case 1:
         case 2:
            return true;
         default:
            return false;
      }
   }
}
