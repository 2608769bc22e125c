/*
 * Extends the generic detector result, which holds the sampled bit matrix and corner points, with
 * the Aztec symbol's compact flag, data block count and layer count. All three are fixed at
 * construction and exposed through getters.
 */
package barcode.aztec;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import barcode.core.FinderPattern;

public final class AztecDetectionResult extends DetectorResult {

  public final boolean compact;
  public final int nbDatablocks;
  public final int nbLayers;

  public AztecDetectionResult(BitMatrix bits, FinderPattern[] cornerPoints, boolean compact, int nbDatablocks, int nbLayers) {
    super(bits, cornerPoints);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

  public int getNbDatablocks() {
    return nbDatablocks;
  }

  public int getNbLayers() {
    return nbLayers;
  }

  public boolean isCompact() {
    return compact;
  }

}
