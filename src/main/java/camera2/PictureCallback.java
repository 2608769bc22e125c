package camera2;

import android.graphics.Bitmap;

import java.io.File;

/** Steps of taking a picture: the bitmap was captured, then saved to the file, or it failed. */
public interface PictureCallback {

    void onBitmapCaptured(Bitmap bitmap, int rotation);

    void onFileSaved(File file, Bitmap bitmap, int rotation);

    void onCaptureFailed(int errorCode);
}
