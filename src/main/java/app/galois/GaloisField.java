package app.galois;

import com.google.zxing.common.reedsolomon.GenericGF;

/** The Galois fields the barcode decoders correct errors over. */
public final class GaloisField {
    /** GF(64) of MaxiCode symbols, used for their interleaved Reed-Solomon blocks. */
    public static final GenericGF FIELD_DEFAULT = GenericGF.MAXICODE_FIELD_64;

    private GaloisField() {
    }
}
