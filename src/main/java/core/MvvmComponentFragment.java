/*
 * Holds one string constant per verify outcome, from a generic error through network, protocol,
 * auth, device, camera, OS, permission, library and webview failures to the user backing out or
 * closing the guide page; a reported code is compared against these.
 */
package core;

/**
 * Result codes of a face-verify session, as the verify pages report them to the caller.
 */
public class MvvmComponentFragment {
    /**
     * The values are all distinct, so a new code must not reuse one already listed, or two
     * outcomes become indistinguishable.
     */
    public static final String DEFAULT_ERROR = "Z1000";
    public static final String NETWORK_ERROR = "Z1001";
    public static final String PROTOCOL_ERROR = "Z1002";
    public static final String NETWORK_REQUEST_FAILED = "Z1003";
    public static final String NETWORK_RESPONSE_FAILED = "Z1004";
    public static final String AUTH_FAILED = "Z1005";
    public static final String DEVICE_NOT_SUPPORTED = "Z1006";
    public static final String CAMERA_NOT_SUPPORTED = "Z1007";
    public static final String NO_FRONT_CAMERA = "Z1008";
    public static final String LOW_OS_VERSION = "Z1009";
    public static final String SYSTEM_NOT_SUPPORTED = "Z1010";
    public static final String PERMISSION_DENIED = "Z1011";
    public static final String AUDIO_PERMISSION_DENIED = "Z1012";
    public static final String LIBRARY_LOAD_FAILED = "Z1013";
    public static final String WEBVIEW_INIT_ERROR = "Z1014";
    public static final String USER_BACK = "Z1015";
    public static final String GUIDE_PAGE_CLOSE = "Z1016";

    /**
     * Protected, so no instance is made outside the package, but the class can still be
     * subclassed.
     */
    protected MvvmComponentFragment() {
    }
}
