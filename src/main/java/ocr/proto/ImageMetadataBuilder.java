package ocr.proto;

/** Builder of {@link ImageMetadataMessage}: edits a copy of the message and builds it. */
public final class ImageMetadataBuilder extends AbstractBuilderBase {
    public ImageMetadataBuilder(Object unused) {
        super(ImageMetadataMessage.DEFAULT_INSTANCE);
    }
}
