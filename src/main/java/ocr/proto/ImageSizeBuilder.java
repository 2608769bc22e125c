package ocr.proto;

/** Builder of {@link ImageSize}: edits a copy of the message and builds it. */
public final class ImageSizeBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ImageSizeBuilder(Object unused) {
        super(ImageSize.DEFAULT_INSTANCE);
    }
}
