/*
 * Finds and decodes one Aztec symbol in an image. The detector is built once and asked twice:
 * first with detect(false), then with detect(true) only if the first attempt yields no decoded
 * result, and the decoder runs after each detection. The corner points from the successful attempt
 * go to an optional result-point callback. They are wrapped, together with the decoded text, raw
 * bytes, bit count and optional metadata, into a ScanResult2 stamped with the current time.
 */
package barcode.aztec;

import barcode.aztec.detector.AztecDetector;
import barcode.common.DecoderResult;
import barcode.core.FinderPattern;
import barcode.core.ResultPointCallback;
import barcode.core.ScanResult2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder_2;
import com.google.zxing.d_2;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements d_2 {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return a Result should not be null
   * @throws FormatException if an Aztec code cannot be decoded
   * @throws NotFoundException if an Aztec code cannot be found
   */
  @Override
  public ScanResult2 c(com.google.zxing.b_2 image) throws NotFoundException, FormatException {
    // Same as a(image, null): with no hints there is no point callback.
    return a(image, null);
  }

  @Override
  public ScanResult2 a(com.google.zxing.b_2 image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {

    AztecDetectionResult detectorResult=null;
    DecoderResult decoderResult=null;
      AztecDetector detector = new AztecDetector(image.a());
      FinderPattern[] finders=null;
      FormatException fe_=null;
      NotFoundException nf_=null;
      try {
        detectorResult = detector.detect(false);
        finders = detectorResult.getPoints();
        decoderResult = new Decoder_2().c(detectorResult);
      }catch(NotFoundException nf){
        nf_=nf;
      }catch(FormatException fe){
        fe_=fe;
      }
      // A failure from the first attempt is kept, and rethrown only if the second attempt also
      // fails.
      if(null==decoderResult) {

      try {
        detectorResult = detector.detect(true);
        finders = detectorResult.getPoints();
        decoderResult = new Decoder_2().c(detectorResult);
      } catch (NotFoundException | FormatException de) {
        // When both attempts fail, the first attempt's NotFoundException wins, then its
        // FormatException. The second attempt's exception is rethrown only if the first attempt
        // threw neither.
        if(null!=nf_){
          throw nf_;
        }else if(null!=fe_){
          throw fe_;
        }else {
          throw de;
        }
      }
      }



      if (hints != null) {
        // Each corner point of the successful detection is reported to the callback passed under
        // NEED_RESULT_POINT_CALLBACK, if there is one.
        ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          for (FinderPattern point : finders) {
            rpcb.foundPossibleResultPoint(point);
          }
        }
      }

      ScanResult2 result = new ScanResult2(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), finders ,BarcodeFormat.AZTEC, System.currentTimeMillis());
      List<byte[]> byteSegments = decoderResult.getByteSegments();
      // Byte segments and error-correction level are added as metadata only when the decoder
      // produced them.
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getECLevel();
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;

  }

  /**
   * No state carries over between calls, since each decode builds its own detector and decoder.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
