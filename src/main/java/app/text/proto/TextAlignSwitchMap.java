/*
 * Builds a fixed seven-slot int table once, at class initialization, mapping indices 0 through 6
 * to 6, 7, 3, 1, 2, 4 and 5, so every slot gets a distinct value from 1 to 7.
 */
package app.text.proto;

import ocr.proto.Ranges;

// Lookup table for switch statements.
public final class TextAlignSwitchMap {
   /**
    * A lookup outside 0 to 6 throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] switchMap;

   static {
      Ranges.defaultValues();
      switchMap = new int[7];
      try {
         switchMap[3] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[4] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[5] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[6] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[0] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[1] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
