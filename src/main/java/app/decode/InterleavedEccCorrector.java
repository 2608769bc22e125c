/*
 * Reads codewords from a bit matrix, Reed-Solomon corrects them block by block, and hands the
 * corrected data bytes to CodewordParser. decode first corrects a 20-byte primary block at offset
 * 0 and reads the mode from its first byte. It then corrects the 124-byte secondary block at
 * offset 20 as two interleaved halves whose sizes depend on that mode. correctInterleaved fixes
 * bytes in place, so each later step sees corrected values.
 */
package app.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import app.galois.GaloisField;
import app.result.DecodeResult;

import java.util.Map;

/**
 * Corrects interleaved Reed-Solomon error-correction blocks.
 */
public final class InterleavedEccCorrector {
    /**
     * These constants select which positions of a block form one codeword sequence. MODE_ODD takes
     * relative positions 0, 2, 4 and MODE_EVEN takes 1, 3, 5, because the test compares index % 2
     * with mode - 1.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_ODD = 1;
    public static final int MODE_EVEN = 2;
    public final ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(GaloisField.FIELD_DEFAULT);

    public final void correctInterleaved(byte[] bytes, int offset, int dataCodewords, int eccCodewords, int mode) throws ChecksumException {
        int blockSize = dataCodewords + eccCodewords;
        // MODE_ALL takes every byte, the other modes take every second byte
        int increment = mode == MODE_ALL ? 1 : 2;
        // The interleaved modes halve the block, so 124 bytes give 62 codewords. index / increment
        // packs positions 1, 3, 5 into slots 0, 1, 2.
        int[] codewords = new int[blockSize / increment];
        for (int index = 0; index < blockSize; index++) {
            if (mode == MODE_ALL || index % 2 == mode - 1) {
                codewords[index / increment] = bytes[index + offset] & 255;
            }
        }
        try {
            // The ECC count is halved too, so 40 becomes 20 per half. Only data positions are
            // copied back, and the ECC bytes in the array keep their uncorrected values.
            this.reedSolomonDecoder.decode(codewords, eccCodewords / increment);
            for (int index = 0; index < dataCodewords; index++) {
                if (mode == MODE_ALL || index % 2 == mode - 1) {
                    bytes[index + offset] = (byte) codewords[index / increment];
                }
            }
        } catch (ReedSolomonException e) {
            // A failed correction surfaces as ChecksumException, so callers see one error type.
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * De-interleaves and Reed-Solomon decodes every ECC block so the payload bytes
     * are error-corrected before {@link CodewordParser} parses them.
     */
    public DecodeResult decode(com.google.zxing.common.b_2 bits,
                               Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        byte[] codewords = new BitMatrixReader(bits).readCodewords();
        // The primary block must be corrected before its first byte is read, since a damaged byte
        // would give a wrong mode.
        correctInterleaved(codewords, 0, 10, 10, MODE_ALL);
        int mode = codewords[0] & 0xf;
        byte[] dataBytes;
        if (mode == 2 || mode == 3 || mode == 4) {
            // In modes 2 to 4 each half has 42 data and 20 ECC codewords. That gives 84 data bytes
            // plus the 10 primary data bytes, 94 in all.
            correctInterleaved(codewords, 20, 84, 40, MODE_ODD);
            correctInterleaved(codewords, 20, 84, 40, MODE_EVEN);
            dataBytes = new byte[94];
        } else if (mode == 5) {
            // Mode 5 trades data for ECC: each half has 34 data and 28 ECC codewords, giving 68 +
            // 10 = 78 bytes.
            correctInterleaved(codewords, 20, 68, 56, MODE_ODD);
            correctInterleaved(codewords, 20, 68, 56, MODE_EVEN);
            dataBytes = new byte[78];
        } else {
            throw FormatException.getFormatInstance();
        }
        // The primary ECC bytes at positions 10 to 19 are skipped, so the primary and secondary
        // data sit next to each other.
        System.arraycopy(codewords, 0, dataBytes, 0, 10);
        System.arraycopy(codewords, 20, dataBytes, 10, dataBytes.length - 10);
        return CodewordParser.decode(dataBytes, mode);
    }
}
