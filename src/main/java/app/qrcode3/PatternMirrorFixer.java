package app.qrcode3;

import com.google.zxing.ResultPoint;

public final class PatternMirrorFixer {
   public final boolean mirrored;

   public PatternMirrorFixer(boolean mirrored) {
      this.mirrored = mirrored;
   }

   /**
    * Reorders the array in place. A null or shorter array is left alone, and index 1 never moves.
    */
   public void fix(ResultPoint[] patterns) {
      // Swap the first and third points when the code was read mirrored
      if (this.mirrored && patterns != null && patterns.length >= 3) {
         ResultPoint temp = patterns[0];
         patterns[0] = patterns[2];
         patterns[2] = temp;
      }

   }
}
