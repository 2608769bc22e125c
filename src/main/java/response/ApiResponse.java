package response;

import androidx.annotation.Nullable;

/** Result of a back-end call: the data, or an error code and message when the call failed. */
public class ApiResponse<T> {

    @Nullable
    public T mData;
    public int mErrorCode;
    @Nullable
    public String mErrorMessage;

    public ApiResponse() {
    }

    public ApiResponse(@Nullable T data, int errorCode, @Nullable String errorMessage) {
        mData = data;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    @Nullable
    public T getData() {
        return mData;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + mErrorCode + ", message=" + mErrorMessage + ", data=" + mData + "}";
    }
}
