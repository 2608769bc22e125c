// Image library's blur filter (outside code): blurs a bitmap in place by repeated box blurs.
package blur;

import android.graphics.Bitmap;

public final class IterativeBoxBlur {
    private IterativeBoxBlur() {
    }

    /**
     * Runs a horizontal and a vertical box blur of the radius, iterations times, over the bitmap's
     * pixels and writes them back; several box blurs approach a Gaussian blur.
     */
    public static void blur(Bitmap bitmap, int iterations, int radius) {
        if (bitmap == null || !bitmap.isMutable() || iterations <= 0 || radius <= 0) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] row = new int[Math.max(width, height)];
        for (int i = 0; i < iterations; i++) {
            for (int y = 0; y < height; y++) {
                boxLine(pixels, y * width, 1, width, radius, row);
            }
            for (int x = 0; x < width; x++) {
                boxLine(pixels, x, width, height, radius, row);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Box-blurs length pixels starting at offset, step apart, with edges repeated. */
    private static void boxLine(int[] pixels, int offset, int step, int length, int radius, int[] out) {
        int window = radius * 2 + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int k = -radius; k <= radius; k++) {
            int p = pixels[offset + clamp(k, length) * step];
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            out[i] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
            int leaving = pixels[offset + clamp(i - radius, length) * step];
            int entering = pixels[offset + clamp(i + radius + 1, length) * step];
            a += (entering >>> 24) - (leaving >>> 24);
            r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            b += (entering & 0xff) - (leaving & 0xff);
        }
        for (int i = 0; i < length; i++) {
            pixels[offset + i * step] = out[i];
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
