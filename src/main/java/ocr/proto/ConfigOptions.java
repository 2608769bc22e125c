package ocr.proto;

public final class ConfigOptions extends AbstractBuilderBase {
    public ConfigOptions(EnumOrdinalMap enumOrdinalMap) {
        super(ConfigHolder.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public ConfigOptions() {
        super(null);
        throw null;
    }
}
