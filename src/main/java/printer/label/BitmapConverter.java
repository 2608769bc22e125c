/*
 * Turns an Android Bitmap into a one-bit raster for printing, eight pixels per byte. The leftmost
 * pixel sits in the high bit, and a set bit means a dark dot. convert chooses between a plain
 * threshold pass and a Floyd–Steinberg error-diffusion pass, based on the dithering field. Both
 * passes store the row stride in bytesPerRow and the row count in height, so those fields describe
 * the last array returned. Each row starts on a fresh byte, which leaves any unused low bits at
 * the end of a row as zero. Errors are printed, and the method returns null.
 */
package printer.label;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapConverter {

    // 每行使用的字节数
    public int bytesPerRow = 0;
    // 打印图片的高度
    public int height = 0;
    // 图片处理模式
    // 0:二值化		1:灰度，抖动处理
    public byte dithering = 1;
    public byte colorFlag = 0;
    public byte modeFlag = 0;
    public int pixelCount = 0;
    public int byteCount = 0;
    // 二值化阈值（0-255，按无符号取值）：平均灰度低于它的像素打印为黑点
    public byte threshold = (byte) 128;

    /**
     * Compares the plain RGB mean of each non-white pixel with the unsigned threshold. Pure white
     * pixels are skipped without any test.
     */
    public final byte[] packBitsThreshold(Bitmap bmp) {
        try {
            int 列 = bmp.getWidth();
            int 行 = bmp.getHeight();
            this.height = 行;
            // Rounds the width up to whole bytes. A width of 10 gives (10/8+1)*8 = 16 bits, which
            // is 2 bytes; a width of 16 also gives 2 bytes.
            this.bytesPerRow = ((列 % 8 == 0) ? 列 : (列 / 8 + 1) * 8) / 8;
            int size = this.bytesPerRow * 行;
            byte[] result = new byte[size];
            for (int i = 0; i < size; i++) {
                result[i] = 0;
            }

            // m is the output byte index, and n is the 1-based bit position inside that byte; once
            // n passes 8, m moves to the next byte.
            int m = 0;
            int n = 0;
            for (int y = 0; y < 行; y++) {
                int[] pix = new int[列];
                // 读取第 y 行像素
                bmp.getPixels(pix, 0, 列, 0, y, 列, 1);
                n = 0;
                for (int x = 0; x < 列; x++) {
                    n++;
                    int clr = pix[x];
                    if (n > 8) {
                        m++;
                        n = 1;
                    }
                    // 白色像素不处理
                    if (clr != Color.WHITE) {
                        // n = 1 gives 0x80 and n = 8 gives 0x01, so pixels fill each byte from its
                        // high bit down.
                        int v = 1 << (8 - n);
                        // The mask reads the byte threshold as 0–255. Without it, the default 128
                        // would compare as -128 and no pixel would ever turn dark.
                        if ((Color.red(clr) + Color.green(clr) + Color.blue(clr)) / 3 < (threshold & 0xFF)) {
                            result[m] |= v;
                        }
                    }
                }
                // Jumps to the start of the next row rather than continuing. A width that is not a
                // multiple of 8 leaves a partly used byte at the end of the row.
                m = this.bytesPerRow * (y + 1);// 每行从头开始。计算位数
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final byte[] packBitsFloydSteinberg(Bitmap bmp) {
        byte[] result = null;
        float grey = 0;
        int 列 = bmp.getWidth();
        int 行 = bmp.getHeight();
        try {
            // 每行使用的Bytes数
            int bytesPerRow = (列 + 7) >> 3;
            this.height = 行;
            this.bytesPerRow = bytesPerRow;
            // 总像素数,总字节数
            int pixs = 列 * 行;
            int bytes = bytesPerRow * 行;
            int[] pix = new int[pixs];
            bmp.getPixels(pix, 0, 列, 0, 0, 列, 行);

            int j = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            int y = 0;

            for (int i = 0; i < pixs; i++) {
                r = Color.red(pix[i]);
                g = Color.green(pix[i]);
                b = Color.blue(pix[i]);
                // The weights add up to 1, so pure white comes out near 255 and pure black at 0.
                y = (int) ((0.29891 * r) + (0.58661 * g) + (0.11448 * b));
                // j runs in step with i, so each slot is overwritten in place. From here on, pix
                // holds grey levels from 0 to 255, not colours.
                pix[j++] = ((byte) y) & 0xFF;
            }

            for (j = 0; j < 行; j++) {
                // 遍历每个点,根据FS算法,二值化，进行抖动处理
                int curPixels = j * 列;
                for (int k = 0; k < 列; k++) {
                    // 计算阀值
                    if (pix[curPixels] > 128) {
                        grey = pix[curPixels] - 255;
                        pix[curPixels] = 0xFF;
                    } else {
                        grey = pix[curPixels] - 0;
                        pix[curPixels] = 0x00;
                    }
                    if (k < 列 - 1) {
                        pix[curPixels + 1] += (int) (grey * (7.0 / 16));
                    }
                    // The rest of the error goes below (5/16) and to the lower corners (3/16 and
                    // 1/16), but only when a next row exists, so writes stay inside the array.
                    if (j < 行 - 1) {
                        if (k > 1) {
                            pix[curPixels + 列 - 1] += (int) (grey * (3.0 / 16));
                        }
                        pix[curPixels + 列] += (int) (grey * (5.0 / 16));
                        if (k < 列 - 1) {
                            pix[curPixels + 列 + 1] += (int) (grey * (1.0 / 16));
                        }
                    }
                    curPixels++;
                }
                if (j == 140) {
                    System.out.println("");
                }
                if (j == 279) {
                    System.out.println("");
                }
                if (j == 210) {
                    System.out.println("");
                }
            }
            result = new byte[bytes];
            // 根据二值化生成的pix 生成result
            int curPixels = 0;
            int curBytes = 0;
            for (j = 0; j < 行; j++) {
                curBytes = j * bytesPerRow;
                curPixels = j * 列;
                int a = 0;
                for (int i = 0; i < 列;) {
                    int bit = i % 8;
                    // After diffusion every slot holds 0 or 255, so this sets bits for black dots
                    // only.
                    if (pix[curPixels++] <= 128) {
                        a |= 0x80 >> bit;
                    }
                    i++;
                    // A byte is written out after 8 bits or at the end of a row. For a width of
                    // 10, the second byte holds pixels 8 and 9 in 0x80 and 0x40.
                    if (bit == 7 || i == 列) {
                        result[curBytes++] = (byte) a;
                        a = 0;
                        if (curBytes == 14000) {
                            System.out.println("");
                        }
                        if (curBytes == 28000) {
                            System.out.println("");
                        }
                        if (curBytes == 21000) {
                            System.out.println("");
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] convert(Bitmap bitmap) {
        try {
            byte[] result;
            // Any positive dithering value selects error diffusion; a value of 0 or a negative
            // byte selects the threshold pass.
            if (this.dithering > 0)
                result = packBitsFloydSteinberg(bitmap);
            else {
                result = packBitsThreshold(bitmap);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
