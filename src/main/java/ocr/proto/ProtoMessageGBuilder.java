package ocr.proto;

/** Builder of {@link ProtoMessageG}: edits a copy of the message and builds it. */
public final class ProtoMessageGBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageGBuilder(Object unused) {
        super(ProtoMessageG.DEFAULT_INSTANCE);
    }
}
