package ocr.proto;

/** Builder of {@link ImageSize}: edits a copy of the message and builds it. */
public final class ImageSizeBuilder extends AbstractBuilderBase {
    public ImageSizeBuilder(Object unused) {
        super(ImageSize.DEFAULT_INSTANCE);
    }
}
