package yoda.bridge;

/**
 * What a face verifier gets from the face check page to take part in it: the page's JS bridge, on
 * which it registers the functions the page calls.
 */
public interface FaceVerifyRequest {

    /** Registers the function that answers namespace.command. */
    void r(String namespace, String command, Object function);
}
