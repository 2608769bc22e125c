package ocr.proto;

/** Builder of {@link ImageMetadataMessage}: edits a copy of the message and builds it. */
public final class ImageMetadataBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ImageMetadataBuilder(Object unused) {
        super(ImageMetadataMessage.DEFAULT_INSTANCE);
    }
}
