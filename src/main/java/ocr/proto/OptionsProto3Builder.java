package ocr.proto;

/** Builder of {@link OptionsProto3}: edits a copy of the message and builds it. */
public final class OptionsProto3Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public OptionsProto3Builder(Object unused) {
        super(OptionsProto3.DEFAULT_INSTANCE);
    }
}
