package ocr.proto;

public final class DefaultRegistryHolder {
    public static final ListMerger instance;

    static {
        // Reading this field makes sure the runtime class is initialized first.
        int runtimeState = ProtoRuntime.initState;
        instance = new ListMerger();
    }

    public static ListMerger getInstance() {
        return instance;
    }
}
