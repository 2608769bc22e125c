/*
 * Builds AnimatedDrawable2 instances for AnimatedImage inputs. createDrawable takes the image
 * result, derives animation information from the frame size, picks a bitmap frame cache from
 * frameCacheSetting, and assembles a BitmapAnimationBackend around a renderer that shares that
 * cache. The backend is then wrapped in an inactivity-check delegate. Both suppliers are read on
 * each build, so a changed setting only affects drawables created afterwards.
 */
package fresco.animation;

import android.graphics.Bitmap;

import animated.AnimatedImage;

import app.animation.AnimationBackend;
import app.animation.frame.DefaultFrameScheduler;
import app.animation.frame.FramePreparer;
import app.time2.MillisClock;

import bitmaps.PlatformBitmapFactory;

import com.facebook.cache.common.CacheKey;
import com.facebook.fresco.animation.backend.AnimationBackendDelegateWithInactivityCheck;
import com.facebook.fresco.animation.bitmap.BitmapAnimationBackend;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;
import com.facebook.fresco.animation.bitmap.preparation.DefaultBitmapFramePreparer;
import com.facebook.fresco.animation.bitmap.wrapper.AnimatedDrawableBackendAnimationInformation;
import com.facebook.fresco.animation.bitmap.wrapper.AnimatedDrawableBackendFrameRenderer;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.cache.f_2;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.infer.annotation.Nullsafe;

import common.Supplier;

import drawable.AnimatedFactory;

import framecache.DisabledBitmapFrameCache;
import framecache.HashCacheKey;
import framecache.LruBitmapFrameCache;
import framecache.NoBitmapFrameCache;

import frames.AnimatedFrames;
import frames.AnimatedImageResult;
import frames.AnimationInformation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import provider.CacheHolder;
import provider.FrameInfoFactory;

import renderer.FrameRenderer;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class AnimatedFactoryImpl implements AnimatedFactory {

    /**
     * Frame-cache modes matched against the frameCacheSetting value in createFrameCache.
     */
    public static final int MODE_DISABLED = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LRU = 2;
    public static final int MODE_NONE = 3;
    /**
     * The MillisClock passed to the inactivity-check delegate in createAnimationBackend; no other
     * method reads it.
     */
    public final MillisClock bitmapPool;
    public final Supplier<Integer> frameCacheSetting;
    /**
     * Read on every backend build. A value of zero or less leaves out the frame scheduler and
     * preparer.
     */
    public final Supplier<Integer> inactivityTimeoutSupplier;
    public final FrameInfoFactory frameInfoFactory;
    public final ExecutorService executor;
    /**
     * Shared image cache, wrapped in a new CacheHolder for each image that uses an LRU frame
     * cache.
     */
    public final f_2<CacheKey, CloseableImage> bitmapCache;
    public final PlatformBitmapFactory platformBitmapFactory;
    public final ScheduledExecutorService scheduledExecutor;

    public AnimatedFactoryImpl(
            FrameInfoFactory frameInfoFactory,
            ScheduledExecutorService scheduledExecutor,
            ExecutorService executor,
            MillisClock bitmapPool,
            PlatformBitmapFactory platformBitmapFactory,
            f_2<CacheKey, CloseableImage> bitmapCache,
            Supplier<Integer> frameCacheSetting,
            Supplier<Integer> inactivityTimeoutSupplier) {
        this.frameInfoFactory = frameInfoFactory;
        this.scheduledExecutor = scheduledExecutor;
        this.executor = executor;
        this.bitmapPool = bitmapPool;
        this.platformBitmapFactory = platformBitmapFactory;
        this.bitmapCache = bitmapCache;
        this.frameCacheSetting = frameCacheSetting;
        this.inactivityTimeoutSupplier = inactivityTimeoutSupplier;
    }

    @Override
    public boolean supportsImage(CloseableImage image) {
        return (image instanceof AnimatedImage);
    }


    public final AnimationInformation createAnimationInformation(AnimatedImageResult imageResult) {
        AnimatedFrames animatedFrames = imageResult.getFrames();
        // The bounds span the full frame size from the origin; for example, a 200x100 animation
        // gives Rect(0, 0, 200, 100).
        android.graphics.Rect bounds = new android.graphics.Rect(0, 0, animatedFrames.getWidth(), animatedFrames.getHeight());
        return frameInfoFactory.create(imageResult, bounds);
    }

    public final CacheHolder createCacheHolder(AnimatedImageResult imageResult) {
        // The key's only input is imageResult.hashCode(). Each call creates a new CacheHolder over
        // the same shared bitmapCache.
        return new CacheHolder(new HashCacheKey(imageResult.hashCode()), bitmapCache);
    }

    /**
     * Creates the backend for the animation and wraps it with
     * {@link AnimationBackendDelegateWithInactivityCheck}.
     */
    public final AnimationBackend createAnimationBackend(AnimatedImageResult imageResult) {
        // Computed once and shared by the renderer and the information wrapper, so both work from
        // the same bounds.
        AnimationInformation animationInfo = createAnimationInformation(imageResult);

        // The renderer and BitmapAnimationBackend are given this same cache instance.
        BitmapFrameCache bitmapFrameCache = createFrameCache(imageResult);

        AnimatedDrawableBackendFrameRenderer animatedDrawableBackendFrameRenderer =
                new AnimatedDrawableBackendFrameRenderer(bitmapFrameCache, animationInfo);
        // Unboxing throws NullPointerException if the supplier returns null.
        int timeoutMs = inactivityTimeoutSupplier.get();
        final DefaultFrameScheduler frameScheduler;
        final FramePreparer framePreparer;

        // A positive value enables scheduling and background frame preparation. With 0 or -1, both
        // stay null and the backend is built without them.
        if (timeoutMs > 0) {
            frameScheduler = new DefaultFrameScheduler(timeoutMs);
            framePreparer = createFramePreparer(animatedDrawableBackendFrameRenderer);
        } else {
            frameScheduler = null;
            framePreparer = null;
        }

        return AnimationBackendDelegateWithInactivityCheck.createForBackend(
                new BitmapAnimationBackend(
                        platformBitmapFactory,
                        bitmapFrameCache,
                        new AnimatedDrawableBackendAnimationInformation(animationInfo),
                        animatedDrawableBackendFrameRenderer,
                        frameScheduler,
                        framePreparer),
                bitmapPool,
                scheduledExecutor);
    }

    public final BitmapFrameCache createFrameCache(AnimatedImageResult imageResult) {
        // Read on every call, and a null value throws NullPointerException when the switch unboxes
        // it. MODE_ALL and MODE_LRU differ only in the boolean passed to LruBitmapFrameCache; for
        // example, 2 gives false.
        switch (frameCacheSetting.get()) {
            case MODE_ALL:
                return new LruBitmapFrameCache(createCacheHolder(imageResult), true);
            case MODE_LRU:
                return new LruBitmapFrameCache(createCacheHolder(imageResult), false);
            case MODE_NONE:
                return new NoBitmapFrameCache();
            // Handles MODE_DISABLED and any unlisted value, such as 7.
            default:
                return new DisabledBitmapFrameCache();
        }
    }

    /**
     * Creates the frame preparer for the animation.
     */
    public final FramePreparer createFramePreparer(FrameRenderer renderer) {
        // The preparer gets ARGB_8888 as its bitmap config and the plain executor, not the
        // scheduled one used by the inactivity delegate.
        return new DefaultBitmapFramePreparer(
                platformBitmapFactory,
                renderer,
                Bitmap.Config.ARGB_8888,
                executor);
    }

    @Override
    public AnimatedDrawable2 createDrawable(CloseableImage image) {
        // The unchecked cast throws ClassCastException for anything that is not an AnimatedImage,
        // so this depends on supportsImage having returned true.
        return new AnimatedDrawable2(createAnimationBackend(((AnimatedImage) image).getImageResult()));
    }
}
