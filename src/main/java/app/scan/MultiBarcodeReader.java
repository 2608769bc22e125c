package app.scan;

import app.barcode.ScanResult;

import com.google.zxing.NotFoundException;
import com.google.zxing.b_2;

import java.util.Map;

/**
 * Implementations return every barcode found in the image. NotFoundException means none could be
 * decoded.
 */
public interface MultiBarcodeReader {
  ScanResult[] decodeMultiple(b_2 image)
      throws NotFoundException;

  ScanResult[] decodeMultipleWithHints(b_2 image, Map hints)
      throws NotFoundException;
}
