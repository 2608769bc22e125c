package ocr.proto;

/** Builder of {@link ProtoMessageH}: edits a copy of the message and builds it. */
public final class ProtoMessageHBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageHBuilder(Object unused) {
        super(ProtoMessageH.DEFAULT_INSTANCE);
    }
}
