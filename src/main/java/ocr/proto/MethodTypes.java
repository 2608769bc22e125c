package ocr.proto;

/** The operations a generated message answers, in the order of their ordinals. */
public enum MethodTypes {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER;

    public static MethodTypes[] all() {
        return values();
    }
}
