/*
 * An immutable value built only through the three factories. A success always carries code 0 and
 * no message, while a failure carries its message with either -1 or a code the caller picks.
 */
package common;

/** Outcome of one step of installing the web kernel: success, or failure with a message and code. */
public final class InstallResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;

    private final boolean mSuccess;
    private final String mError;
    private final int mCode;

    private InstallResult(boolean success, String error, int code) {
        mSuccess = success;
        mError = error;
        mCode = code;
    }

    public static InstallResult success() {
        return new InstallResult(true, null, CODE_SUCCESS);
    }

    public static InstallResult failure(String error) {
        return new InstallResult(false, error, CODE_FAILURE);
    }

    /**
     * Keeps the caller's code as given, unlike failure(), which always uses CODE_FAILURE.
     */
    public static InstallResult failureWithCode(String error, int code) {
        return new InstallResult(false, error, code);
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getError() {
        return mError;
    }

    /**
     * Returns the same stored text as getError, which is null on success.
     */
    public String getMessage() {
        return mError;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        // For example, failure("no space") prints as failure(-1): no space.
        return mSuccess ? "success" : "failure(" + mCode + "): " + mError;
    }
}
