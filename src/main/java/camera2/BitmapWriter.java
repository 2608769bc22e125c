/*
 * Declares one static method, writeBitmap, which takes an OutputTarget, a Bitmap and an int
 * format.
 */
package camera2;

import android.graphics.Bitmap;

public final class BitmapWriter {

    public static void writeBitmap(OutputTarget target, Bitmap bitmap, int format) {

    }
}
