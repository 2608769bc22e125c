package ocr.proto;

/** The protobuf runtime's load state; reading {@link #initState} loads the runtime first. */
public final class ProtoRuntime {
    public static final int initState = 0;

    private ProtoRuntime() {
    }
}
