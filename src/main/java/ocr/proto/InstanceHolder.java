package ocr.proto;

public final class InstanceHolder {
    public static final TextUtils2 instance;

    static {
        // Reading the field makes sure its class is initialised first.
        int level = SchemaSettings.level;
        instance = new TextUtils2();
    }

    public static TextUtils2 getInstance() {
        return InstanceHolder.instance;
    }
}
