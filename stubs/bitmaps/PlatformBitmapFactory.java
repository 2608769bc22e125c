// Stand-in for the image library's bitmap factory under the name the project's post-processors use: the library's own, or a wrapper of it.
package bitmaps;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public abstract class PlatformBitmapFactory extends com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory {

    /** The library's factory under this type; a factory already of this type is returned as it is. */
    public static PlatformBitmapFactory wrap(final com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory factory) {
        if (factory instanceof PlatformBitmapFactory) {
            return (PlatformBitmapFactory) factory;
        }
        return new PlatformBitmapFactory() {
            @Override
            public CloseableReference<Bitmap> createBitmapInternal(int width, int height, Bitmap.Config config) {
                return factory.createBitmap(width, height, config);
            }
        };
    }
}
