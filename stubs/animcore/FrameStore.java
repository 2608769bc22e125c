// Animation library's image asset (outside code): one image an animation names, with its size, file and decoded bitmap.
package animcore;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** An image of an animation: its declared size, its file name (or data URI) and, once loaded, its bitmap. */
public class FrameStore {
    private final int width;
    private final int height;
    private final String id;
    private final String fileName;
    @Nullable
    private Bitmap bitmap;

    public FrameStore(int width, int height, String id, String fileName) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.fileName = fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
