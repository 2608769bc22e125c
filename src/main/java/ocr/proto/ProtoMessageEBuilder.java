package ocr.proto;

/** Builder of {@link ProtoMessageE}: edits a copy of the message and builds it. */
public final class ProtoMessageEBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageEBuilder(Object unused) {
        super(ProtoMessageE.DEFAULT_INSTANCE);
    }
}
