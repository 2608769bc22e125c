/*
 * Result of FinderPatternDetector.detect that pairs the matrix actually searched, which may be a
 * rotated copy, with the corner-point groups found in it, so the coordinates refer to that matrix.
 */
package barcode.finder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {
    public final BitMatrix bits;
    public final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return this.bits;
    }

    public List<ResultPoint[]> getPoints() {
        return this.points;
    }
}
