package app.bridge4;

/** One bridge method a module offers: its namespace and name, and whether it answers asynchronously. */
public class BridgeMethodSpec {
    public final String nameSpace;
    public final String methodName;
    public final boolean async;

    public BridgeMethodSpec(String nameSpace, String methodName, boolean async) {
        this.nameSpace = nameSpace;
        this.methodName = methodName;
        this.async = async;
    }
}
