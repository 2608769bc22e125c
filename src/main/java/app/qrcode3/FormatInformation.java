/*
 * Turns two readings of a masked QR format word into an error correction level and a 3-bit data
 * mask. doDecodeFormatInformation scans a fixed table of 32 known masked words for an exact match
 * with either reading. Otherwise it keeps the entry nearest by bit difference and accepts it when
 * at most 3 bits differ. decodeFormatInformation XORs both inputs with a mask and scans again when
 * the first scan fails, and returns null if both scans fail.
 */
package app.qrcode3;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class FormatInformation {
   /**
    * Equals 0x5412, the value decodeFormatInformation XORs into both inputs on its second scan.
    */
   public static final int FORMAT_INFO_MASK = 21522;
   /**
    * Each row pairs a masked word with the 5-bit value, 0 to 31, that the constructor splits into
    * its two fields.
    */
   public static final int[][] FORMAT_INFO_DECODE_LOOKUP = new int[][]{{21522, 0}, {20773, 1}, {24188, 2}, {23371, 3}, {17913, 4}, {16590, 5}, {20375, 6}, {19104, 7}, {30660, 8}, {29427, 9}, {32170, 10}, {30877, 11}, {26159, 12}, {25368, 13}, {27713, 14}, {26998, 15}, {5769, 16}, {5054, 17}, {7399, 18}, {6608, 19}, {1890, 20}, {597, 21}, {3340, 22}, {2107, 23}, {13663, 24}, {12392, 25}, {16177, 26}, {14854, 27}, {9396, 28}, {8579, 29}, {11994, 30}, {11245, 31}};
   public final ErrorCorrectionLevel errorCorrectionLevel;
   public final byte dataMask;

   public FormatInformation(int formatInfo) {
      // Bits 3 and 4 choose the level and the low three bits give the mask; for example, 13
      // (binary 01101) yields forBits(1) and dataMask 5.
      this.errorCorrectionLevel = ErrorCorrectionLevel.forBits(formatInfo >> 3 & 3);
      this.dataMask = (byte)(formatInfo & 7);
   }

   public static FormatInformation decodeFormatInformation(int maskedFormatInfo1, int maskedFormatInfo2) {
      FormatInformation formatInfo = doDecodeFormatInformation(maskedFormatInfo1, maskedFormatInfo2);
      // Otherwise retry with both values XORed with the format mask 0x5412
      return formatInfo != null ? formatInfo : doDecodeFormatInformation(maskedFormatInfo1 ^ '\u5412', maskedFormatInfo2 ^ '\u5412');
   }

   public static FormatInformation doDecodeFormatInformation(int maskedFormatInfo1, int maskedFormatInfo2) {
      int bestDifference = Integer.MAX_VALUE;
      int bestFormatInfo = 0;
      int[][] lookup = FORMAT_INFO_DECODE_LOOKUP;
      int count = lookup.length;

      for(int index = 0; index < count; ++index) {
         int[] decodeInfo = lookup[index];
         int targetInfo = decodeInfo[0];
         // An exact match with either reading returns at once, before any distance is computed for
         // that entry.
         if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
            return new FormatInformation(decodeInfo[1]);
         }

         int bitsDifference = countBitsDifference(maskedFormatInfo1, targetInfo);
         // Because the comparison is strict, on a tie the earliest table entry keeps the win.
         if (bitsDifference < bestDifference) {
            bestFormatInfo = decodeInfo[1];
            bestDifference = bitsDifference;
         }

         // When both readings are equal, the second distance would repeat the first, so it is
         // skipped.
         if (maskedFormatInfo1 != maskedFormatInfo2) {
            bitsDifference = countBitsDifference(maskedFormatInfo2, targetInfo);
            if (bitsDifference < bestDifference) {
               bestFormatInfo = decodeInfo[1];
               bestDifference = bitsDifference;
            }
         }
      }

      // The closest match is accepted only when at most 3 bits differ
      return bestDifference <= 3 ? new FormatInformation(bestFormatInfo) : null;
   }

   /**
    * Counts the bit positions where a and b differ; for example, 5 ^ 3 = 6, binary 110, gives 2.
    */
   public static int countBitsDifference(int a, int b) {
      return Integer.bitCount(a ^ b);
   }

   public byte getDataMask() {
      return this.dataMask;
   }

   public ErrorCorrectionLevel getErrorCorrectionLevel() {
      return this.errorCorrectionLevel;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof FormatInformation)) {
         return false;
      } else {
         FormatInformation other = (FormatInformation)o;
         // Two instances are equal when both the level and the mask match; the raw input word is
         // not kept.
         return this.errorCorrectionLevel == other.errorCorrectionLevel && this.dataMask == other.dataMask;
      }
   }

   @Override
   public int hashCode() {
      // The mask always lies in 0..7 and fits in the low three bits, with the level ordinal above
      // it, so each level and mask pair gets its own hash.
      return this.errorCorrectionLevel.ordinal() << 3 | this.dataMask;
   }
}
