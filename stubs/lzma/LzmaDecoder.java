// Stand-in for the LZMA SDK's decoder: decodes a raw .lzma stream by handing on to XZ for Java's LZMA decoder.
package lzma;

import org.tukaani.xz.LZMAInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LzmaDecoder {
    private byte propsByte;
    private int dictSize;
    private boolean propertiesSet;

    /**
     * Takes the 5 header bytes: lc/lp/pb packed in the first, then the dictionary size
     * (little-endian). False when they are not valid LZMA properties.
     */
    public boolean setDecoderProperties(byte[] properties) {
        if (properties == null || properties.length < 5) {
            return false;
        }
        int props = properties[0] & 0xFF;
        if (props >= 9 * 5 * 5) {
            return false;
        }
        int size = 0;
        for (int i = 0; i < 4; i++) {
            size |= (properties[1 + i] & 0xFF) << (8 * i);
        }
        if (size < 0) {
            return false;
        }
        propsByte = properties[0];
        dictSize = size;
        propertiesSet = true;
        return true;
    }

    /**
     * Decodes the compressed data that follows the header into out; outSize -1 means the stream
     * ends with an end marker. False when the data is broken.
     */
    public boolean code(InputStream in, OutputStream out, long outSize) throws IOException {
        if (!propertiesSet) {
            return false;
        }
        try {
            LZMAInputStream lzma = new LZMAInputStream(in, outSize, propsByte, dictSize);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = lzma.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (org.tukaani.xz.CorruptedInputException | org.tukaani.xz.UnsupportedOptionsException e) {
            return false;
        }
    }
}
