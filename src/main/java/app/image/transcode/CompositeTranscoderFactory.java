/*
 * Picks an image transcoder for a format and resizing flag by trying sources in a fixed order
 * until one returns non-null. A caller-supplied factory goes first, then an explicit type code
 * chosen at construction, then the native transcoder factory when native code is switched on
 * globally, and finally the simple factory. The size and downsampling settings held in the final
 * fields feed the native and simple factories, so one instance applies the same limits whichever
 * source wins.
 */
package app.image.transcode;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

import com.facebook.imagepipeline.core.NativeCodeSetup;

import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

@Nullsafe(Nullsafe.Mode.STRICT)
public class CompositeTranscoderFactory implements TranscoderFactory {
    /**
     * Largest bitmap size, passed to both the native and the simple transcoder factories.
     */
    public final int maxBitmapSize;
    /**
     * Only the native factory receives this flag and ensureTranscoderLibraryLoaded.
     */
    public final boolean useDownsamplingRatio;
    @Nullable
    public final TranscoderFactory customTranscoderFactory;
    /**
     * Null skips the type step; 0 selects native, 1 selects simple, and any other value throws
     * IllegalArgumentException when a transcoder is requested.
     */
    @Nullable
    public final Integer transcoderType;
    public final boolean ensureTranscoderLibraryLoaded;

    public CompositeTranscoderFactory(int maxBitmapSize, boolean useDownsamplingRatio,
            @Nullable TranscoderFactory customTranscoderFactory, @Nullable Integer transcoderType,
            boolean ensureTranscoderLibraryLoaded) {
        this.maxBitmapSize = maxBitmapSize;
        this.useDownsamplingRatio = useDownsamplingRatio;
        this.customTranscoderFactory = customTranscoderFactory;
        this.transcoderType = transcoderType;
        this.ensureTranscoderLibraryLoaded = ensureTranscoderLibraryLoaded;
    }

    // Tries the custom factory, then the configured type, then native code, and falls back to the default.
    @Override
    public ImageTranscoder createTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        ImageTranscoder transcoder = getCustomTranscoder(imageFormat, isResizingEnabled);
        if (transcoder == null) {
            transcoder = getTranscoderByType(imageFormat, isResizingEnabled);
        }
        // Reached only when the earlier steps gave null; if the type step already tried native and
        // got null, native is tried again here before the simple fallback.
        if (transcoder == null && NativeCodeSetup.getUseNativeCode()) {
            transcoder = getNativeTranscoder(imageFormat, isResizingEnabled);
        }
        return transcoder == null ? getDefaultTranscoder(imageFormat, isResizingEnabled) : transcoder;
    }

    @Nullable
    public final ImageTranscoder getCustomTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        TranscoderFactory factory = customTranscoderFactory;
        if (factory == null) {
            return null;
        }
        return factory.createTranscoder(imageFormat, isResizingEnabled);
    }

    @Nullable
    public final ImageTranscoder getTranscoderByType(ImageFormat imageFormat, boolean isResizingEnabled) {
        Integer type = this.transcoderType;
        if (type == null) {
            return null;
        }
        int typeValue = type;
        // Type 0 goes straight to native even when native code is off, because the global switch
        // is checked only in createTranscoder.
        if (typeValue != 0) {
            if (typeValue != 1) {
                throw new IllegalArgumentException("Invalid ImageTranscoderType");
            }
            return getDefaultTranscoder(imageFormat, isResizingEnabled);
        }
        return getNativeTranscoder(imageFormat, isResizingEnabled);
    }

    @Nullable
    public final ImageTranscoder getNativeTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return NativeImageTranscoderFactory.getNativeImageTranscoderFactory(maxBitmapSize, useDownsamplingRatio, ensureTranscoderLibraryLoaded)
                .createImageTranscoder(imageFormat, isResizingEnabled);
    }

    public final ImageTranscoder getDefaultTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return new SimpleImageTranscoderFactory(maxBitmapSize).createImageTranscoder(imageFormat, isResizingEnabled);
    }
}
