package ocr.proto;

/** Builder of {@link TextProtoA}: edits a copy of the message and builds it. */
public final class TextProtoABuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextProtoABuilder(Object unused) {
        super(TextProtoA.DEFAULT_INSTANCE);
    }
}
