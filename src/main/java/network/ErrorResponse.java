package network;

import androidx.annotation.Nullable;

import response.ErrorBody;

/**
 * Error of a request that never got a server body, such as a sign-in the user cancelled or an
 * authorization that failed: the state (kind) of the failure, its code and its message.
 */
public class ErrorResponse<T> extends ErrorBody<T> {

    @Nullable
    public final String mState;

    public ErrorResponse(@Nullable String state, int errorCode, @Nullable String errorMessage) {
        super(null, errorCode, errorMessage);
        mState = state;
    }

    @Override
    public String toString() {
        return "ErrorResponse{state=" + mState + ", code=" + mErrorCode + ", message=" + mErrorMessage + "}";
    }
}
