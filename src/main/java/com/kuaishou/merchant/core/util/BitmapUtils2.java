/*
 * Turns images into Bitmap objects, either through the Fresco image pipeline or, for drawables, by
 * drawing them directly. fetchBitmap starts a decoded-image request and hands the results to a
 * subscriber. emitBitmap wraps such a subscriber so that a copied bitmap or a failure is pushed
 * into an RxJava emitter, and loadBitmapObservable wraps emitBitmap in a cold Observable.
 * drawableToBitmap stands alone and does its work on the calling thread. PatchProxy can replace a
 * method's result before its body runs.
 */
package com.kuaishou.merchant.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class BitmapUtils2 {

    public static void fetchBitmap(Uri uri, BaseBitmapDataSubscriber callback) {
        if (PatchProxy.applyVoidTwoRefs(uri, callback, null, BitmapUtils2.class, "1")) {
            return;
        }
        // Auto-rotate lets the pipeline apply the image's EXIF orientation, so the decoded bitmap
        // comes out upright.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .build();

        // The caller context passed is null. CallerThreadExecutor runs the subscriber callbacks on
        // whichever thread delivers the result, so they may arrive off the main thread.
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(callback, CallerThreadExecutor.getInstance());
    }

    @SuppressWarnings("WeakerAccess")
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Object applyResult = PatchProxy.applyOneRefs(drawable, null, BitmapUtils2.class, "3");

        if (applyResult != PatchProxyResult.class) {
            return (Bitmap) applyResult;
        }

        // A null drawable gives null instead of throwing.
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable hands back its own bitmap, not a copy, so changes to the result also
        // show in the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1 here; then no
        // bitmap is made and null is returned.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            // Example: a 48 x 32 drawable gives a 48 x 32 ARGB_8888 bitmap, and setBounds
            // stretches the drawable to 0,0,48,32. Those bounds stay set on the drawable after the
            // call returns.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static Observable<Bitmap> loadBitmapObservable(Uri uri) {
        Object applyResult = PatchProxy.applyOneRefs(uri, null, BitmapUtils2.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (Observable<Bitmap>) applyResult;
        }
        // Nothing is fetched until subscription. subscribeOn only moves the fetch call; the result
        // arrives on whatever CallerThreadExecutor.getInstance() supplies.
        return Observable.<Bitmap>create(emitter -> emitBitmap(uri, emitter))
                .subscribeOn(Schedulers.io());
    }


    /**
     * Returns as soon as the request has started; emitting happens later inside the subscriber, so
     * the emitter has to stay usable until the pipeline reports back.
     */
    public static void emitBitmap(Uri uri, ObservableEmitter<Bitmap> emitter) throws Exception {
        // The copy's config falls back to ARGB_8888 when getConfig returns null, and the false
        // argument makes the copy immutable.
        fetchBitmap(uri, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (PatchProxy.applyVoidOneRefs(bitmap, this, getClass(), "1")) {
                    return;
                }
                // Exactly one bitmap is emitted, then completion; RxJava 2 turns a null onNext
                // into a NullPointerException error.
                // The pipeline releases its bitmap once this callback returns, so a copy is
                // emitted.
                emitter.onNext(bitmap == null ? null : bitmap.copy(
                        bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888,
                        false));
                emitter.onComplete();
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (PatchProxy.applyVoidOneRefs(dataSource, this, getClass(), "2")) {
                    return;
                }
                // The DataSource's own failure cause is not passed on; subscribers see only this
                // fixed message, with no cause attached.
                emitter.onError(new Exception("get bitmap failed"));
            }
        });
    }
}
