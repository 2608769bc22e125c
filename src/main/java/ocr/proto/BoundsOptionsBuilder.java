package ocr.proto;

/** Builder of {@link BoundsOptions}: edits a copy of the message and builds it. */
public final class BoundsOptionsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BoundsOptionsBuilder(Object unused) {
        super(BoundsOptions.DEFAULT_INSTANCE);
    }
}
