// Outside code (the label-printer SDK's LZO compressor): packs bitmap data as an LZO1X stream the printer unpacks.
package LZO_Compress;

public class LZOCompress {

    /**
     * Writes {@code inLength} bytes of {@code in} to {@code out} as an LZO1X stream and puts the
     * number of bytes written in {@code outLength[0]}. The data goes as one literal run (no match
     * search), followed by the end-of-stream marker, so {@code out} needs inLength + inLength / 255
     * + 6 bytes. {@code workMemory} is the compressor's scratch area and is not needed here.
     */
    public int lzoCompressData(byte[] in, int inLength, byte[] out, int[] outLength, byte[] workMemory) {
        int op = 0;
        int t = inLength;
        if (t > 0) {
            if (t <= 238) {
                out[op++] = (byte) (17 + t);
            } else {
                int tt = t - 18;
                out[op++] = 0;
                while (tt > 255) {
                    tt -= 255;
                    out[op++] = 0;
                }
                out[op++] = (byte) tt;
            }
            System.arraycopy(in, 0, out, op, t);
            op += t;
        }
        // end of stream: an M4 match of distance 0
        out[op++] = 0x11;
        out[op++] = 0;
        out[op++] = 0;
        outLength[0] = op;
        return 0;
    }
}
