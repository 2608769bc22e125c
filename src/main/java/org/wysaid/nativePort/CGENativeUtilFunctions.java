package org.wysaid.nativePort;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/** Pixel helpers of the image-filter library that the players use. */
public final class CGENativeUtilFunctions {
    private CGENativeUtilFunctions() {
    }

    /**
     * Packs a decoder image's three planes into out as NV12: the width x height Y plane, then
     * width/2 x height/2 interleaved U,V pairs. params holds width, height, crop left, crop top,
     * then row stride and pixel stride of the Y, U and V planes. Returns false when an argument is
     * missing, out is too small or a plane is shorter than its strides say.
     */
    public static boolean nativeMediaCodecBufferHelper(ByteBuffer bufferY, ByteBuffer bufferU, ByteBuffer bufferV,
            IntBuffer params, ByteBuffer out) {
        if (bufferY == null || bufferU == null || bufferV == null || params == null || out == null
                || params.remaining() < 10) {
            return false;
        }
        int base = params.position();
        int width = params.get(base);
        int height = params.get(base + 1);
        int cropLeft = params.get(base + 2);
        int cropTop = params.get(base + 3);
        int rowStrideY = params.get(base + 4);
        int pixelStrideY = params.get(base + 5);
        int rowStrideU = params.get(base + 6);
        int pixelStrideU = params.get(base + 7);
        int rowStrideV = params.get(base + 8);
        int pixelStrideV = params.get(base + 9);
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        int ySize = width * height;
        if (width <= 0 || height <= 0 || out.capacity() < ySize + chromaWidth * chromaHeight * 2) {
            return false;
        }
        try {
            for (int row = 0; row < height; row++) {
                int src = (cropTop + row) * rowStrideY + cropLeft * pixelStrideY;
                int dst = row * width;
                for (int col = 0; col < width; col++) {
                    out.put(dst + col, bufferY.get(src + col * pixelStrideY));
                }
            }
            int chromaLeft = cropLeft / 2;
            int chromaTop = cropTop / 2;
            for (int row = 0; row < chromaHeight; row++) {
                int srcU = (chromaTop + row) * rowStrideU + chromaLeft * pixelStrideU;
                int srcV = (chromaTop + row) * rowStrideV + chromaLeft * pixelStrideV;
                int dst = ySize + row * chromaWidth * 2;
                for (int col = 0; col < chromaWidth; col++) {
                    out.put(dst + col * 2, bufferU.get(srcU + col * pixelStrideU));
                    out.put(dst + col * 2 + 1, bufferV.get(srcV + col * pixelStrideV));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
        return true;
    }
}
