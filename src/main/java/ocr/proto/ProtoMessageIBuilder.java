package ocr.proto;

/** Builder of {@link ProtoMessageI}: edits a copy of the message and builds it. */
public final class ProtoMessageIBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageIBuilder(Object unused) {
        super(ProtoMessageI.DEFAULT_INSTANCE);
    }
}
