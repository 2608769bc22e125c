/*
 * Static accessor that returns VerifierDefaults.INSTANCE typed as an IntChecker.
 */
package ocr.proto;

public final class VerifierHolder {
    public static IntChecker getVerifier() {
        return VerifierDefaults.INSTANCE;
    }
}
