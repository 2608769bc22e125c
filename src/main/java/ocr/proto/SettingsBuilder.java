package ocr.proto;

/** Builder of {@link SettingsMessage}: edits a copy of the message and builds it. */
public final class SettingsBuilder extends AbstractBuilderBase {
    public SettingsBuilder(Object unused) {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }
}
