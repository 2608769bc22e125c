package ocr.proto;

/** Builder of {@link ProtoMessageD}: edits a copy of the message and builds it. */
public final class ProtoMessageDBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ProtoMessageDBuilder(Object unused) {
        super(ProtoMessageD.DEFAULT_INSTANCE);
    }
}
