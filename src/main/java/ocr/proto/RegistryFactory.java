package ocr.proto;

/** Creates the extension registry of the generated messages; no extensions are generated here. */
public final class RegistryFactory {
    private RegistryFactory() {
    }

    public static ExtensionRegistry2 create(Class<ExtensionRegistry2> cls) {
        return ExtensionRegistry2.emptyInstance;
    }
}
