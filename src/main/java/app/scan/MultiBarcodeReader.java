/*
 * Declares the decoding of all barcodes found in one zxing BinaryBitmap, with an optional map of
 * hints.
 */
package app.scan;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

public interface MultiBarcodeReader {
  Result[] decodeMultiple(BinaryBitmap image)
      throws NotFoundException;

  Result[] decodeMultipleWithHints(BinaryBitmap image, Map hints)
      throws NotFoundException;
}
