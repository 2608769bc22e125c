// Stand-in for the image library's post-processor base: the library's BasePostprocessor, taking the project's bitmap factory type too.
package processing;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.BasePostprocessor;

import bitmaps.PlatformBitmapFactory;

public abstract class ImageFallbackProvider extends BasePostprocessor {

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap,
            com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory bitmapFactory) {
        return process(sourceBitmap, PlatformBitmapFactory.wrap(bitmapFactory));
    }

    /** Subclasses that make their own output bitmap override this form. */
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        return super.process(sourceBitmap, (com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory) bitmapFactory);
    }
}
