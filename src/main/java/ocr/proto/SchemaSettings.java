package ocr.proto;

/** The schema level of the generated messages; reading it loads the schema support first. */
public final class SchemaSettings {
    public static final int level = 0;

    private SchemaSettings() {
    }
}
