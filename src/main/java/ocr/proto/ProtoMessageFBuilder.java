package ocr.proto;

/** Builder of {@link ProtoMessageF}: edits a copy of the message and builds it. */
public final class ProtoMessageFBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageFBuilder(Object unused) {
        super(ProtoMessageF.DEFAULT_INSTANCE);
    }
}
