package barcode.aztec;

import barcode.common.DetectionResult;
import barcode.core.FinderPattern;

public final class AztecDetectionResult extends DetectionResult {

  public final boolean compact;
  public final int nbDatablocks;
  public final int nbLayers;

  public AztecDetectionResult(com.google.zxing.common.b_2 bits, FinderPattern[] cornerPoints, boolean compact, int nbDatablocks, int nbLayers) {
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
