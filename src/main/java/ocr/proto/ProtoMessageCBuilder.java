package ocr.proto;

/** Builder of {@link ProtoMessageC}: edits a copy of the message and builds it. */
public final class ProtoMessageCBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageCBuilder(Object unused) {
        super(ProtoMessageC.DEFAULT_INSTANCE);
    }
}
