package ocr.proto;

/** Builder of {@link LineGroup}: edits a copy of the message and builds it. */
public final class LineGroupBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LineGroupBuilder(Object unused) {
        super(LineGroup.DEFAULT_INSTANCE);
    }
}
