/*
 * Turns an Android Bitmap into a packed raster with one bit per pixel, leftmost pixel in the top
 * bit, each row filled out to whole bytes. Set bits mark dark pixels. rasterize picks one
 * conversion by the mode field: a global threshold from otsuThreshold, error diffusion, or an 8x8
 * ordered-dither matrix. Each conversion reduces pixels to a weighted gray level and records bytes
 * per row and row count in imageWidthBytes and imageHeight, which describe the returned array.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cpcl.PrinterHelper;

public class BitmapRasterizer {
    /**
     * Every grayPixels entry must lie in 0..255, or the histogram index throws; total assumes
     * width*height entries. Each level splits pixels into at-or-below and above, is scored as
     * backProb*(1-backProb)*meanDiff^2, and the first top-scoring level is kept. Example: with
     * half the pixels 0 and half 255, level 0 scores 0.25*255^2 and nothing scores higher, so 0 is
     * returned. A single gray level never scores above 0 and also yields 0.
     */
    public static int otsuThreshold(int[] grayPixels, int width, int height) {
        int[] histogram = new int[256];
        int total = width * height;
        int sum = 0;

        for (int pixel : grayPixels) {
            sum += pixel;
            histogram[pixel]++;
        }

        int threshold = 0;
        int sumBack = 0;
        int backWeight = 0;
        double maxVariance = 0.0;

        for (int level = 0; level < 256; ++level) {
            sumBack += level * histogram[level];
            backWeight += histogram[level];
            if (backWeight != 0) {
                int foreWeight = total - backWeight;
                if (foreWeight == 0) {
                    // Once every pixel is on the low side, no split remains and higher levels
                    // cannot change the result.
                    break;
                }

                double backProb = (double) backWeight * 1.0 / (double) total;
                double meanDiff = (double) sumBack * 1.0 / (double) backWeight - (double) (sum - sumBack) * 1.0 / (double) foreWeight;
                double variance = backProb * (1.0 - backProb) * meanDiff * meanDiff;
                if (variance > maxVariance) {
                    threshold = level;
                    maxVariance = variance;
                }
            }
        }

        return threshold;
    }

    /**
     * Stretches the whole source into a new bitmap of the given size, using the source's config.
     * rasterizeBayer uses this to widen rows to a multiple of 8 instead of padding them.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, scaled.getWidth(), scaled.getHeight()), null);
        return scaled;
    }

    /**
     * These hold the row width in bytes and the row count of the last raster, written by each
     * conversion before it returns.
     */
    public int imageWidthBytes = 0;
    public int imageHeight = 0;
    /**
     * Selects the conversion in rasterize: 1 is error diffusion (the default), 0 is the Otsu
     * threshold, and 2 is ordered dither.
     */
    public byte mode = 1;
    public byte flag1 = 0;
    public byte flag2 = 0;

    /**
     * An unknown mode, or an exception from the chosen conversion (which is printed), gives a null
     * result, so callers must check for null.
     */
    public byte[] rasterize(Bitmap bitmap, int offset) {
        try {
            byte[] result = null;
            if (this.mode == 1) {
                result = this.rasterizeDither(bitmap, offset);
            } else if (this.mode == 0) {
                result = this.rasterizeThreshold(bitmap, offset);
            } else if (this.mode == 2) {
                result = this.rasterizeBayer(bitmap, offset);
            }

            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final byte[] rasterizeThreshold(Bitmap bitmap, int offset) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Rounds width up to a multiple of 8 bits. For example, width 10 gives 16, so
            // imageWidthBytes is 2.
            int bytesPerRow = width % 8 == 0 ? width : (width / 8 + 1) * 8;
            this.imageWidthBytes = bytesPerRow / 8;
            this.imageHeight = height;
            byte[] imageData = new byte[this.imageWidthBytes * this.imageHeight];
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            int pixel;
            for (int j = 0; j < pixels.length; ++j) {
                pixel = pixels[j];
                // The three weights sum to 1, so gray stays in 0..255. The byte cast followed by &
                // 255 keeps the value unsigned for the histogram.
                pixels[j] = (byte) (int) ((double) Color.red(pixel) * 0.29891 + (double) Color.green(pixel) * 0.58661 + (double) Color.blue(pixel) * 0.11448) & 255;
            }

            pixel = otsuThreshold(pixels, width, height);
            StringBuilder builder = new StringBuilder();
            builder.append("CreatePrintBitmpaData: threshold->");
            builder.append(pixel);
            int pixel1Index = 0;
            int bitsInUse = 0;

            for (int i = 0; i < imageData.length; ++i) {
                imageData[i] = 0;
            }

            // Each row is read from the bitmap again and its luminance recomputed, so the gray
            // array only serves to pick the threshold.
            for (int y = 0; y < height; ++y) {
                int[] rowPixels = new int[width];
                bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1);

                for (int x = 0; x < width; ++x) {
                    ++bitsInUse;
                    int pixelValue = rowPixels[x];
                    // bitsInUse runs from 1 to 8 within the current byte, so the ninth pixel moves
                    // on to the next byte.
                    if (bitsInUse > 8) {
                        ++pixel1Index;
                        bitsInUse = 1;
                    }

                    // -1 is opaque white as an ARGB int; it stays a zero bit without computing
                    // luminance.
                    if (pixelValue != -1) {
                        // Subtraction binds tighter than the shift, so pixel 1 of a byte gets 0x80
                        // and pixel 8 gets 0x01.
                        int bitMask = 1 << 8 - bitsInUse;
                        int luminance = (int) ((double) Color.red(pixelValue) * 0.29891 + (double) Color.green(pixelValue) * 0.58661 + (double) Color.blue(pixelValue) * 0.11448);
                        if (luminance <= pixel) {
                            imageData[pixel1Index] = (byte) (imageData[pixel1Index] | bitMask);
                        }
                    }
                }

                // Jumping to the first byte of the next row leaves the padding bits at the end of
                // a row at zero.
                pixel1Index = this.imageWidthBytes * (y + 1);
                bitsInUse = 0;
            }

            return imageData;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Each gray value is rounded to 0 or 255, and the rounding error is pushed onto unvisited
     * neighbours: 7/16 to the right, 3/16 lower-left, 5/16 below and 1/16 lower-right.
     */
    public final byte[] rasterizeDither(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        try {
            // (width + 7) >> 3 is width divided by 8, rounded up; for example, width 10 gives 2
            // bytes per row.
            int rowBytes = width + 7 >> 3;
            this.imageHeight = height;
            this.imageWidthBytes = rowBytes;
            int pixelCount = width * height;
            int outputLength = rowBytes * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            int pixelIndex;
            int totalPixels;
            for (pixelIndex = 0; pixelIndex < pixelCount; ++pixelIndex) {
                totalPixels = pixels[pixelIndex];
                // Subtracting offset darkens the image before rounding. With offset 20, gray 140
                // becomes 120 and ends up black.
                pixels[pixelIndex] = ((byte) (int) ((double) Color.red(totalPixels) * 0.29891 + (double) Color.green(totalPixels) * 0.58661 + (double) Color.blue(totalPixels) * 0.11448) & 255) - offset;
            }

            pixelIndex = 0;

            for (int y = 0; y < height; ++y) {
                pixelIndex = y * width;

                for (totalPixels = 0; totalPixels < width; ++totalPixels) {
                    float error;
                    // Values above 128 become white and the rest black, while error keeps the
                    // signed difference. For example, 100 rounds to 0 with error 100, so the right
                    // neighbour gains 43.
                    if (pixels[pixelIndex] > 128) {
                        error = (float) (pixels[pixelIndex] - 255);
                        pixels[pixelIndex] = 255;
                    } else {
                        error = (float) (pixels[pixelIndex] - 0);
                        pixels[pixelIndex] = 0;
                    }

                    // The edge tests keep the spread inside the row and the bitmap. Neighbour
                    // values may leave 0..255 until they are rounded themselves.
                    if (totalPixels < width - 1) {
                        pixels[pixelIndex + 1] += (int) ((double) error * 0.4375);
                    }

                    if (y < height - 1) {
                        if (totalPixels > 1) {
                            pixels[pixelIndex + width - 1] += (int) ((double) error * 0.1875);
                        }

                        int nextRowPixel = pixelIndex + width;
                        pixels[nextRowPixel] += (int) ((double) error * 0.3125);
                        if (totalPixels < width - 1) {
                            pixels[nextRowPixel + 1] += (int) ((double) error * 0.0625);
                        }
                    }

                    ++pixelIndex;
                }
            }

            byte[] result = new byte[outputLength];
            int byteIndex = 0;

            // pixelIndex and totalPixels are reused here as the row number and the running pixel
            // index.
            for (pixelIndex = 0; pixelIndex < height; ++pixelIndex) {
                totalPixels = pixelIndex * width;

                for (int x = 0; x < width; ++x) {
                    int bit = x % 8;
                    int value = pixels[totalPixels++];
                    // After diffusion every value is exactly 0 or 255, so this sets a bit for each
                    // black pixel, column 0 of a byte in bit 128.
                    if (value <= 128) {
                        result[byteIndex] = (byte) (result[byteIndex] | 128 >> bit);
                    }

                    // Advancing after the last column as well starts each row on a fresh byte,
                    // matching rowBytes.
                    if (bit == 7 || x == width - 1) {
                        ++byteIndex;
                    }
                }
            }

            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final byte[] rasterizeBayer(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = width + 7 >> 3;
        if (PrinterHelper.isLog) {
            StringBuilder log = new StringBuilder();
            log.append("HTBayerCluster-> wBytes:");
            log.append(bytesPerRow);
        }

        Bitmap finalBitmap;
        // The inner loop consumes 8 pixels per pass, so a width that is not a multiple of 8 is
        // stretched to bytesPerRow * 8 columns; for example, width 10 becomes 16.
        if (width % 8 != 0) {
            finalBitmap = scaleBitmap(bitmap, bytesPerRow * 8, height);
        } else {
            finalBitmap = bitmap;
        }

        width = finalBitmap.getWidth();
        height = finalBitmap.getHeight();
        byte[][] bayerMatrix = {
                {0, 32, 8, 40, 2, 34, 10, 42},
                {48, 16, 56, 24, 50, 18, 58, 26},
                {12, 44, 4, 36, 14, 46, 6, 38},
                {60, 28, 52, 20, 62, 30, 54, 22},
                {3, 35, 11, 43, 1, 33, 9, 41},
                {51, 19, 59, 27, 49, 17, 57, 25},
                {15, 47, 7, 39, 13, 45, 5, 37},
                {63, 31, 55, 23, 61, 29, 53, 21}
        };
        this.imageHeight = height;
        this.imageWidthBytes = bytesPerRow;
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        finalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int pixelIndex;
        for (pixelIndex = 0; pixelIndex < pixelCount; ++pixelIndex) {
            int pixel = pixels[pixelIndex];
            // The value is inverted so that larger means darker, and offset adds darkness. For
            // example, gray 200 with offset 0 gives 55, and 55 >> 2 is 13.
            pixels[pixelIndex] = 255 - ((byte) (int) ((double) Color.red(pixel) * 0.29891 + (double) Color.green(pixel) * 0.58661 + (double) Color.blue(pixel) * 0.11448) & 255) + offset;
        }

        // Width is now a multiple of 8, so pixelIndex here holds the bytes per row, equal to
        // bytesPerRow.
        int bitsPerRow = width + 7;
        pixelIndex = bitsPerRow / 8;
        byte[] result = new byte[(bitsPerRow / 8 * this.imageHeight)];

        for (int y = 0; y < height; ++y) {
            int byteIndex = pixelIndex * y;

            for (int x = 0; x < width; ++x) {
                // The seven inner ++x plus the loop's own ++x advance x by 8 per pass, filling one
                // byte from bit 128 down. A pixel sets its bit when its level is nonzero and not
                // below the matrix entry at [y & 7][x & 7]. For example, level 13 sets the bit
                // wherever the entry is at most 13.
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 128));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 64));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 32));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 16));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 8));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 4));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 2));
                ++x;
                result[byteIndex] = (byte) (result[byteIndex] | (pixels[y * width + x] >> 2 == 0 || pixels[y * width + x] >> 2 < bayerMatrix[y & 7][x & 7] ? 0 : 1));
                ++byteIndex;
            }
        }

        return result;
    }
}
