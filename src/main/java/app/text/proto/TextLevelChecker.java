/*
 * Range check accepting exactly 0, 1 and 2.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class TextLevelChecker implements IntChecker {
   public static final IntChecker INSTANCE = new TextLevelChecker();

   @Override
   public final boolean isInRange(int value) {
      boolean isZero;
      if(value == 0) {
         isZero = true;
      } else {
         isZero = false;
      }

      // So isInRange(2) is true while isInRange(3) and isInRange(-1) are false.
      return isZero || value == 1 || value == 2;
   }
}
