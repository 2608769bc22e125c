package ocr.proto;

/** Builder of {@link SettingsMessage}: edits a copy of the message and builds it. */
public final class SettingsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public SettingsBuilder(Object unused) {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }
}
